/*
 * Shows the paged list of coupon live items: loadPage posts page and size, turns each returned
 * goods entry into a live-goods row, and hands the rows to the load-more controller. The
 * controller calls loadPage again for later pages, and the list view stays hidden until the first
 * request completes.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.LiveGoodsListPageBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveGoodsListActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.emptyTip)
    TextView emptyTip;
    @BindView(R.id.emptyPic)
    ImageView emptyPic;
    @BindView(R.id.loadingView)
    TextView loadingView;

    private HomeGoodsAdapter adapter;
    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * Sent as the size parameter and given to the load-more controller, so both use the same page
     * length.
     */
    private int pageSize = 20;
    /**
     * Cleared when a request starts and set only after a response arrives, so onComplete can
     * report a page that got no data as failed.
     */
    private boolean loading;
    @BindView(R.id.tv_titleBarText)
    TextView tv_titleBarText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_goods_list);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        ButterKnife.bind(this);
        tv_titleBarText.setText("好券直播");
        emptyPic.setImageResource(R.mipmap.pic_placeholder_order);
        emptyTip.setText("当前暂无数据~");
        listView.setVisibility(View.GONE);
        adapter = new HomeGoodsAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setLoadingView(loadingView);
        // The controller passes the page number it wants, and it is forwarded to the request
        // unchanged.
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> {
            loadPage(page);
        }, pageSize, dataList);

        loadPage(1);
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds the request for one page; on a response, items become rows for the controller, and
     * when a request ends without one, onComplete reports that page as failed.
     */
    private void loadPage(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));

        HttpUtils.post(this, AppConfig.couponLiveIndexUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                loading = false;
            }

            @Override
            public void onSuccessData(String result) {
                loading = true;
                if (page == 1) {
                    // The empty view is attached only after the first page responds, so "no data"
                    // cannot show while the first load is still running.
                    listView.setEmptyView(emptyView);
                }
                ArrayList<Pair<ItemViewType, Object>> list = new ArrayList<>();
                LiveGoodsListPageBean bean = new Gson().fromJson(result, LiveGoodsListPageBean.class);
                // A null or item-less response still calls onLoadSuccess with an empty list, so
                // the controller sees an empty page instead of a failure.
                if (bean != null && bean.goods != null) {
                    for (GoodsBean goods : bean.goods) {
                        list.add(new Pair<>(ItemViewType.LiveGoodsItemView, goods));
                    }
                }
                loadMoreHelper.onLoadSuccess(page, list);
            }

            @Override
            public void onComplete() {
                // Shown on success and on failure alike, since the first request leaves the list
                // hidden until it finishes.
                listView.setVisibility(View.VISIBLE);
                if (!loading) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }
}
