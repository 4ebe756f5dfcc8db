/*
 * Shows the user's bargain list in a recycler view and keeps a per-second counter running on its
 * items. onCreate binds views, attaches a GoodsListAdapter to the shared dataList, disables scroll
 * loading, hands the list to a LoadMoreController and then requests page 1. loadPage posts page
 * and size to the bargain endpoint. onSuccessData turns the response into typed rows for the
 * controller, while onComplete reports a failure when no success arrived. When any item's
 * bargain_state is not "4", a one-hour CountDownTimer raises every item's countdownTimes each
 * second and refreshes the adapter; onDestroy cancels it.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import cn.tellazo.gotgoodbargain.adapter.GoodsListAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.CutPriceMainPageBean;
import cn.tellazo.gotgoodbargain.model.MyCutPriceGoodsPageBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的砍价
 */

public class MyCutPriceActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.tv_titleBarText)
    TextView title;
    /**
     * Backing list shared by the adapter and the controller; each row is a (view type, bean) pair.
     */
    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
    private GoodsListAdapter adapter;
    /**
     * Sent as the size parameter; with scroll loading disabled, only page 1 is ever requested.
     */
    private int pageSize = 200;
    /**
     * Set false in onStart and true on success; onComplete reads it to decide whether the request
     * failed.
     */
    private boolean loaded = false;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cut_price);
        ButterKnife.bind(this);
        title.setText("我的砍价");
        adapter = new GoodsListAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setLoadMoreEnable(false);
        // always reloads the first page
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> loadPage(1), pageSize, dataList);

        loadPage(1);
    }

    private void loadPage(final int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        HttpUtils.post(this, AppConfig.myBargainUrl, new JsonResponseHandler() {

            @Override
            public void onStart() {
                loaded = false;
            }

            @Override
            public void onSuccessData(String data) {
                loaded = true;
                // This local list shadows the dataList field; the new rows reach the adapter only
                // through loadMoreHelper.onLoadSuccess.
                final List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
                final MyCutPriceGoodsPageBean myCutPriceGoodsPageBean = new Gson().fromJson(data, MyCutPriceGoodsPageBean.class);
                boolean hasInvalid = false;
                // A null bean, which Gson returns for an empty body, yields an empty row list that
                // is still reported as a success.
                if (myCutPriceGoodsPageBean != null) {
                    for (CutPriceMainPageBean.CutPriceGoodsBean item : myCutPriceGoodsPageBean.my_bargain) {
                        // Any item whose state is not "4" turns the timer on; if every item is "4"
                        // or the list is empty, the timer is cancelled instead.
                        if (!item.bargain_state.equals("4")) {
                            hasInvalid = true;
                        }

                        dataList.add(new Pair<ItemViewType, Object>(ItemViewType.MyCutPriceGoodsItemView, item));
                    }
                }

                loadMoreHelper.onLoadSuccess(page, dataList);

                if (hasInvalid) {
                    if (countDownTimer==null){
                        // 1000*60*60 ms is one hour with a tick every 1000 ms, so countdownTimes
                        // rises by about one per second for up to 3600 ticks. The timer is built
                        // once and reused on later loads.
                        countDownTimer = new CountDownTimer(1000*60*60, 1000) {
                            @Override
                            public void onTick(long l) {
                                // Mutates the beans held inside the rows, then
                                // notifyDataSetChanged redraws every row with the new counts.
                                for (CutPriceMainPageBean.CutPriceGoodsBean items : myCutPriceGoodsPageBean.my_bargain) {
                                    items.countdownTimes++;
                                }

                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                    }

                    countDownTimer.start();
                }else {
                    // Cancelling here stops the ticking when a reload finds only state "4" items.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            }

            @Override
            public void onComplete() {
                // The list becomes visible after every request, whether it succeeded or failed.
                listView.setVisibility(View.VISIBLE);
                // loaded is still false when onSuccessData never ran, so the controller is told
                // this page failed.
                if (!loaded) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here prevents ticks that would update the adapter after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void click(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
