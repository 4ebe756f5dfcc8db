/*
 * Lists commercial school categories, 20 per page, from commercialSchoolListUrl. The first lazy
 * load builds the adapter and a LoadMoreController, then requests page 1. Requests use a
 * DialogResponseCallback built on the host activity, so that host must be a
 * NetBaseAppCompatActivity. Parsed entries are wrapped as CommercialSchoolTypeItemView pairs and
 * handed to the controller.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.CommercialSchoolTypeBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommercialSchoolFragment extends BaseLazyLoadFragment {

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    private View rootView;
    private HomeGoodsAdapter adapter;
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private int pageSize = 20;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    private boolean loaded = false;

    /**
     * Takes no arguments, so no Bundle is set.
     */
    public static CommercialSchoolFragment newInstance() {
        CommercialSchoolFragment fragment = new CommercialSchoolFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_commercial_school, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void lazyLoad() {
        listView.setVisibility(View.GONE);
        adapter = new HomeGoodsAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        loadMoreHelper = new LoadMoreController<>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(final int page) {
                loadPage(page);
            }
        }, pageSize, items);
        loadPage(1);
    }

    private void loadPage(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        // The cast throws ClassCastException if the host activity is not a
        // NetBaseAppCompatActivity.
        HttpUtils.post(getActivity(), AppConfig.commercialSchoolListUrl, new DialogResponseCallback((NetBaseAppCompatActivity) getActivity()) {
            @Override
            public void onStart() {
                loaded = false;
            }

            @Override
            public void onSuccessData(String data) {
                // Calls the base callback first, so its own handling of the response still runs.
                super.onSuccessData(data);
                loaded = true;
                ArrayList<Pair<ItemViewType, Object>> newItems = new ArrayList<>();
                Type type = new TypeToken<ArrayList<CommercialSchoolTypeBean>>() {
                }.getType();
                ArrayList<CommercialSchoolTypeBean> list = new Gson().fromJson(data, type);
                // When the body parses to null, loaded is already true, so onComplete reports no
                // failure and the controller gets no result for that page.
                if (list != null) {
                    for (CommercialSchoolTypeBean bean : list) {
                        newItems.add(new Pair<>(ItemViewType.CommercialSchoolTypeItemView, bean));
                    }
                    loadMoreHelper.onLoadSuccess(page, newItems);
                }
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // Failure is reported only when onSuccessData never ran; success is handled inside
                // onSuccessData.
                if (!loaded) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }
}
