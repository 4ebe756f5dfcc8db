/*
 * Shows a paged goods list that loads more as it scrolls; its endpoint and category both come from
 * the fragment's arguments. lazyLoad wires a HomeGoodsAdapter and a LoadMoreController to the
 * shared dataList and asks for page 1, and the controller calls loadPage for each later page. Each
 * reply is parsed in onSuccessData and passed to the controller at once. Its min_id is kept and
 * sent with the next request, so each request depends on the previous reply. onComplete shows the
 * list and reports failure only when no success arrived.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.GoodsListTypeOnePageDataBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsListBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListTypeOneFragment extends BaseLazyLoadFragment {
    private View rootView;

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.container)
    RelativeLayout container;

    private HomeGoodsAdapter adapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType,Object>> loadMoreHelper;
    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
    /**
     * Rows per page for the controller; each request asks for twice this number of items.
     */
    private int pageSize = 10;
    private boolean loaded = false;
    /**
     * Null until the first successful page with goods; after that it holds the last min_id
     * returned.
     */
    private String minId;

    /**
     * Endpoint for every request, read from the "url" argument together with cateId from
     * "cate_id".
     */
    private String url;
    private String cateId;

    public GoodsListTypeOneFragment() {
    }

    public static GoodsListTypeOneFragment newInstance(String apiUrl, String categoryId) {
        GoodsListTypeOneFragment fragment = new GoodsListTypeOneFragment();
        Bundle args = new Bundle();
        args.putString("url",apiUrl);
        args.putString("cate_id",categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            cateId = getArguments().getString("cate_id");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list, container, false);
        ButterKnife.bind(this,rootView);
        // this.container is needed because the parameter named container hides the bound field.
        this.container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorF6F6F6));
        return rootView;
    }

    @Override
    public void lazyLoad() {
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
        params.put("page", String.valueOf(page));
        // With pageSize 10 this sends size=20. TwinCellsListBean regroups the returned goods into
        // TwinCellsBean entries, each shown as one CommonGoodsTwoItemView row.
        params.put("size",String.valueOf(pageSize * 2));
        params.put("cate_id", cateId);
        // TextUtils.isEmpty treats null as empty, so the first request, and any request after a
        // reply that carried no min_id, sends "1".
        if (!TextUtils.isEmpty(minId)){
            params.put("min_id", minId);
        }else{
            params.put("min_id", "1");
        }
        HttpUtils.post(getContext(), url, new JsonResponseHandler() {
            @Override
            public void onStart() {
                loaded = false;
            }

            @Override
            public void onSuccessData(String data) {
                loaded = true;
                ArrayList<Pair<ItemViewType, Object>> list = new ArrayList<>();
                GoodsListTypeOnePageDataBean pageBean = new Gson().fromJson(data, GoodsListTypeOnePageDataBean.class);
                if (pageBean != null && pageBean.goods!=null){
                    // Stored only when goods is non-null, so a reply without goods keeps the
                    // earlier min_id for the next page.
                    minId = pageBean.min_id;
                    ArrayList datas = new TwinCellsListBean().changeToTwinCellsList(pageBean.goods);
                    if (datas!=null){
                        for (TwinCellsBean bean : (ArrayList<TwinCellsBean>) datas){
                            list.add(new Pair<>(ItemViewType.CommonGoodsTwoItemView, bean));
                        }
                    }
                }
                // A reply that parses to null or has no goods still counts as success, with no
                // rows.
                loadMoreHelper.onLoadSuccess(page, list);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // Failure is reported only when onSuccessData never ran for this request.
                if (!loaded){
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }
}
