/*
 * Shows one fan's orders as a paged list. The orders are fetched by POST from the fans-order
 * endpoint and drawn by FirstPageAdapter2 as MyFansOrderItemView rows. onCreate reads back the
 * arguments that newInstance stored; lazyLoad then builds the adapter and a LoadMoreController
 * over the shared items list, requests page 1, and leaves later pages to the controller's callback
 * into loadPage. Every request writes the shared fansOrderBean and loaded fields, and onComplete
 * uses loaded to tell the controller about success or failure. updateParams merges extra fields
 * into the shared params map and restarts from page 1 once lazyLoad has run.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.FirstPageAdapter2;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.MyFansOrderListBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTeamMemberOrderListFragment extends BaseLazyLoadFragment {
    private View rootView;
    private FirstPageAdapter2 adapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;

    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    private MyFansOrderListBean fansOrderBean;

    /**
     * Both start as empty strings, so a fragment created without an arguments bundle still sends
     * the type and fans_uid keys, with empty values.
     */
    private String orderType = "";
    private String fansUid = "";
    /**
     * The same list instance is given to the adapter and to the load-more controller, so both work
     * on one set of rows.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private int pageSize = 20;
    /**
     * True only while the most recent response has reached onSuccessData; onComplete branches on
     * it.
     */
    private boolean loaded = false;
    /**
     * Kept across requests rather than rebuilt, so keys merged in by updateParams are sent with
     * every later page. loadPage rewrites page, size, fans_uid and type on each call, so an update
     * to any of those four is overwritten.
     */
    private HashMap<String, String> params = new HashMap<>();

    public static MyTeamMemberOrderListFragment newInstance(String fansUid, String orderType) {
        MyTeamMemberOrderListFragment fragment = new MyTeamMemberOrderListFragment();
        Bundle args = new Bundle();
        // The order type travels under the key "id" and the fan ID under "uid"; onCreate reads the
        // same keys back into the matching fields.
        args.putString("id", orderType);
        args.putString("uid", fansUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderType = getArguments().getString("id");
            fansUid = getArguments().getString("uid");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_team_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Set by lazyLoad. Until then adapter and loadMoreHelper are still null, so updateParams only
     * stores its values and leaves the first request to lazyLoad.
     */
    private boolean initialized = false;

    @Override
    public void lazyLoad() {
        initialized = true;
        adapter = new FirstPageAdapter2(getActivity(), items, false);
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
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        params.put("fans_uid", fansUid);
        params.put("type", orderType);
        // Cleared before each request so that a success flag left by an earlier page cannot make
        // this one count as loaded.
        loaded = false;
        HttpUtils.post(getContext(), AppConfig.fansOrderUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String bean) {
                super.onSuccessData(bean);
                fansOrderBean = new Gson().fromJson(bean, MyFansOrderListBean.class);
                loaded = true;
            }

            @Override
            public void onFailure(String retCode, String retMsg) {
                super.onFailure(retCode, retMsg);
                loaded = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A request that never reached onSuccessData goes to onLoadFailure with its own
                // page number; for example, a network error on page 3 calls onLoadFailure(3).
                if (loaded) {
                    if (page == 1) {
                        // The empty view is attached only after a successful first page, not after
                        // a failed one.
                        listView.setEmptyView(emptyView);
                    }
                    List<Pair<ItemViewType, Object>> newItems = new ArrayList<>();
                    // An empty body or a missing list field gives an empty page.
                    if (fansOrderBean != null && fansOrderBean.list != null) {
                        for (MyFansOrderListBean.MyFansOrderBean item : fansOrderBean.list) {
                            newItems.add(new Pair<ItemViewType, Object>(ItemViewType.MyFansOrderItemView, item));
                        }
                    }
                    loadMoreHelper.onLoadSuccess(page, newItems);
                } else {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }

    @Override
    public void updateParams(HashMap<String, String> updateParams) {
        if (updateParams != null) {
            params.putAll(updateParams);
            if (initialized) {
                // Restarts at page 1 so the merged values apply from the first page, not only to
                // pages fetched after the update.
                loadPage(1);
            }
        }
    }
}
