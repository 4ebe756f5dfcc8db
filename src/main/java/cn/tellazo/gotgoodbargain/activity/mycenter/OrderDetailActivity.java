/*
 * Shows one order's detail screen: it fetches the order by the number passed in the intent,
 * renders status, address, prices, goods and messages, and shows the action buttons that fit the
 * order's status. Each successful order load then loads user data, which supplies the balance that
 * the pay sheet needs. The order is reloaded silently every minute for an hour, and again with a
 * dialog after cancel or receipt and on a matching RefreshPageEvent. Payment sends the chosen
 * method to the server and branches on the payType in its reply: balance goes straight to the
 * success screen, WeChat sends a PayReq, and Alipay runs on a worker thread that posts its result
 * back through payHandler.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.StringUtil;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.ShellOrderListAdapter;
import cn.tellazo.gotgoodbargain.model.EventBusEvents;
import cn.tellazo.gotgoodbargain.model.H5PayDataBean;
import cn.tellazo.gotgoodbargain.model.MyCenterPageBean;
import cn.tellazo.gotgoodbargain.model.ShellOrderDetailBean;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;
import cn.tellazo.gotgoodbargain.model.WXPayInfoBean;
import cn.tellazo.gotgoodbargain.model.ZFBPayResult;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.topPic)
    ImageView topPic;
    @BindView(R.id.statusTitle)
    TextView statusTitle;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.afterSaleProcessing)
    TextView afterSaleProcessing;
    @BindView(R.id.seeExpressInfo)
    TextView seeExpressInfo;
    @BindView(R.id.applyAfterSale)
    TextView applyAfterSale;
    @BindView(R.id.realPayPrice)
    TextView realPayPrice;
    @BindView(R.id.deliveryFree)
    TextView deliveryFree;
    @BindView(R.id.goodsList)
    RecyclerView goodsListView;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.payPrice)
    TextView payPrice;
    @BindView(R.id.cancelOrder)
    TextView cancelOrder;
    @BindView(R.id.goPay)
    TextView goPay;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.vipTipFrame)
    LinearLayout vipTipFrame;
    @BindView(R.id.vipTip)
    TextView vipTip;
    @BindView(R.id.vipSeal)
    ImageView vipSeal;

    /**
     * Order number read from the "id" extra; it is sent as order_no by loadOrder and payOrder,
     * while cancel and receipt use the order_no from the loaded detail.
     */
    private String orderId;
    /**
     * One-shot request from the caller to open the pay sheet; loadUserInfo reads it and clears it.
     */
    private boolean showPayWaySelect = false;

    /**
     * Both lists are cleared and refilled in place, so the adapters built in onCreate keep
     * pointing at the same list objects.
     */
    private List<Pair<ItemViewType, Object>> goodsItems = new ArrayList<>();
    private List<Pair<ItemViewType, Object>> orderMsgItems = new ArrayList<>();
    private ShellOrderListAdapter goodsAdapter;
    private ShellOrderListAdapter orderMsgAdapter;
    /**
     * Stays null until the first order response is parsed; the comment, express and after-sale
     * handlers read it without a null check.
     */
    private ShellOrderDetailBean orderDetail;
    /**
     * Holds the user data from the latest loadUserInfo; goPay refuses to open the pay sheet while
     * this is null.
     */
    private MyCenterPageBean myCenterPage;
    private UniversalImageLoader imageLoader = new UniversalImageLoader();
    /**
     * Created on the first goPay click and reused afterwards, so the balance and amount it shows
     * are the ones from that first click.
     */
    private BottomSheetDialog payDialog;
    /**
     * Kept in a field so the input callback can dismiss the same dialog it came from.
     */
    private Dialog passwordDialog;
    private IWXAPI wxApi;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // receives the RefreshPageEvent that other screens post (onRefreshPageEvent below)
        EventBus.getDefault().register(this);

        title.setText("订单详情");
        orderId = getIntent().getStringExtra("id");
        showPayWaySelect = getIntent().getBooleanExtra("showPayWaySelect", false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsListView.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager2);

        goodsAdapter = new ShellOrderListAdapter(this, goodsItems, null);
        goodsListView.setAdapter(goodsAdapter);
        orderMsgAdapter = new ShellOrderListAdapter(this, orderMsgItems, null);
        listView.setAdapter(orderMsgAdapter);

        loadOrder(true);

        // 60 * 60 * 1000 = 3,600,000 ms total with a 60,000 ms interval, so about sixty silent
        // reloads. Android's CountDownTimer also ticks as soon as it starts, which adds one silent
        // reload right after the dialog reload above.
        countDownTimer = new CountDownTimer(60 * 60 * 1000, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                loadOrder(false);
            }

            @Override
            public void onFinish() {

            }
        };

        countDownTimer.start();
    }

    /**
     * needDialog picks DialogResponseCallback for user-visible reloads, or the plain
     * JsonResponseHandler for timer ticks. Both branches parse the response the same way, render
     * it, and then chain loadUserInfo, so every tick also makes a user-info request.
     */
    private void loadOrder(boolean needDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderId);

        if (needDialog) {
            HttpUtils.post(this, AppConfig.bkStoreOrderDetailUrl, new DialogResponseCallback(this) {
                @Override
                public void onSuccessData(String data) {
                    super.onSuccessData(data);
                    orderDetail = new Gson().fromJson(data, ShellOrderDetailBean.class);
                    showOrderDetail();

                    loadUserInfo();
                }
            }, params);
        } else {
            HttpUtils.post(this, AppConfig.bkStoreOrderDetailUrl, new JsonResponseHandler() {
                @Override
                public void onSuccessData(String data) {
                    super.onSuccessData(data);
                    orderDetail = new Gson().fromJson(data, ShellOrderDetailBean.class);
                    showOrderDetail();

                    loadUserInfo();
                }
            }, params);
        }
    }

    /**
     * Copies the server's head image into the stored user info and caches the page bean for the
     * pay sheet. The request sends no parameters.
     */
    private void loadUserInfo() {
        HttpUtils.post(this, AppConfig.userIndexUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                myCenterPage = new Gson().fromJson(data, MyCenterPageBean.class);
                if (myCenterPage != null) {
                    UserInfoBean userInfoBean = GotGoodBargainApplication.getUserInfo();
                    userInfoBean.headimg = myCenterPage.user.headimg;
                    GotGoodBargainApplication.saveUserInfo(userInfoBean);

                    // Opens the pay sheet automatically when the caller asked for it, but only
                    // after the user data it needs is loaded. The request is consumed here, so
                    // later order refreshes do not re-show the sheet.
                    if (showPayWaySelect) {
                        showPayWaySelect = false;
                        goPay.performClick();
                    }
                }
            }
        }, null);
    }

    /**
     * Status action buttons are hidden first and then shown per status, so a refresh that moves
     * the order to a new status shows only the buttons for that status.
     */
    private void showOrderDetail() {
        // A response that parses to null leaves the whole screen as it was.
        if (orderDetail != null) {
            // The VIP frame and the seal are each shown only when their field is non-empty, and
            // the seal image is loaded only in that case.
            vipTipFrame.setVisibility(TextUtils.isEmpty(orderDetail.vip_tip) ? View.GONE : View.VISIBLE);
            vipTip.setText(orderDetail.vip_tip);
            vipSeal.setVisibility(TextUtils.isEmpty(orderDetail.img_seal) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(orderDetail.img_seal)) {
                imageLoader.displayImage(vipSeal, orderDetail.img_seal);
            }

            imageLoader.displayImage(topPic, orderDetail.status_logo);
            statusTitle.setText(orderDetail.status_txt);
            // The tip is made visible only when a status tip arrives.
            if (!TextUtils.isEmpty(orderDetail.status_tip)) {
                tip.setText(orderDetail.status_tip);
                tip.setVisibility(View.VISIBLE);
            }

            if (orderDetail.address != null) {
                userName.setText(orderDetail.address.username);
                phoneNumber.setText(orderDetail.address.phone);
                address.setText("地址：" + orderDetail.address.province + orderDetail.address.city + orderDetail.address.area + orderDetail.address.address);
            }

            // Only pay_price goes through formatTwoDecimals; the goods price and coupon amount
            // below are shown exactly as the server sent them, and the delivery fee line is fixed
            // text.
            realPayPrice.setText("￥" + StringUtil.formatTwoDecimals(orderDetail.pay_price));
            deliveryFree.setText("，含运费：¥0.00元");

            // The goods list always holds exactly one row, which wraps the whole goods object for
            // ShellOrderDetailGoodsItemView.
            goodsItems.clear();
            Pair<ItemViewType, Object> goodsItem = new Pair<ItemViewType, Object>(ItemViewType.ShellOrderDetailGoodsItemView, orderDetail.goods);
            goodsItems.add(goodsItem);
            goodsAdapter.notifyDataSetChanged();

            totalPrice.setText("￥" + orderDetail.goods_price);
            discount.setText("-￥" + orderDetail.coupon_money);
            payPrice.setText("￥" + StringUtil.formatTwoDecimals(orderDetail.pay_price));

            // Each string in order_msg becomes one message row, in server order.
            orderMsgItems.clear();
            for (String msg : orderDetail.order_msg) {
                Pair<ItemViewType, Object> orderMsgItem = new Pair<ItemViewType, Object>(ItemViewType.OrderDetailOrderMsgItemView, msg);
                orderMsgItems.add(orderMsgItem);
            }
            orderMsgAdapter.notifyDataSetChanged();

            // applyAfterSale and afterSaleProcessing are not part of this reset; the code further
            // down decides them.
            cancelOrder.setVisibility(View.GONE);
            goPay.setVisibility(View.GONE);
            seeExpressInfo.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            comment.setVisibility(View.GONE);
            // Status "1" shows cancel and pay, "2" shows cancel only, "3" adds express and
            // confirm, "4" adds express and comment, "5" shows express only. Any other value
            // leaves all five reset buttons hidden.
            switch (orderDetail.status) {
                case "1":
                    cancelOrder.setVisibility(View.VISIBLE);
                    goPay.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    cancelOrder.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    applyAfterSale.setVisibility(View.VISIBLE);
                    seeExpressInfo.setVisibility(View.VISIBLE);
                    confirm.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    applyAfterSale.setVisibility(View.VISIBLE);
                    seeExpressInfo.setVisibility(View.VISIBLE);
                    comment.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    seeExpressInfo.setVisibility(View.VISIBLE);
                    break;
            }

            // Service status "2" shows the processing label and hides the apply button. "1" and
            // "3" do the reverse, and any other non-empty value hides the label. An empty value
            // leaves both views as they were.
            if (!TextUtils.isEmpty(orderDetail.service_status)) {
                switch (orderDetail.service_status) {
                    case "1":
                    case "3":
                        afterSaleProcessing.setVisibility(View.GONE);
                        applyAfterSale.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        afterSaleProcessing.setVisibility(View.VISIBLE);
                        applyAfterSale.setVisibility(View.GONE);
                        break;
                    default:
                        afterSaleProcessing.setVisibility(View.GONE);
                        break;
                }
            }

            // Runs last, so the apply button's final visibility depends only on type: visible when
            // type is null or "1", hidden otherwise, whatever the two switches set.
            applyAfterSale.setVisibility(orderDetail.type == null || orderDetail.type.equals("1") ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.applyAfterSale, R.id.cancelOrder, R.id.goPay, R.id.confirm, R.id.comment, R.id.seeExpressInfo})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.cancelOrder:
                // The cancel-reason picker hands back a pair whose second element is the reason
                // string sent to the server.
                DialogHelper.showOrderCancelReasons(this, pair -> {
                    if (orderDetail != null) {
                        requestCancelOrder((String) pair.second);
                    }
                });
                break;
            case R.id.goPay:
                if (myCenterPage != null) {
                    // The balance is parsed from the cached user money string, and pay_price is
                    // read from the order as it stands on this first click.
                    if (payDialog == null) {
                        payDialog = DialogHelper.showPayWaySelect(this, Double.parseDouble(myCenterPage.user.money), orderDetail.pay_price, pair -> {
                            // Balance payment asks for a password first; WeChat and Alipay go
                            // straight to payOrder with a null password.
                            switch ((String) pair.second) {
                                case "balance":
                                    showPasswordDialog((String) pair.second);
                                    break;
                                case "wxpay":
                                    payOrder((String) pair.second, null);
                                    break;
                                case "alipay":
                                    payOrder((String) pair.second, null);
                                    break;
                            }
                        });
                    }

                    if (!payDialog.isShowing()) {
                        payDialog.show();
                    }
                } else {
                    ToastUtil.showToast("获取用户数据失败");
                }
                break;
            case R.id.confirm:
                // The server call is made only after the user agrees in the confirmation dialog.
                DialogHelper.showOrderConfirm(this, () -> confirmReceipt());
                break;
            case R.id.comment:
                // The appraise screen gets the order number and the goods logo.
                Bundle bundle = new Bundle();
                bundle.putString("id", orderDetail.order_no);
                bundle.putString("img", orderDetail.goods.goods_logo);
                jumpActivity(AppraiseActivity.class, bundle, true);
                break;
            case R.id.seeExpressInfo:
                bundle = new Bundle();
                bundle.putString("id", orderDetail.order_no);
                jumpActivity(ExpressInfoActivity.class, bundle, true);
                break;
            case R.id.applyAfterSale:
                bundle = new Bundle();
                bundle.putString("id", orderDetail.order_no);
                jumpActivity(ShellOrderSaleAfterApplyActivity.class, bundle, true);
                break;
        }
    }

    /**
     * Closes the password dialog before starting the pay request, so the dialog is gone while the
     * request runs.
     */
    private void showPasswordDialog(String payType) {
        passwordDialog = DialogHelper.showPasswordInput(this, new DialogHelper.InputCallback() {
            @Override
            public void onInput(String password) {
                passwordDialog.dismiss();
                payOrder(payType, password);
            }
        });
    }

    /**
     * The server labels methods "1" balance, "2" alipay and "3" wxpay. A payType outside these
     * three sends no pay_type at all.
     */
    private void payOrder(String payType, String payPwd) {
        if (payType.equals("balance") && TextUtils.isEmpty(payPwd)) {
            ToastUtil.showToast("请输入支付密码");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderId);

        switch (payType) {
            case "balance":
                params.put("pay_type", "1");
                params.put("pay_pwd", payPwd);
                break;
            case "alipay":
                params.put("pay_type", "2");
                break;
            case "wxpay":
                params.put("pay_type", "3");
                break;
        }

        // The reply's payType is spelled "wechat", not the local "wxpay", and a payType not listed
        // in the switch does nothing.
        HttpUtils.post(this, AppConfig.bkStoreOrderPayUrl, new DialogResponseCallback(OrderDetailActivity.this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                H5PayDataBean payData = new Gson().fromJson(data, H5PayDataBean.class);
                if (payData != null) {
                    switch (payData.payType) {
                        case "balance":
                            jumpToPaySuccess(payData.money, payData.order_no);
                            break;
                        case "wechat":
                            payWithWeChat(payData.payData);
                            break;
                        case "alipay":
                            payWithAlipay(payData.payOrderString);
                            break;
                    }
                } else {
                    ToastUtil.showToast("订单数据不正确");
                }
            }
        }, params);
    }

    /**
     * After a successful cancel the order is reloaded with a dialog, so the status and buttons
     * update.
     */
    private void requestCancelOrder(String cancelReason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderDetail.order_no);
        params.put("cancel_reason", cancelReason);

        HttpUtils.post(this, AppConfig.bkStoreCancelOrderUrl, new DialogResponseCallback(OrderDetailActivity.this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                loadOrder(true);
            }
        }, params);
    }

    /**
     * The success screen opens in the same callback that starts the reload, so its bundle reads
     * orderDetail before the reload returns.
     */
    private void confirmReceipt() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderDetail.order_no);

        HttpUtils.post(this, AppConfig.bkStoreReceiveOrderUrl, new DialogResponseCallback(OrderDetailActivity.this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                loadOrder(true);

                Bundle bundle = new Bundle();
                bundle.putString("id", orderDetail.order_no);
                bundle.putString("img", orderDetail.goods.goods_logo);
                jumpActivity(ShellOrderSuccessActivity.class, bundle, true);
            }
        }, params);
    }

    /**
     * Starts the H5 success screen for result with request code 1000 and passes the order number
     * under the key "orderId".
     */
    private void jumpToPaySuccess(String price, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        jumpActivityForResult(ShellOrderSuccess4H5Activity.class, bundle, 1000, true);
    }

    /**
     * The API object is created from the appid in the first WeChat pay response and reused for
     * later payments.
     */
    private void payWithWeChat(WXPayInfoBean wxPayInfo) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, wxPayInfo.appid);
        }

        // minimum WeChat API level that supports payment
        if (wxApi.getWXAppSupportAPI() < 570425345) {
            ToastUtil.showToast("您的微信版本过低，不支持支付");
        } else {
            // Each PayReq field is copied one to one from the server's prepay data, and extData is
            // fixed text.
            PayReq request = new PayReq();
            request.appId = wxPayInfo.appid;
            request.partnerId = wxPayInfo.partnerid;
            request.prepayId = wxPayInfo.prepayid;
            request.nonceStr = wxPayInfo.noncestr;
            request.timeStamp = wxPayInfo.timestamp;
            request.packageValue = wxPayInfo.packageName;
            request.sign = wxPayInfo.sign;
            request.extData = "示例商城每日签到";
            wxApi.sendReq(request);
        }

        // Logs the pay info whether or not the request was sent.
        AppLogger.logError("aaa", "weixin pay info = " + wxPayInfo.toString());
    }

    /**
     * Set as msg.what when the Alipay result is posted; handleMessage does not check what, so it
     * treats every message as a pay result.
     */
    private static final int PAY_RESULT_WHAT = 1;
    /**
     * Created during construction on the main thread, so messages are handled there and the UI can
     * be touched safely.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the result map from PayTask.payV2, wrapped so its status can be read.
            ZFBPayResult payResult = new ZFBPayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // On success the H5 success screen is opened and then this screen is left with
                // onBackPressed.
                jumpActivity(ShellOrderSuccess4H5Activity.class, bundle, true);

                onBackPressed();
            } else {
                // 判断resultStatus 为非9000则代表可能支付失败
                ToastUtil.showToast("支付失败");
                AppLogger.logError("aaa", "支付宝支付失败=" + payResult);
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and only the result goes
     * back through payHandler.
     */
    private void payWithAlipay(String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(OrderDetailActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = PAY_RESULT_WHAT;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Unregisters from EventBus and stops the reload timer, so no ticks or events reach the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        countDownTimer.cancel();
    }

    /**
     * Delivered on the main thread; only events whose pageName is "shellOrderDetail" trigger a
     * reload, and that reload shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPageEvent(EventBusEvents.RefreshPageEvent event) {
        if (event.pageName.equals("shellOrderDetail")) {
            loadOrder(true);
        }
    }
}
