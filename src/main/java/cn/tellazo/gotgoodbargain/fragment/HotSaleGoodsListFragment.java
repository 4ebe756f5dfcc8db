/*
 * Shows a paged list of hot-selling goods for one category. newInstance stores the category id and
 * extra request parameters. When lazyLoad runs, it builds the adapter and a LoadMoreController
 * that calls loadPage with page numbers, then requests page 1. loadPage posts the parameters to
 * hotSellingUrl, turns each returned goods bean into a single-column item, and reports success or
 * failure back to the controller. Paging uses a min_id cursor taken from each response, and
 * setParams lets a parent swap the filter parameters and reload from the first page.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.GoodsListTypeOnePageDataBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSaleGoodsListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.goTopBtn)
    ImageView goTopBtn;
    private View rootView;
    private HashMap<String, String> params;
    private HomeGoodsAdapter adapter;
    /**
     * Shared by the adapter and the controller; the fragment changes it only through the
     * controller's callbacks.
     */
    private List<Pair<ItemViewType, Object>> goodsList = new ArrayList<Pair<ItemViewType, Object>>();
    private int pageSize = 20;
    /**
     * Reset in onStart and set in onSuccessData. onComplete reads it to decide whether to report a
     * failure, so it depends on the handler calling these three in that order.
     */
    private boolean loadSuccess = false;

    // 加载控制工具对象
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> autoLoader;
    private boolean initialized = false;
    private String categoryId;
    /**
     * Cursor sent as min_id. It is reset to "1" for page 1 and replaced by the min_id of each
     * response that contains goods.
     */
    private String minId = "1";


    public static HotSaleGoodsListFragment newInstance(String categoryId, HashMap<String, String> params) {
        HotSaleGoodsListFragment fragment = new HotSaleGoodsListFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        args.putString("id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
            params = (HashMap<String, String>) getArguments().getSerializable("params");
            // The category id is also written into the map read from the arguments.
            if (params != null)
                params.put("cate_id", categoryId);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list, container, false);
        ButterKnife.bind(this, rootView);
        listView.setLoadMoreEnable(false);
        return rootView;
    }

    @Override
    public void lazyLoad() {
        // The list stays hidden until the first request completes; onComplete makes it visible
        // whether or not the load succeeded.
        listView.setVisibility(View.GONE);

        adapter = new HomeGoodsAdapter(getActivity(), goodsList);
        listView.setAdapter(adapter);

        autoLoader = new LoadMoreController<>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int page) {
                HotSaleGoodsListFragment.this.loadPage(page);
            }
        }, pageSize, goodsList);


        loadPage(1);

        // Set only after the adapter and controller exist, so setParams reloads only once there is
        // somewhere to put the results.
        initialized = true;

        goTopBtn.setVisibility(View.VISIBLE);
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
        if (initialized) {
            // Before lazyLoad has run, the new map is simply kept, and the first load uses it.
            loadPage(1);
        }
    }

    private void loadPage(final int page) {

        // A fresh map is built for each request. categoryId always overrides any cate_id in
        // params, every other entry is copied, and params itself is left unchanged here.
        HashMap<String, String> param = new HashMap<>();
        // the category id
        param.put("cate_id", categoryId);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getKey().equals("cate_id"))
                param.put(entry.getKey(), entry.getValue());
        }
        // paging cursor returned by the previous response; page 1 starts from the initial cursor
        if (page == 1)
            minId = "1";
        if (!TextUtils.isEmpty(minId))
            param.put("min_id", minId);

        HttpUtils.post(getContext(), AppConfig.hotSellingUrl, new JsonResponseHandler() {

            @Override
            public void onStart() {
                loadSuccess = false;
            }

            @Override
            public void onSuccessData(String response) {
                loadSuccess = true;
                List<Pair<ItemViewType, Object>> list = new ArrayList<>();

                GoodsListTypeOnePageDataBean dataBean = new Gson().fromJson(response, GoodsListTypeOnePageDataBean.class);
                if (dataBean != null) {
                    if (dataBean.goods != null) {

                        // The cursor advances only when goods are present. A response without
                        // goods leaves minId as it was and still reports success, with an empty
                        // list.
                        minId = dataBean.min_id;

                        for (GoodsBean bean : dataBean.goods) {
                            list.add(new Pair<ItemViewType, Object>(ItemViewType.CommonGoodsItemView, bean));
                        }
                    }
                }

                autoLoader.onLoadSuccess(page, list);

            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                if (!loadSuccess) {
                    autoLoader.onLoadFailure(page);
                }
            }

        }, param);
    }

    @OnClick({R.id.goTopBtn})
    public void click(View v) {
        if (v.getId() == R.id.goTopBtn) {
            listView.scrollToPosition(0);
        }
    }
}
