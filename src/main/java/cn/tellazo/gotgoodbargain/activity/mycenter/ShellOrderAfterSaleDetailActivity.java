/*
 * Shows one after-sale request for a shell-store order. onCreate binds the layout, registers with
 * EventBus and reads the request id from the intent extra "id". loadDetail then posts that id to
 * the detail endpoint, parses the reply with Gson into detailBean, and calls refreshView to fill
 * the status header, prices, goods list, description list and bottom buttons. The bottom buttons,
 * chosen by order_service.status, either open follow-up screens with fields of detailBean or
 * cancel the request. A successful cancel shows a two-second dialog that back cannot close, and
 * dismissing it reloads the page.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.StringUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.ShellOrderListAdapter;
import cn.tellazo.gotgoodbargain.model.EventBusEvents;
import cn.tellazo.gotgoodbargain.model.ShellOrderSaleAfterDetailBean;
import cn.tellazo.base.dialog.CircleLoadingDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShellOrderAfterSaleDetailActivity extends NetBaseAppCompatActivity {
    /**
     * Holds one row per string in order_service.desc_arr; goodsListView holds the goods row.
     */
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.topPic)
    ImageView topPic;
    @BindView(R.id.statusTitle)
    TextView statusTitle;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.goodsList)
    RecyclerView goodsListView;
    @BindView(R.id.realPayPrice)
    TextView realPayPrice;
    @BindView(R.id.deliveryFree)
    TextView deliveryFree;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.payPrice)
    TextView payPrice;
    @BindView(R.id.backNo)
    TextView backNo;
    @BindView(R.id.backReason)
    TextView backReason;
    /**
     * Bound to R.id.backMoney and filled with the refund amount.
     */
    @BindView(R.id.backMoney)
    TextView backMonehy;
    @BindView(R.id.backTime)
    TextView backTime;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.bottomFrame)
    LinearLayout bottomFrame;
    @BindView(R.id.cancelApply)
    TextView cancelApply;
    @BindView(R.id.modifyApply)
    TextView modifyApply;
    @BindView(R.id.sendGoods)
    TextView sendGoods;
    @BindView(R.id.modifyNum)
    TextView modifyNum;

    /**
     * Created together with loadingDialog2 in showCancelSuccessDialog; its onFinish dismisses that
     * dialog, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private Dialog loadingDialog2;

    /**
     * Comes from the intent extra "id" and is sent as "id" to both the detail request and the
     * cancel request.
     */
    private String orderId;
    private ShellOrderListAdapter goodsAdapter;
    /**
     * The list passed to goodsAdapter; refreshView clears and refills this same instance because
     * the adapter reads from the list it was constructed with.
     */
    private List<Pair<ItemViewType, Object>> goodsItems = new ArrayList<>();

    private ShellOrderListAdapter descAdapter;
    /**
     * The list passed to descAdapter, refilled in place for the same reason as goodsItems.
     */
    private List<Pair<ItemViewType, Object>> descItems = new ArrayList<>();

    /**
     * Latest parsed detail reply, replaced on each successful load and read by the history,
     * modify, send-goods and modify-number branches of click.
     */
    private ShellOrderSaleAfterDetailBean detailBean;
    private UniversalImageLoader imageLoader = new UniversalImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell_order_after_sale_detail);
        ButterKnife.bind(this);
        // receives the RefreshPageEvent that the express-number screen posts (onRefreshPageEvent below)
        EventBus.getDefault().register(this);
        title.setText("售后详情");
        orderId = getIntent().getStringExtra("id");

        // Each RecyclerView gets its own LayoutManager instance, because a single manager cannot
        // be attached to two RecyclerViews.
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(this);
        layoutManager0.setOrientation(OrientationHelper.VERTICAL);
        goodsListView.setLayoutManager(layoutManager0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        listView.setLayoutManager(layoutManager);

        goodsAdapter = new ShellOrderListAdapter(this, goodsItems, null);
        goodsListView.setAdapter(goodsAdapter);

        descAdapter = new ShellOrderListAdapter(this, descItems, null);
        listView.setAdapter(descAdapter);

        // The first load uses the dialog-backed callback.
        loadDetail(true);
    }

    /**
     * showDialog only picks the response handler: true uses DialogResponseCallback tied to this
     * activity, and false uses a plain JsonResponseHandler for the refresh from
     * onRefreshPageEvent. Both success paths replace detailBean with the parsed reply and redraw.
     */
    private void loadDetail(boolean showDialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orderId);
        if (showDialog) {
            HttpUtils.post(this, AppConfig.bkStoreServiceDetailUrl, new DialogResponseCallback(this) {
                @Override
                public void onSuccessData(String success) {
                    super.onSuccessData(success);
                    detailBean = new Gson().fromJson(success, ShellOrderSaleAfterDetailBean.class);
                    refreshView();
                }
            }, map);
        } else {
            HttpUtils.post(this, AppConfig.bkStoreServiceDetailUrl, new JsonResponseHandler() {
                @Override
                public void onSuccessData(String data) {
                    super.onSuccessData(data);
                    detailBean = new Gson().fromJson(data, ShellOrderSaleAfterDetailBean.class);
                    refreshView();
                }
            }, map);
        }

    }

    private void refreshView() {
        if (detailBean != null) {
            // TextUtils.isEmpty covers both null and "", so either one hides the header image.
            topPic.setVisibility(!TextUtils.isEmpty(detailBean.order_service.status_logo) ? View.VISIBLE : View.GONE);
            imageLoader.displayImage(topPic, detailBean.order_service.status_logo);
            statusTitle.setText(detailBean.order_service.status_tip);

            msg.setText(detailBean.order_service.status_txt);
            // money is shown as received, while the order prices below go through
            // StringUtil.formatTwoDecimals.
            money.setText("￥" + detailBean.order_service.money);
            realPayPrice.setText("￥" + StringUtil.formatTwoDecimals(detailBean.order.pay_price));
            deliveryFree.setText("，含运费：¥0.00元");
            // The goods list always ends with exactly one row: a single pair that wraps
            // detailBean.goods as a whole.
            goodsItems.clear();
            Pair<ItemViewType, Object> pair = new Pair<>(ItemViewType.ShellOrderDetailGoodsItemView, detailBean.goods);
            goodsItems.add(pair);
            goodsAdapter.notifyDataSetChanged();
            totalPrice.setText("￥" + StringUtil.formatTwoDecimals(detailBean.order.goods_price));
            discount.setText("-￥" + StringUtil.formatTwoDecimals(detailBean.order.coupon_money));
            payPrice.setText("￥" + StringUtil.formatTwoDecimals(detailBean.order.pay_price));

            descItems.clear();
            // One description row per string, in array order; an empty desc_arr leaves the list
            // empty.
            for (String d : detailBean.order_service.desc_arr) {
                Pair<ItemViewType, Object> pair0 = new Pair<>(ItemViewType.ShellOrderSaleAfterTipItemView, d);
                descItems.add(pair0);
            }
            descAdapter.notifyDataSetChanged();

            backNo.setText("退款编号:" + detailBean.order_service.refund_no);
            backMonehy.setText("退款金额:￥" + detailBean.order_service.money);
            backTime.setText("申请时间:" + detailBean.order_service.create_time);
            backReason.setText("退款原因:" + detailBean.order_service.reason);

            // All four buttons are hidden first, so each refresh starts from the same state and
            // only the branches below show buttons again; without this, buttons from an earlier
            // status would stay visible after a reload.
            modifyApply.setVisibility(View.GONE);
            modifyNum.setVisibility(View.GONE);
            sendGoods.setVisibility(View.GONE);
            cancelApply.setVisibility(View.GONE);

            // Traced mapping: "4" or "5" hide the whole bar; "1" shows cancel and modify; "2"
            // shows send goods; "3" shows modify number. "0", or any other value, leaves the bar
            // visible with no buttons. For example, status "2" ends with bottomFrame and sendGoods
            // visible and the other three buttons gone.
            if (detailBean.order_service.status.equals("4") || detailBean.order_service.status.equals("5")) {
                bottomFrame.setVisibility(View.GONE);
            } else {
                bottomFrame.setVisibility(View.VISIBLE);

                if (detailBean.order_service.status.equals("1")) {
                    cancelApply.setVisibility(View.VISIBLE);
                    modifyApply.setVisibility(View.VISIBLE);
                }

                if (detailBean.order_service.status.equals("2")) {
                    sendGoods.setVisibility(View.VISIBLE);
                }

                if (detailBean.order_service.status.equals("3")) {
                    modifyNum.setVisibility(View.VISIBLE);

                }

                if(detailBean.order_service.status.equals("0")){
                    modifyNum.setVisibility(View.GONE);
                    cancelApply.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The binding class routes all six ids here, and the branch is chosen by the clicked view's
     * id.
     */
    @OnClick({R.id.iv_back, R.id.historyFrame, R.id.cancelApply, R.id.modifyApply, R.id.sendGoods, R.id.modifyNum})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.historyFrame:
                // The negotiation history screen receives the whole detailBean as a Serializable
                // under "bean".
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", detailBean);
                jumpActivity(NegotiationHistoryActivity.class, bundle, true);
                break;
            case R.id.cancelApply:
                // The cancel request is sent only after the user confirms in the dialog.
                DialogHelper.showCancelSaleAfterConfirm(this, () -> requestCancelApply());
                break;
            case R.id.modifyApply:
                // Opens the apply screen in modify mode, with the order number as "id" and the
                // after-sale id as "saleAfterId". This screen then closes itself through
                // onBackPressed, which returns early only while the cancel dialog is showing.
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", detailBean.order_service.order_no);
                bundle1.putString("saleAfterId", detailBean.order_service.id);
                bundle1.putBoolean("isModify", true);
                jumpActivity(ShellOrderSaleAfterApplyActivity.class, bundle1, true);
                onBackPressed();
                break;
            case R.id.sendGoods:
                // The send-goods and modify-number branches open the same screen with the
                // after-sale id and the service address; they differ only in the "type" value,
                // "send" or "modify".
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", detailBean.order_service.id);
                bundle2.putString("type", "send");
                bundle2.putSerializable("address", detailBean.service_address);
                jumpActivity(ShellOrderSaleAfterSetExpressNumActivity.class, bundle2, true);
                break;
            case R.id.modifyNum:
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", detailBean.order_service.id);
                bundle3.putString("type", "modify");
                bundle3.putSerializable("address", detailBean.service_address);
                jumpActivity(ShellOrderSaleAfterSetExpressNumActivity.class, bundle3, true);
                break;
            default:
                break;
        }
    }

    /**
     * Sends orderId from the intent rather than any field of detailBean.
     */
    private void requestCancelApply() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orderId);
        HttpUtils.post(this, AppConfig.bkStoreCancelServiceUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String success) {
                super.onSuccessData(success);
                // Success only shows the timed dialog; the page reload happens when that dialog is
                // dismissed.
                showCancelSuccessDialog();

            }
        }, map);
    }

    //取消售后成功弹框
    private void showCancelSuccessDialog() {
        // onTick is empty; the only effect is onFinish dismissing the dialog about 2000 ms after
        // start().
        countDownTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                loadingDialog2.dismiss();
            }
        };
        loadingDialog2 = new CircleLoadingDialog(this, R.style.basedDialogStyle);
        loadingDialog2.show();
        // The dialog cannot be cancelled by back or an outside touch, so only the timer or
        // onDestroy dismisses it; onBackPressed also refuses to leave while it is showing.
        loadingDialog2.setCancelable(false);
        loadingDialog2.setCanceledOnTouchOutside(false);
        // A timer dismissal starts a fresh load with the dialog callback, so the page then shows
        // the updated status.
        loadingDialog2.setOnDismissListener(di -> {
            loadDetail(true);
        });
        countDownTimer.start();

    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the cancel dialog is up; otherwise the default back handling runs,
        // and a pending timer is cancelled so its onFinish cannot fire afterwards.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) return;
        super.onBackPressed();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and the dismiss listener removed before dismissing, so closing
        // the dialog here does not start loadDetail while the activity is being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (loadingDialog2 != null) {
            loadingDialog2.setOnDismissListener(null);
            loadingDialog2.dismiss();
        }
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so refreshView can touch views; events with any other pageName
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPageEvent(EventBusEvents.RefreshPageEvent refreshPageEvent) {
        if (refreshPageEvent.pageName.equals("afterSaleDetail")) {
            loadDetail(false);
        }
    }
}
