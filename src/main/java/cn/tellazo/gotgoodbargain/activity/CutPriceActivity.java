/*
 * Shows the bargain landing screen: a goods list filled by two chained POST requests, with an
 * optional header of the user's own bargains and a rules button. loadMainPage fetches the index
 * data, sets the rule URL and the header, then calls loadGoods for page 1 when it succeeds.
 * loadGoods turns the goods list into adapter rows and hands them to the page loader. Both
 * requests share the loaded flag, so the goods request's onComplete sees only its own outcome.
 * Button events posted on the EventBus open the detail screen, so the activity registers in
 * onCreate and unregisters in onDestroy.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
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
import cn.tellazo.gotgoodbargain.model.CupPriceMainPageGoodsListBean;
import cn.tellazo.gotgoodbargain.model.CutPriceMainPageBean;
import cn.tellazo.gotgoodbargain.model.EventBusEvents;
import cn.tellazo.gotgoodbargain.views.CutPriceTopGoodsView;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CutPriceActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.ruleBtn)
    ImageView ruleBtn;
    /**
     * Backing list shared by the adapter and the page loader; each row pairs a view type with the
     * bean that row renders.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private GoodsListAdapter adapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> pageLoader;
    /**
     * Sent as the size of every goods request; with auto load-more turned off in onCreate, page 1
     * can carry up to 1000 goods.
     */
    private int pageSize = 1000;
    /**
     * Set false when either request starts and true when it succeeds; the goods request's
     * onComplete reads it to report a failed page to the page loader.
     */
    private boolean loaded = false;
    /**
     * Null until the index request succeeds; the rule button does nothing while it is null or
     * empty.
     */
    private String ruleUrl;
    /**
     * Created on the first index response that has bargains, then reused, so later reloads never
     * add a second header.
     */
    private CutPriceTopGoodsView topGoodsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_price);
        ButterKnife.bind(this);
        title.setText("砍价0元购");
        EventBus.getDefault().register(this);

        adapter = new GoodsListAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setLoadMoreEnable(false);
        // The callback ignores the page number it receives, so any reload the controller triggers
        // restarts the chain from the index request, which again asks for page 1.
        pageLoader = new LoadMoreController<>(listView, adapter, (number) -> loadMainPage(), pageSize, items);
        loadMainPage();
    }

    @OnClick({R.id.iv_back, R.id.myCutPriceBtn, R.id.ruleBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ruleBtn:
                if (!TextUtils.isEmpty(ruleUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "活动规则");
                    bundle.putString("url", ruleUrl);
                    jumpActivity(WebViewActivity.class, bundle, false);
                }
                break;
            case R.id.myCutPriceBtn:
                jumpActivity(MyCutPriceActivity.class, true);
                break;
        }
    }

    private void loadMainPage() {
        HttpUtils.post(this, AppConfig.bargainIndexUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                loaded = false;
            }

            @Override
            public void onSuccessData(String response) {
                loaded = true;

                CutPriceMainPageBean cutPriceMainPageBean = new Gson().fromJson(response, CutPriceMainPageBean.class);
                // A null parse result leaves no rule URL.
                ruleUrl = cutPriceMainPageBean != null ? cutPriceMainPageBean.lyggz_url : null;
                // The button is hidden whenever the response has no rule URL, including when
                // parsing gives null.
                ruleBtn.setVisibility(TextUtils.isEmpty(ruleUrl) ? View.GONE : View.VISIBLE);

                // Example: a first load whose my_bargain has two entries creates the header and
                // fills it; a later load with an empty or missing list goes to the else branch
                // instead.
                if (cutPriceMainPageBean != null && cutPriceMainPageBean.my_bargain != null && cutPriceMainPageBean.my_bargain.size() > 0) {
                    if (topGoodsView == null) {
                        topGoodsView = new CutPriceTopGoodsView(CutPriceActivity.this);
                        listView.addHeaderView(topGoodsView);
                    }
                    topGoodsView.setData(cutPriceMainPageBean.my_bargain);
                } else if (topGoodsView != null) {
                    // A reload with no bargains left hides the header's frames.
                    topGoodsView.setData(new ArrayList<>());
                }

                // Goods are requested only after the index succeeds; if the index call fails, no
                // goods request is made and the page loader is not told anything.
                loadGoods(1);
            }
        }, null);
    }

    private void loadGoods(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bargain", "1");
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));

        HttpUtils.post(this, AppConfig.bkStoreGoodsUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                loaded = false;
            }

            @Override
            public void onSuccessData(String response) {
                loaded = true;
                CupPriceMainPageGoodsListBean cupPriceMainPageGoodsListBean = new Gson().fromJson(response, CupPriceMainPageGoodsListBean.class);

                List<Pair<ItemViewType, Object>> pageItems = new ArrayList<>();
                // A null response or a null list gives an empty page, which is still reported as a
                // success.
                if (cupPriceMainPageGoodsListBean != null && cupPriceMainPageGoodsListBean.list != null) {
                    for (CutPriceMainPageBean.CutPriceGoodsBean cutPriceGoodsBean : cupPriceMainPageGoodsListBean.list) {
                        pageItems.add(new Pair<ItemViewType, Object>(ItemViewType.CutPriceGoodsItemView, cutPriceGoodsBean));
                    }
                }

                pageLoader.onLoadSuccess(page, pageItems);
            }

            @Override
            public void onComplete() {
                // The list is made visible whether the goods request succeeded or failed.
                listView.setVisibility(View.VISIBLE);
                if (!loaded) {
                    pageLoader.onLoadFailure(page);
                }
            }

        }, params);
    }

    /**
     * Runs on the main thread, so it can start an activity directly; an event with null goods is
     * ignored. needCreate false makes the detail screen load the given id without creating a
     * bargain first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCutBtnClicked(EventBusEvents.CutPriceGoodsCutBtnClickedEvent event) {
        CutPriceMainPageBean.CutPriceGoodsBean goods = event.goods;
        if (goods != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", goods.id);
            bundle.putBoolean("needCreate", false);
            jumpActivity(CutPriceDetailActivity.class, bundle, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the header's countdown so that it stops running once the activity is gone.
        if (topGoodsView != null) {
            topGoodsView.cancelCountdown();
        }
        EventBus.getDefault().unregister(this);
    }
}
