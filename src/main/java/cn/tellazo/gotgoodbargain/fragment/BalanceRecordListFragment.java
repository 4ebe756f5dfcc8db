/*
 * Shows paged income and expense records for the type given to newInstance. The first lazy load
 * builds the adapter and a LoadMoreController, then requests page 1; the controller calls loadPage
 * for later pages. Each request posts page, size and type from a shared params map. A successful
 * response is parsed into records, and onComplete wraps them as BalanceRecordItemView pairs for
 * the controller, or reports a failure if onSuccessData never ran. updateParam adds a filter key
 * and reloads from page 1.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.FirstPageAdapter2;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.BalanceRecordInfoBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BalanceRecordListFragment extends BaseLazyLoadFragment {
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.emptyPic)
    ImageView emptyPic;
    @BindView(R.id.emptyTip)
    TextView emptyTip;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.loadingView)
    TextView loadingView;
    @BindView(R.id.invateFriendBtn)
    TextView invateFriendBtn;
    private View rootView;
    private String type;
    /**
     * Shared by every request, so a key added through updateParam is also sent with all later
     * pages.
     */
    private HashMap<String, String> params;
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    private FirstPageAdapter2 adapter;
    private int pageSize = 20;
    /**
     * Cleared in onStart and set only in onSuccessData; onComplete uses it to choose between
     * reporting success and failure.
     */
    private boolean loaded = false;
    private ArrayList<BalanceRecordInfoBean> records;

    /**
     * The argument is stored under "type" and read back in onCreate.
     */
    public static BalanceRecordListFragment newInstance(String param1) {
        BalanceRecordListFragment fragment = new BalanceRecordListFragment();
        Bundle args = new Bundle();
        args.putString("type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        params = new HashMap<>();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_balance_record_list, container, false);
        ButterKnife.bind(this, rootView);
        emptyTip.setText("没有收支信息");
        return rootView;
    }

    @Override
    public void lazyLoad() {
        listView.setVisibility(View.GONE);
        // The items list is shared with the controller, which appends each loaded page to it.
        adapter = new FirstPageAdapter2(getActivity(), items, false);
        listView.setAdapter(adapter);
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> {
            loadPage(page);
        }, pageSize, items);
        loadPage(1);
    }

    private void loadPage(final int page) {
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        // The type field is put again on every request, so calling updateParam with the key "type"
        // cannot change it.
        params.put("type", type);
        HttpUtils.post(getContext(), AppConfig.moneyRecordUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                loaded = false;
            }

            @Override
            public void onSuccessData(String data) {
                loaded = true;
                Type listType = new TypeToken<ArrayList<BalanceRecordInfoBean>>() {
                }.getType();
                records = new Gson().fromJson(data, listType);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                if (page == 1) {
                    // The empty view is attached only on page 1, so an empty later page does not
                    // replace a list that already has rows.
                    listView.setEmptyView(emptyView);
                }
                if (!loaded) {
                    loadMoreHelper.onLoadFailure(page);
                } else {
                    ArrayList<Pair<ItemViewType, Object>> newItems = new ArrayList<>();
                    // A null result (for example, a JSON body of null) still counts as success and
                    // delivers an empty page.
                    if (records != null) {
                        for (BalanceRecordInfoBean bean : records) {
                            newItems.add(new Pair<>(ItemViewType.BalanceRecordItemView, bean));
                        }
                    }
                    loadMoreHelper.onLoadSuccess(page, newItems);
                }
            }
        }, params);
    }

    /**
     * loadMoreHelper is created in lazyLoad, so this must not be called before lazyLoad has run.
     */
    public void updateParam(String key, String value) {
        params.put(key, value);
        loadPage(1);
    }
}
