/*
 * onCreate binds the views and builds the adapter and a load-more controller around one shared row
 * list, then asks for page 1. Each loadPage posts a query whose callbacks run in order: onStart,
 * then onSuccessData only on success, then onComplete. The loaded and listBean fields carry state
 * between these callbacks. onComplete pairs the goods into rows and reports either those rows or a
 * failure for that page to the controller.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsListBean;
import cn.tellazo.gotgoodbargain.model.UpgradeVipGoodsListBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All the VIP upgrade goods, opened from the goods section title of the VIP page: the same store
 * goods query as that page ("vip_upgrade" = 1), shown two per row and paged.
 */
public class VipGoodsListActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;

    private HomeGoodsAdapter adapter;
    /**
     * The same list instance is given to the adapter and to the controller, so replacing this
     * field with a new list would disconnect them.
     */
    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * Rows per page; each row holds two goods, so twice this many goods are asked for.
     */
    private int pageSize = 20;
    /**
     * Set by the callbacks of the current request, and read by onComplete to tell success from
     * failure, so onStart resets it.
     */
    private boolean loaded = false;
    private UpgradeVipGoodsListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_goods_list);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("VIP商品");

        // Hidden until the first request completes; onComplete shows it whether or not the load
        // worked.
        listView.setVisibility(View.GONE);
        adapter = new HomeGoodsAdapter(this, dataList);
        listView.setAdapter(adapter);
        // The controller gets loadPage as its page loader and pageSize as its page size in rows.
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> loadPage(page), pageSize, dataList);
        loadPage(1);
    }

    private void loadPage(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Asks for twice the row count, since each row holds two goods: with pageSize 20, a
        // request for page 3 sends page=3 and size=40.
        params.put("size", String.valueOf(pageSize * 2));
        params.put("vip_upgrade", "1");
        HttpUtils.post(this, AppConfig.bkStoreGoodsUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                loaded = false;
                listBean = null;
            }

            @Override
            public void onSuccessData(String json) {
                // loaded is set before parsing, so it means the response succeeded, not that the
                // JSON yielded a list.
                loaded = true;
                listBean = new Gson().fromJson(json, UpgradeVipGoodsListBean.class);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                if (!loaded) {
                    loadMoreHelper.onLoadFailure(page);
                    return;
                }
                // A success with no list still reports an empty row list rather than a failure.
                ArrayList<Pair<ItemViewType, Object>> rows = new ArrayList<>();
                if (listBean != null && listBean.list != null) {
                    // Goods are grouped into rows of two cells.
                    ArrayList<TwinCellsBean> twinCells = new TwinCellsListBean().changeToTwinCellsList(listBean.list);
                    if (twinCells != null) {
                        for (TwinCellsBean twinCell : twinCells) {
                            rows.add(new Pair<>(ItemViewType.CommonGoodsTwoRoundRectangleItemView, twinCell));
                        }
                    }
                }
                loadMoreHelper.onLoadSuccess(page, rows);
            }
        }, params);
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
