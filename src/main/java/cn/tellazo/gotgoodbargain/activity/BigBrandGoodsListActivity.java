/*
 * Shows one brand's goods as an auto-loading list: onCreate checks the id extra, attaches the
 * adapter and a LoadMoreController, then requests page 1, and the controller requests later pages
 * through loadGoods. Each response advances a shared min_id cursor and is regrouped into two-cell
 * rows before reaching the controller. A per-request flag decides whether the controller hears
 * success or failure.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.BigBrandDetailPageBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsListBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BigBrandGoodsListActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.tv_titleBarText)
    TextView titleTv;

    private HomeGoodsAdapter goodsAdapter;
    private List<Pair<ItemViewType,Object>> goodsList = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType,Object>> autoLoadHelper;
    private int pageSize = 10;
    /**
     * Reset in onStart and set in onSuccessData, so in onComplete it tells whether the current
     * request delivered data.
     */
    private boolean loading = false;

    private String brandId;
    // paging cursor, replaced by the one each response returns
    private String minId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_big_brand_goods_list);
        ButterKnife.bind(this);
        String pageTitle = getIntent().getStringExtra("title");
        titleTv.setText(pageTitle);

        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);

        brandId = getIntent().getStringExtra("id");
        // Without an id no request is made; the early return leaves goodsAdapter and
        // autoLoadHelper unset.
        if (TextUtils.isEmpty(brandId)) {
            ToastUtil.showToast("参数丢失");
            onBackPressed();
            return;
        }
        goodsAdapter = new HomeGoodsAdapter(this, goodsList);
        listView.setAdapter(goodsAdapter);
        // The controller shares goodsAdapter and the goodsList field, and calls back with a page
        // index when it wants more rows; pageSize is the page length it is told.
        autoLoadHelper = new LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType,Object>>(listView, goodsAdapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int index) {
                loadGoods(index);
            }
        }, pageSize, goodsList);
        loadGoods(1);
    }

    private void loadGoods(int page) {

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page",String.valueOf(page));
        // Asks for twice pageSize items, 20 with the default of 10; the controller itself was
        // given pageSize, and the items are regrouped into TwinCellsBean rows before it sees them.
        paramsMap.put("size",String.valueOf(pageSize * 2));
        paramsMap.put("id",brandId);
        // The cursor is whatever the previous response returned, so pages depend on being
        // requested in order.
        paramsMap.put("min_id",minId);

        HttpUtils.post(this, AppConfig.BIG_BRAND_DETAIL, new JsonResponseHandler()
        {
            @Override
            public void onStart() {
                loading = false;
            }

            @Override
            public void onSuccessData(String JsonResult) {
                loading = true;
                ArrayList<Pair<ItemViewType,Object>> list = new ArrayList<>();
                BigBrandDetailPageBean pageBean = new Gson().fromJson(JsonResult, BigBrandDetailPageBean.class);
                if (pageBean!=null) {

                    minId = pageBean.min_id;

                    // This local goodsList shadows the field; rows are collected into list and
                    // reach the adapter data only through autoLoadHelper.
                    ArrayList<TwinCellsBean> goodsList = new TwinCellsListBean<>().changeToTwinCellsList(pageBean.detail.items);
                    if (goodsList!=null) {
                        for (TwinCellsBean item : goodsList) {
                            list.add(new Pair(ItemViewType.CommonGoodsTwoItemView,item));
                        }
                    }
                }
                // Reached even when parsing gives null, in which case the controller gets an empty
                // list for this page.
                autoLoadHelper.onLoadSuccess(page, list);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // Assumes onStart runs before onSuccessData and onComplete after it; if no data
                // arrived, the page is reported as failed.
                if (!loading) {
                    autoLoadHelper.onLoadFailure(page);
                }
            }
        }, paramsMap);
    }

    @OnClick(R.id.iv_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
