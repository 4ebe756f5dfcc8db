/*
 * Runs the order recovery screen, where the user types a trade id and looks up one matching order.
 * A search button sends the id to the order lookup endpoint, and a found order is shown as a
 * single list row. The web page loaded at start stays visible until the first search hides it.
 * Both `searchOrder` and the load-more controller's page callback call `loadOrders`, and both read
 * the shared `tradeId` field. The text watcher only shows or hides the clear button.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.WebViewConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.adapter.FirstPageAdapter2;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.OrderInfoBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindOrderActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.clearKeyBtn)
    ImageView clearKeyBtn;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.inputKey)
    EditText inputKey;
    @BindView(R.id.tv_titleBarText)
    TextView title;

    @BindView(R.id.emptyTip)
    TextView emptyTip;
    @BindView(R.id.loadingView)
    TextView loadingView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    /**
     * The same list instance goes to both the adapter and the load-more controller, so replacing
     * it with a new list would put the two out of step.
     */
    private List<Pair<ItemViewType, Object>> orderItems = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    private FirstPageAdapter2 orderAdapter;

    /**
     * Set by `searchOrder` from the raw input text and read by `loadOrders`, so any later page
     * request reuses the last searched id.
     */
    private String tradeId;

    /**
     * Only given to the load-more controller; the lookup request itself sends no page or size.
     */
    private int pageSize = 20;
    /**
     * Cleared when a request starts and again on failure or an empty result; set true only when a
     * response arrives.
     */
    private boolean hasOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_order);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);

        title.setText("订单找回");

        inputKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed here, so input made only of spaces keeps the clear button
                // hidden.
                clearKeyBtn.setVisibility(!TextUtils.isEmpty(inputKey.getText().toString().trim()) ? View.VISIBLE : View.GONE);
            }
        });

        WebViewConfig.applyWebSettings(webView, null, this);
        // This page fills the screen until `searchOrder` sets the web view to GONE.
        webView.loadUrl(AppConfig.richIndexUrl + "type=ddzh");

        emptyTip.setText("抱歉，没有找到订单哦~");
        orderAdapter = new FirstPageAdapter2(this, orderItems, false);
        listView.setAdapter(orderAdapter);
        // Load-more and refresh start switched off on the list, since one lookup returns at most
        // one order.
        listView.setLoadMoreEnable(false);
        listView.setRefreshEnable(false);
        // The controller calls back with a page index, which `loadOrders` only uses to tell the
        // controller which page a result belongs to.
        loadMoreHelper = new LoadMoreController<>(listView, orderAdapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int pageIndex) {
                loadOrders(pageIndex);
            }
        }, pageSize, orderItems);
    }

    @OnClick({R.id.clearKeyBtn, R.id.iv_back, R.id.searchBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.clearKeyBtn:
                // Setting empty text also fires `afterTextChanged`, which hides the button on its
                // own; the explicit hide below matches that.
                inputKey.setText("");
                clearKeyBtn.setVisibility(View.GONE);
                break;
            case R.id.searchBtn:
                searchOrder();
                break;
        }
    }

    private void searchOrder() {
        // The text is not trimmed here, so "  " passes the empty check and is sent as the trade
        // id, unlike the trimmed check for the clear button.
        tradeId = inputKey.getText().toString();
        if (!TextUtils.isEmpty(tradeId)) {
            // A new search always starts at page 1, and the web view is hidden as soon as the
            // request is sent, whatever the result turns out to be.
            loadOrders(1);
            webView.setVisibility(View.GONE);
        } else {
            show("请输入订单号");
        }
    }

    private void loadOrders(final int page) {
        HashMap<String, String> params = new HashMap<>();
        // The only parameter sent is trade_id; the page number stays on the client side.
        params.put("trade_id", tradeId);
        HttpUtils.post(this, AppConfig.orderGetBackUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                // Reset at the start so that a request which fails leaves the flag false.
                hasOrder = false;
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessData(String content) {
                super.onSuccessData(content);
                hasOrder = true;
                List<Pair<ItemViewType, Object>> items=new ArrayList<>();
                Gson gson=new Gson();
                // The body is parsed as one order object; a non-empty trade_id is the test for a
                // found order, so a parsed bean with trade_id "" takes the empty branch.
                OrderInfoBean orderInfo=gson.fromJson(content, OrderInfoBean.class);
                if (orderInfo!=null&&!TextUtils.isEmpty(orderInfo.trade_id)){
                    items.add(new Pair<ItemViewType, Object>(ItemViewType.MyOrderItemView,orderInfo));
                    emptyView.setVisibility(View.GONE);
                    // Reported as a page holding exactly one item.
                    loadMoreHelper.onLoadSuccess(page, items);
                }else {
                    hasOrder=false;
                    // An empty result is reported to the controller as a failed page, and the
                    // empty tip is shown.
                    loadMoreHelper.onLoadFailure(page);
                    emptyView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                // On a network failure the empty view keeps whatever visibility it had before.
                hasOrder = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after success or failure, so the loading label is always hidden once a
                // request ends.
                loadingView.setVisibility(View.GONE);
            }
        }, params);
    }
}
