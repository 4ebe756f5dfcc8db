/*
 * Shows the goods of one category as a paged list that loads more as it scrolls, with a go-to-top
 * button. lazyLoad wires a HomeGoodsAdapter and a LoadMoreController to the shared dataList and
 * requests page 1, and the controller calls loadPage for each later page. Each request posts to
 * AppConfig.douyinGoodsAltUrl. The reply is parsed and handed to the controller inside
 * onSuccessData. onComplete only reveals the list and reports failure when no success arrived.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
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
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.DouQuanPageBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsListBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DouQuanGoodsListFragment extends BaseLazyLoadFragment {
    private View rootView;
    /**
     * Read from the "id" argument and sent as "cat_id"; it is null when the fragment was created
     * without arguments.
     */
    private String categoryId;

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.goTopBtn)
    ImageView goTopBtn;

    private HomeGoodsAdapter adapter;
    /**
     * Sent as "min_id" on every page; nothing in this class changes it from "1".
     */
    private String minId = "1";
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType,Object>> loadMoreHelper;
    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
    /**
     * The controller works with 20 rows per page, while each request asks for twice as many items.
     */
    private int pageSize = 20;
    private boolean loaded = false;

    public DouQuanGoodsListFragment() {
    }

    public static DouQuanGoodsListFragment newInstance(String id) {
        DouQuanGoodsListFragment fragment = new DouQuanGoodsListFragment();
        Bundle args = new Bundle();
        args.putString("id",id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
        }
    }

    @Override
    public View initView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list,container,false);
        ButterKnife.bind(this,rootView);
        goTopBtn.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void lazyLoad() {
        // Hidden until the first request completes; this fragment shows no separate loading view.
        listView.setVisibility(View.GONE);
        adapter = new HomeGoodsAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        loadMoreHelper = new LoadMoreController<>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int page) {
                loadPage(page);
            }
        }, pageSize, dataList);
        loadPage(1);
    }

    private void loadPage(int page){
        HashMap<String,String> params = new HashMap<>();
        params.put("cat_id", categoryId);
        params.put("min_id", minId);
        params.put("page", String.valueOf(page));
        // With pageSize 20 this sends size=40. TwinCellsListBean regroups the returned items into
        // TwinCellsBean entries before they become rows.
        params.put("size",String.valueOf(pageSize * 2));
        HttpUtils.post(getContext(), AppConfig.douyinGoodsAltUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                // Reset per request so that onComplete can tell whether onSuccessData ran for this
                // call.
                loaded = false;
            }

            @Override
            public void onSuccessData(String data) {
                loaded = true;
                ArrayList<Pair<ItemViewType, Object>> list = new ArrayList<>();
                DouQuanPageBean pageBean = new Gson().fromJson(data, DouQuanPageBean.class);
                // A null bean or a missing list still reaches onLoadSuccess below, with an empty
                // row list.
                if (pageBean != null && pageBean.list!=null){
                    ArrayList datas = new TwinCellsListBean().changeToTwinCellsList(pageBean.list);
                    if (datas!=null){
                        // The raw list from changeToTwinCellsList is cast so that each
                        // TwinCellsBean becomes one DouQuanGoodsItemView row.
                        for (TwinCellsBean bean : (ArrayList<TwinCellsBean>) datas){
                            list.add(new Pair<>(ItemViewType.DouQuanGoodsItemView, bean));
                        }
                    }
                }
                // Called on any successful reply, so an empty page is reported as a success rather
                // than a failure.
                loadMoreHelper.onLoadSuccess(page, list);
            }

            @Override
            public void onComplete() {
                // Shown on success and on failure alike.
                listView.setVisibility(View.VISIBLE);
                if (!loaded){
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }

    @OnClick(R.id.goTopBtn)
    public void click(View v){
        if (v.getId() == R.id.goTopBtn){
            listView.scrollToPosition(0);
        }
    }

}
