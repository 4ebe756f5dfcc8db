/*
 * Shows one category's common questions in a ListView. initView inflates the layout, binds the
 * list and empty view, and attaches an adapter. lazyLoad then posts one request for page 1 of
 * pageSize items in the category, and its JSON reply replaces the adapter's data. Tapping a row
 * asks the host activity to open WebViewActivity with that question's web_url.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.QuestionBean;

import com.norvelix.android.base.adapter.BaseListAdapter;
import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The common questions of one category, one tab of QuestionListActivity. The category id comes in
 * the "cate" argument; a tap on a question opens its web page.
 */
public class QuestionListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    private View rootView;
    /**
     * Category id read from the arguments in onCreate; it stays null when the fragment was made
     * without arguments.
     */
    private String cate;
    private QuestionAdapter adapter;
    /**
     * Starts empty so the adapter has a list before any reply arrives; lazyLoad replaces it with
     * the parsed one.
     */
    private ArrayList<QuestionBean> questions = new ArrayList<>();
    /**
     * One page this large holds every question of a category, as in the activity's search.
     */
    private int pageSize = 2000;

    /**
     * Puts the category into the arguments bundle so onCreate reads it back, including after the
     * system recreates the fragment from its saved arguments.
     */
    public static QuestionListFragment newInstance(String cate) {
        QuestionListFragment fragment = new QuestionListFragment();
        Bundle args = new Bundle();
        args.putString("cate", cate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cate = getArguments().getString("cate");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_question_list, container, false);
        ButterKnife.bind(this, rootView);
        // The adapter is made here, with the fragment attached, because its constructor calls
        // getActivity().
        adapter = new QuestionAdapter(questions);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void lazyLoad() {
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(1));
        param.put("size", String.valueOf(pageSize));
        param.put("cate", cate);
        HttpUtils.post(getContext(), AppConfig.oftenProblemUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String json) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // QuestionBean objects rather than maps.
                Type type = new TypeToken<ArrayList<QuestionBean>>() {
                }.getType();
                ArrayList<QuestionBean> list = new Gson().fromJson(json, type);
                // A JSON null yields a null list from Gson, so an empty list is used instead and
                // the adapter never holds null.
                questions = list != null ? list : new ArrayList<>();
                adapter.setDataList(questions);
            }

            @Override
            public void onComplete() {
                // The empty view is attached after the first answer, so it does not show while
                // loading.
                listView.setEmptyView(emptyView);
            }
        }, param);
    }

    class ViewHolder {

        @BindView(R.id.question)
        TextView question;
        @BindView(R.id.item)
        RelativeLayout item;

    }

    class QuestionAdapter extends BaseListAdapter<QuestionBean> {

        QuestionAdapter(ArrayList<QuestionBean> list) {
            super(getActivity(), list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated and bound only when the ListView offers no recycled view;
            // otherwise the holder stored in the tag is reused, which saves the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.sublayout_item_question, null);
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            QuestionBean item = dataList.get(position);
            holder.question.setText(item.name);
            // The listener is set on every call, replacing the one from the row's previous
            // position, so a tap always opens the question now shown.
            holder.item.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("title", "问题详情");
                // The host activity must implement ActivityNavigator; otherwise the cast below
                // throws ClassCastException when a row is tapped.
                bundle.putString("url", item.web_url);
                ((ActivityNavigator) getActivity()).jumpActivity(WebViewActivity.class, bundle, false);
            });
            return convertView;
        }
    }
}
