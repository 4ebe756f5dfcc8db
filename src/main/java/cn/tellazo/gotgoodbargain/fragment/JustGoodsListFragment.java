/*
 * Shows a paged goods list, in one or two columns, from a caller-given URL and parameters.
 * onCreate reads the URL, the parameters and the layout and search flags, and for search lists
 * initView picks the page size from the "type" parameter. lazyLoad builds the adapter and
 * LoadMoreController over the shared goodsList and loads page 1. loadPage posts the parameters
 * with page and size, parses a bare JSON array of GoodsBean, and either wraps each bean as a
 * single-row item or groups the beans into two-cell rows before handing the page to the
 * controller. updateParams swaps the parameters and layout mode and reloads from page 1.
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
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsListBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JustGoodsListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.goTopBtn)
    ImageView goTopBtn;
    private View rootView;
    private String url;
    private HashMap<String, String> params;
    private boolean oneGoodsPerRow;
    private boolean searchGoods;
    private HomeGoodsAdapter adapter;
    private List<Pair<ItemViewType, Object>> goodsList = new ArrayList<Pair<ItemViewType, Object>>();
    /**
     * Number of rows per page; in two-column mode the request asks for twice this many goods.
     */
    private int pageSize = 10;
    private boolean loadSuccess = false;
    // 加载控制工具对象
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> autoLoader;
    /**
     * Read from params in onCreate and used only by initView to choose paging for search lists.
     */
    private String type;

    public JustGoodsListFragment() {
    }

    public static JustGoodsListFragment newInstance(String url, HashMap<String, String> params, boolean isOneGoodsPerRow, boolean searchGoods) {
        JustGoodsListFragment fragment = new JustGoodsListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putSerializable("params", params);
        args.putBoolean("isOneGoodsPerRow", isOneGoodsPerRow);
        args.putBoolean("isSearchGoods", searchGoods);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * "isSearchGoods" is left unset here, so getBoolean returns false and the list is not treated
     * as a search.
     */
    public static JustGoodsListFragment newInstance(String url, HashMap<String, String> params, boolean isOneGoodsPerRow) {
        JustGoodsListFragment fragment = new JustGoodsListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putSerializable("params", params);
        args.putBoolean("isOneGoodsPerRow", isOneGoodsPerRow);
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

            type = params.get("type");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list, container, false);
        ButterKnife.bind(this, rootView);

        // Search type "1" pages 10 rows at a time with load-more on. Any other search type turns
        // load-more off and asks for 10000, so one request fetches everything. Lists that are not
        // searches keep the default of 10.
        if (searchGoods) {
            if (type.equals("1")) {
                listView.setLoadMoreEnable(true);
                this.pageSize = 10;
            } else {
                listView.setLoadMoreEnable(false);
                this.pageSize = 10000;
            }
        }

        goTopBtn.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void lazyLoad() {
        listView.setVisibility(View.GONE);

        adapter = new HomeGoodsAdapter(getActivity(), goodsList);
        listView.setAdapter(adapter);
        // The controller gets pageSize as an int value, so later changes to the field do not reach
        // it.
        autoLoader = new LoadMoreController<>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int page) {
                JustGoodsListFragment.this.loadPage(page);
            }
        }, pageSize, goodsList);


        loadPage(1);
    }

    public void updateParams(HashMap<String, String> params, boolean oneGoodsPerRow) {
        // The map is replaced rather than merged, and loadPage then writes page and size into the
        // caller's map.
        this.params = params;
        this.oneGoodsPerRow = oneGoodsPerRow;
        loadPage(1);
    }

    private void loadPage(final int page) {

        params.put("page", String.valueOf(page));
        // For example, the default pageSize of 10 asks for 10 goods in one-column mode and 20 in
        // two-column mode.
        params.put("size", String.valueOf(oneGoodsPerRow ? pageSize : pageSize*2));
        HttpUtils.post(getContext(), url, new JsonResponseHandler() {

            @Override
            public void onStart() {
                loadSuccess = false;
            }

            @Override
            public void onSuccessData(String response) {
                loadSuccess = true;
                List<Pair<ItemViewType, Object>> list = new ArrayList<>();

                Type type = new TypeToken<ArrayList<GoodsBean>>() {
                }.getType();
                ArrayList<GoodsBean> data = new Gson().fromJson(response, type);
                if (data != null) {
                    if (oneGoodsPerRow) {// one goods per row
                        for (GoodsBean bean : data) {
                            list.add(new Pair<ItemViewType, Object>(ItemViewType.CommonGoodsItemView, bean));
                        }
                    } else {// two goods per row
                        // changeToTwinCellsList groups the beans into TwinCellsBean rows; a null
                        // result adds nothing and leaves the page empty.
                        ArrayList<TwinCellsBean> groupList = new TwinCellsListBean<GoodsBean>().changeToTwinCellsList(data);
                        if (groupList != null) {
                            for (TwinCellsBean bean : groupList) {
                                list.add(new Pair<ItemViewType, Object>(ItemViewType.CommonGoodsTwoItemView, bean));
                            }
                        }
                    }
                }

                // This runs even when the parsed data is null, in which case it reports an empty
                // list.
                autoLoader.onLoadSuccess(page, list);

            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // The list is shown even after a failure; the failure is reported to the
                // controller when onSuccessData never ran.
                if (!loadSuccess) {
                    autoLoader.onLoadFailure(page);
                }
            }

        }, params);
    }

    @OnClick({R.id.goTopBtn})
    public void click(View v) {
        if (v.getId() == R.id.goTopBtn) {
            listView.scrollToPosition(0);
        }
    }
}
