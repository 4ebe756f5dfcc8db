/*
 * Shows one paged list of goods fetched by POST from a caller-supplied URL, laid out either one
 * goods item per row or two per row. newInstance packs the URL, params and layout flags into the
 * arguments, onCreate unpacks them, initView binds the RecyclerView, and lazyLoad wires a
 * HomeGoodsAdapter and a LoadMoreController over the shared dataList before requesting page 1.
 * Each page comes through loadPage, which writes paging keys into params, turns the reply into
 * typed rows and hands them to the controller. The min_id of each reply is sent with the next
 * request, and setParamsAndReload restarts at page 1 with new params.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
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

public class JustGoodsListTypeTwoFragment extends BaseLazyLoadFragment {
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;

    //true：一行显示一个商品 false:一个商品占半行
    private boolean oneGoodsPerRow;

    /**
     * When true, which only the four-argument newInstance can set, load-more is turned off and one
     * very large page is requested instead. The three-argument newInstance omits the key, so
     * getBoolean falls back to false.
     */
    private boolean searchGoods;

    private View rootView;

    /**
     * 获取数据url
     */
    private String url;

    /**
     * Request body. loadPage writes page, size and min_id into this same map on every call, so any
     * values a caller put under those keys are overwritten.
     */
    private HashMap<String, String> params;

    /**
     * One list instance is given to both the adapter and the LoadMoreController, so the rows the
     * controller adds are the rows the adapter shows.
     */
    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();

    /**
     * Rows per page. It is passed to the LoadMoreController in lazyLoad and also sets the size
     * request parameter.
     */
    private int pageSize = 10;//默认的单页数据大小


    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;

    private HomeGoodsAdapter adapter;


    /**
     * @param url            获取数据url
     * @param params         请求参数
     * @param oneGoodsPerRow true :一行显示一个商品 false :一个商品占半行，一行显示两个商品
     */
    public static JustGoodsListTypeTwoFragment newInstance(String url, HashMap<String, String> params, boolean oneGoodsPerRow) {
        JustGoodsListTypeTwoFragment fragment = new JustGoodsListTypeTwoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putSerializable("params", params);
        args.putBoolean("isOneGoodsPerRow", oneGoodsPerRow);
        fragment.setArguments(args);
        return fragment;
    }

    public static JustGoodsListTypeTwoFragment newInstance(String url, HashMap<String, String> params,
                                                           boolean oneGoodsPerRow, boolean searchGoods) {
        JustGoodsListTypeTwoFragment fragment = new JustGoodsListTypeTwoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putSerializable("params", params);
        args.putBoolean("isOneGoodsPerRow", oneGoodsPerRow);
        args.putBoolean("isSearchGoods", searchGoods);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            params = (HashMap<String, String>) getArguments().getSerializable("params");
            oneGoodsPerRow = getArguments().getBoolean("isOneGoodsPerRow");
            searchGoods = getArguments().getBoolean("isSearchGoods");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list, container, false);
        ButterKnife.bind(this, rootView);

        // lazyLoad reads pageSize when it builds the controller, so this change has to happen
        // before that.
        if (searchGoods) {
            //禁用加载更多
            listView.setLoadMoreEnable(false);
            pageSize = 10000;
        }

        return rootView;

    }


    @Override
    public void lazyLoad() {
        // Kept hidden until the first request finishes. onComplete shows it whether that load
        // succeeded or failed.
        listView.setVisibility(View.GONE);
        adapter = new HomeGoodsAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);

        loadMoreHelper = new LoadMoreController<>(listView,
                adapter,
                new LoadMoreController.PageLoadListener() {
                    @Override
                    public void onPageLoad(int page) {
                        loadPage(page);
                    }
                }, pageSize, dataList);

        loadPage(1);

    }

    /**
     * 变更列表样式,重加载数据
     */
    public void setParamsAndReload(HashMap<String, String> params, boolean oneGoodsPerRow) {
        // loadMoreHelper is created in lazyLoad, so this must not run before lazyLoad. The new
        // oneGoodsPerRow also changes the size sent and the row type built for later pages.
        this.params = params;
        this.oneGoodsPerRow = oneGoodsPerRow;
        // minId is reset, so the reload starts the new query from its first page.
        minId = "";
        loadPage(1);
    }


    //上一次返回的 min_id，请求时带上
    private String minId = "";

    /**
     * onStart sets this to false and only onSuccessData sets it to true, so onComplete can tell
     * success apart from every other outcome.
     */
    private boolean loaded = false;

    private void loadPage(final int page) {
        params.put("page", String.valueOf(page));
        // Two-per-row mode asks for twice as many goods. With pageSize 10 the request carries size
        // 20, and with searchGoods it carries 20000.
        params.put("size", String.valueOf(oneGoodsPerRow ? pageSize : 2 * pageSize));
        // An empty or null minId, as on the first load or after a reply without min_id, is sent as
        // "1".
        if (!TextUtils.isEmpty(minId)) {
            params.put("min_id", minId);
        } else {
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
                List<Pair<ItemViewType, Object>> pageList = new ArrayList<>();
                // Gson returns null for empty input, hence the null checks below.
                GoodsListTypeOnePageDataBean pageDataBean = new Gson().fromJson(data, GoodsListTypeOnePageDataBean.class);
                if (pageDataBean != null) {
                    // This is overwritten by every parsed reply, even with null, and a null value
                    // makes the next request fall back to min_id "1".
                    minId = pageDataBean.min_id;
                }
                if (pageDataBean != null && pageDataBean.goods != null) {
                    if (oneGoodsPerRow) {
                        for (GoodsBean bean : pageDataBean.goods) {
                            pageList.add(new Pair<ItemViewType, Object>(ItemViewType.CommonGoodsItemView, bean));
                        }

                    } else {
                        // The goods are regrouped into TwinCellsBean items, and each item becomes
                        // one CommonGoodsTwoItemView row.
                        TwinCellsListBean<GoodsBean> goodsList = new TwinCellsListBean<>();
                        ArrayList<TwinCellsBean<GoodsBean>> tempList = goodsList.changeToTwinCellsList(pageDataBean.goods);
                        if (tempList != null) {
                            for (TwinCellsBean<GoodsBean> item : tempList) {
                                pageList.add(new Pair<ItemViewType, Object>(ItemViewType.CommonGoodsTwoItemView, item));
                            }
                        }
                    }
                }

                // This is also reached with an empty pageList when the reply had no goods, so the
                // controller still sees the page as answered.
                loadMoreHelper.onLoadSuccess(page, pageList);

            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // Any outcome in which onSuccessData did not run is reported as a failure for this
                // page number.
                if (!loaded) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }


}
