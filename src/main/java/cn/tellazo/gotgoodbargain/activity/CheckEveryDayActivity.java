/*
 * Runs the daily check-in screen: it loads the activity page from the server, fills in the prize
 * pool, participant counts, today's three featured users and the four pay amounts, and lets the
 * user join, pay or share. Joining opens a pay panel. The chosen amount and method are held in
 * payMoney and payType. Submitting posts them, with a password for balance payments, and then
 * either finishes at once, hands the order to Alipay on a background thread, or hands it to
 * WeChat, whose result comes back as a REFRESH_ACTION broadcast. Sharing renders a card view to a
 * PNG and sends it to WeChat, QQ or Qzone; for a user who has not checked in today, coming back to
 * the screen afterwards posts the check-in. Payment responses, that check-in and the end of the
 * join countdown each reload the page data.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.interfaces.PermissionCallback;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.ShareUtils;
import cn.tellazo.base.util.StringUtil;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.CheckEverydayPageBean;
import cn.tellazo.gotgoodbargain.model.PayInfoBean;
import cn.tellazo.gotgoodbargain.model.WXPayInfoBean;
import cn.tellazo.gotgoodbargain.model.ZFBPayResult;

import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.RoundLayout;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class CheckEveryDayActivity extends NetBaseAppCompatActivity implements DialogHelper.InputCallback {

    //刷新动作的广播
    public static final String REFRESH_ACTION = "cn.tellazo.gotgoodbargain.action.ACTION_REFRESH_CHECK_EVERYDAY_PAGE";

    @BindView(R.id.tv_titleBarText)
    TextView titleTv;


    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.peopleNum)
    TextView peopleNum;

    @BindView(R.id.joinBtn)
    TextView joinBtn;

    @BindView(R.id.num)
    TextView num;

    @BindView(R.id.earnMoney)
    TextView earnMoney;

    /**
     * Path of the most recently captured share image. It stays null until saveSharePicture's
     * permission callback runs, and shareToPlatform reads it.
     */
    private String sharePicPath;


    //显示即算倒计时的定时器
    private CountDownTimer countDownTimer;

    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tip2)
    TextView tip2;


    @BindView(R.id.activityTime)
    TextView activityTime;

    @BindView(R.id.headPicLeft)
    CircleImageView headPicLeft;

    @BindView(R.id.nameLeft)
    TextView nameLeft;

    @BindView(R.id.valueLeft)
    TextView valueLeft;

    @BindView(R.id.headPic1)
    CircleImageView headPic1;

    @BindView(R.id.name1)
    TextView name1;

    @BindView(R.id.value1)
    TextView value1;

    @BindView(R.id.headPicRight)
    CircleImageView headPicRight;

    @BindView(R.id.nameRight)
    TextView nameRight;

    @BindView(R.id.valueRight)
    TextView valueRight;

    @BindView(R.id.money1)
    TextView money1;

    @BindView(R.id.money2)
    TextView money2;

    @BindView(R.id.money3)
    TextView money3;

    @BindView(R.id.money4)
    TextView money4;

    @BindView(R.id.tip3)
    TextView tip3;

    @BindView(R.id.balanceMoney)
    TextView balanceMoney;

    @BindView(R.id.lable1)
    TextView lable1;

    @BindView(R.id.lable2)
    TextView lable2;

    @BindView(R.id.lable3)
    TextView lable3;

    @BindView(R.id.lable4)
    TextView lable4;

    @BindView(R.id.paySubmit)
    TextView paySubmit;

    @BindView(R.id.payFrame)
    RelativeLayout payFrame;

    @BindView(R.id.payCancelBtn)
    TextView payCancelBtn;

    @BindView(R.id.payOneFrame)
    LinearLayout payOneFrame;

    @BindView(R.id.payTwoFrame)
    LinearLayout payTwoFrame;

    @BindView(R.id.payThreeFrame)
    LinearLayout payThreeFrame;

    @BindView(R.id.payFourFrame)
    LinearLayout payFourFrame;

    @BindView(R.id.payMethodBalanceFrame)
    RelativeLayout payMethodBalanceFrame;

    @BindView(R.id.payMethodZFBFrame)
    RelativeLayout payMethodZFBFrame;

    @BindView(R.id.payMethodWXFrame)
    RelativeLayout payMethodWXFrame;

    @BindView(R.id.shareFrame)
    ScrollView shareFrame;

    @BindView(R.id.shareMoney)
    TextView shareMoney;

    @BindView(R.id.sharePeopleNum)
    TextView sharePeopleNum;

    @BindView(R.id.shareEarnMoney)
    TextView shareEarnMoney;

    @BindView(R.id.shareUserCheckTimes)
    TextView shareUserCheckTimes;

    //支付类型（1=余额，2=支付宝，3=微信）默认余额
    private String payType;

    /**
     * Text of the selected amount view, sent as the money parameter. It is null until bindPageData
     * first binds the amounts; after that the amount frames and each reload keep it in step with
     * the highlighted frame.
     */
    private String payMoney;

    //用来生成分享时候的背景图
    @BindView(R.id.sharePicFrame)
    RoundLayout sharePicFrame;

    private UniversalImageLoader imageLoader;
    private PayResultReceiver payResultReceiver;

    /**
     * Latest parsed page response, replaced on every load. The pay panel only opens from joinBtn
     * when this and its activity are non-null, which is what lets submitPayment read
     * pageBean.activity.id without a check.
     */
    private CheckEverydayPageBean pageBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_every_day);


        ButterKnife.bind(this);

        titleTv.setText("每日打卡");


        imageLoader = new UniversalImageLoader();

        headPic1.setBorderColorResource(R.color.colorEC9403);
        headPic1.setBorderWidth(4);

        headPicLeft.setBorderColorResource(R.color.colorE64141);
        headPicLeft.setBorderWidth(4);

        headPicRight.setBorderColorResource(R.color.colorE64141);
        headPicRight.setBorderWidth(4);

        // These default selections match payType "1" and the first amount frame, so the panel
        // opens with balance and the first amount already chosen; payMoney itself is filled in
        // later, by bindPageData, from whichever frame is selected.
        payOneFrame.setSelected(true);
        payMethodBalanceFrame.setSelected(true);
        payType = "1";


        payResultReceiver = new PayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_ACTION);
        // Registered here and unregistered in onDestroy; WeChat payment results reach this screen
        // through this action.
        registerReceiver(payResultReceiver, intentFilter);

        loadPageData();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Set only when the user shared from status "3". The flag is cleared as soon as the
        // request is posted, not when it succeeds, so each return from sharing sends at most one
        // check-in.
        if (needRefresh) {
            HttpUtils.post(this, AppConfig.signinSignInUrl, new DialogResponseCallback(this) {
                @Override
                public void showToast(String msg) {
                    super.showToast(msg);
                    DialogHelper.showCheckInSuccess(CheckEveryDayActivity.this);
                    loadPageData();
                }
            }, null);

            needRefresh = false;
        }
    }

    //从分享页返回后是否需要调用打卡接口
    private boolean needRefresh = false;


    @OnClick({R.id.iv_back, R.id.joinBtn, R.id.payMethodZFBFrame,
            R.id.payMethodBalanceFrame, R.id.wechatBtn, R.id.wechatCircleBtn,
            R.id.qqZoneBtn, R.id.qqBtn, R.id.savePicBtn,
            R.id.payMethodWXFrame, R.id.paySubmit, R.id.payOneFrame,
            R.id.payTwoFrame, R.id.payThreeFrame, R.id.payFourFrame,
            R.id.payCancelBtn, R.id.seeMoreBtn})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.joinBtn: {

                if (pageBean != null && pageBean.activity != null) {
                    // Status "3" sets needRefresh so onResume posts the check-in after the user
                    // comes back from sharing. Status "4" opens the same share panel without that
                    // follow-up. Status "2" and any other value do nothing here, because the
                    // button is then showing the countdown.
                    switch (pageBean.activity.activity_user_status) {//签到按钮状态（1=参与，2=即参与，3=今日无打卡，4=继续打卡）
                        case "1":
                            payFrame.setVisibility(View.VISIBLE);
                            break;
                        case "4":
                            needRefresh = false;
                            showShareFrame();

                            break;
                        case "3":
                            needRefresh = true;
                            showShareFrame();

                            break;
                    }
                }
                return;
            }
            case R.id.payMethodZFBFrame:
                payType = "2";
                clearPayMethodSelection();
                payMethodZFBFrame.setSelected(true);
                break;
            case R.id.payMethodBalanceFrame:
                payType = "1";
                clearPayMethodSelection();
                payMethodBalanceFrame.setSelected(true);
                break;
            case R.id.payMethodWXFrame:
                payType = "3";
                clearPayMethodSelection();
                payMethodWXFrame.setSelected(true);
                break;
            case R.id.paySubmit:
                //如果是余额支付，需要输入支付密码
                if (payType.equals("1")) {
                    showPayDialog();
                } else {
                    submitPayment();
                }


                break;

            case R.id.payOneFrame:
                // Each amount frame copies the text shown in its own amount view, so the submitted
                // money is exactly what the user sees. The helper clears all four highlights
                // before the chosen one is set.
                payMoney = money1.getText().toString();
                clearMoneySelection();
                payOneFrame.setSelected(true);
                break;
            case R.id.payTwoFrame:
                payMoney = money2.getText().toString();
                clearMoneySelection();
                payTwoFrame.setSelected(true);
                break;
            case R.id.payThreeFrame:
                payMoney = money3.getText().toString();
                clearMoneySelection();
                payThreeFrame.setSelected(true);
                break;
            case R.id.payFourFrame:
                payMoney = money4.getText().toString();
                clearMoneySelection();
                payFourFrame.setSelected(true);
                break;
            case R.id.payCancelBtn:
                payFrame.setVisibility(View.GONE);
                break;
            case R.id.wechatBtn: {
                // saveSharePicture runs first because shareToPlatform sends the file at
                // sharePicPath, which only the save step sets. The share panel is hidden straight
                // after both calls.
                saveSharePicture();
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                shareFrame.setVisibility(View.GONE);
            }
            break;

            case R.id.wechatCircleBtn: {
                saveSharePicture();
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);

                shareFrame.setVisibility(View.GONE);
            }
            break;

            case R.id.qqZoneBtn: {
                saveSharePicture();
                shareToPlatform(SHARE_MEDIA.QZONE);
                shareFrame.setVisibility(View.GONE);
            }
            break;

            case R.id.qqBtn: {
                saveSharePicture();
                shareToPlatform(SHARE_MEDIA.QQ);
                shareFrame.setVisibility(View.GONE);
            }

            break;

            case R.id.savePicBtn: {
                saveSharePicture();
                // The toast is shown straight away and does not wait for the permission grant or
                // the capture.
                show("已下载并保留在本地相册");
                shareFrame.setVisibility(View.GONE);
            }
            break;
            case R.id.seeMoreBtn:
                Bundle bundle = new Bundle();
                // The record screen receives the whole page bean, so CheckEverydayPageBean has to
                // stay Serializable for putSerializable to accept it.
                bundle.putSerializable("bean", pageBean);
                jumpActivity(MyCheckEverydayRecordActivity.class, bundle, true);
                break;
        }
    }

    private Dialog payDialog;

    private void showPayDialog() {
        // The dialog is kept so the payment response can dismiss it. Its entered text comes back
        // through onInput, which then submits.
        payDialog = DialogHelper.showPasswordInput(CheckEveryDayActivity.this, CheckEveryDayActivity.this);
    }

    private String payPassword;

    private void submitPayment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pay_type", payType);//支付类型（1=余额，2=支付宝，3=微信）默认余额
        params.put("money", payMoney);//支付金额
        // This relies on pageBean having loaded, which the joinBtn check guarantees before the pay
        // panel can be opened.
        params.put("activity_id", pageBean.activity.id);//活动id

        if (payType.equals("1")) {
            params.put("pay_pwd", payPassword);//支付密码（余额支付时候，必传，科学支付时候，不传）
        }
        HttpUtils.post(CheckEveryDayActivity.this, AppConfig.signinRegUrl, new DialogResponseCallback(CheckEveryDayActivity.this) {

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                // The body must parse into PayInfoBean. Balance and Alipay payments use payData,
                // while WeChat uses wxPayData.
                PayInfoBean p = new Gson().fromJson(msg, PayInfoBean.class);
                if (p != null && (!TextUtils.isEmpty(p.payData) || p.wxPayData != null)) {

                    switch (payType) {
                        case "1":
                            // For a balance payment, only the literal "true" counts as paid; any
                            // other value falls through without a message.
                            if (p.payData.equals("true")) {
                                jumpActivity(CheckEverydayPaySuccessActivity.class, false);
                                onBackPressed();
                            }
                            break;
                        case "2":
                            startAlipayPay(p.payData);
                            break;
                        case "3":
                            startWeixinPay(p.wxPayData);
                            break;
                    }
                } else {
                    ToastUtil.showToast("获取支付凭证信息失败");
                }


                // The password dialog is dismissed and the page reloaded whatever the outcome, so
                // balances and status update after every response.
                if (payDialog != null) {
                    payDialog.dismiss();
                }

                loadPageData();
            }
        }, params);
    }


    private IWXAPI wxApi;

    /**
     * 微信支付
     *
     * @param info
     */
    private void startWeixinPay(WXPayInfoBean info) {
        // The API is created once with the app id from the first WeChat response and reused for
        // later payments.
        if (wxApi == null)
            wxApi = WXAPIFactory.createWXAPI(this, info.appid);


        //支付所需的最低微信版本
        if (wxApi.getWXAppSupportAPI() < 570425345) {
            ToastUtil.showToast("您的微信版本过低，不支持支付");
        } else {
            PayReq request = new PayReq();
            request.appId = info.appid;
            request.partnerId = info.partnerid;
            request.prepayId = info.prepayid;
            request.nonceStr = info.noncestr;
            request.timeStamp = info.timestamp;
            request.packageValue = info.packageName;
            request.sign = info.sign;
            request.extData = "粉橙时代每日签到";
            wxApi.sendReq(request);//调用微信支付
        }

        AppLogger.logError("aaa", "weixin pay info = " + info.toString());
    }


    private static final int PAY_WHAT = 1;

    /**
     * A Handler made without arguments binds to the looper of the thread that creates it. That is
     * the main thread, because this field is initialised while the activity is constructed, so
     * handleMessage can touch views.
     */
    private Handler alipayHandler = new Handler() {
        public void handleMessage(Message msg) {

            // msg.obj is the result map that payV2 returned on the pay thread.
            ZFBPayResult payResult = new ZFBPayResult((Map<String, String>) msg.obj);
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            String resultInfo = payResult.getResult();

            String resultStatus = payResult.getResultStatus();

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                payFrame.setVisibility(View.GONE);
                // On success the panel is hidden, the result page opens, and this screen closes.
                jumpActivity(CheckEverydayPaySuccessActivity.class, false);
                onBackPressed();
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                ToastUtil.showToast("支付失败");
                AppLogger.logError("aaa", "支付宝支付失败=" + payResult);
            }
        }

        ;
    };

    /**
     * 开启支付宝支付
     *
     * @param orderInfo 后台获取的支付凭证
     */
    private void startAlipayPay(String orderInfo) {
        // payV2 blocks until Alipay returns, so it runs on a new thread and the result map is
        // passed back to the main thread through alipayHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(CheckEveryDayActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = PAY_WHAT;
            msg.obj = result;
            alipayHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * The caller clears all four amount frames first and then selects one, so only a single amount
     * is ever highlighted.
     */
    private void clearMoneySelection() {
        payOneFrame.setSelected(false);
        payTwoFrame.setSelected(false);
        payThreeFrame.setSelected(false);
        payFourFrame.setSelected(false);
    }


    /**
     * Works the same way as clearMoneySelection, but for the three pay-method frames.
     */
    private void clearPayMethodSelection() {
        payMethodBalanceFrame.setSelected(false);
        payMethodZFBFrame.setSelected(false);
        payMethodWXFrame.setSelected(false);
    }

    /**
     * Posts with no parameters and replaces pageBean with the parsed body. bindPageData skips all
     * binding when the body parses to null or has no activity.
     */
    private void loadPageData() {
        HttpUtils.post(this, AppConfig.signinIndexUrl, new DialogResponseCallback(this) {
            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                pageBean = new Gson().fromJson(msg, CheckEverydayPageBean.class);
                bindPageData();
            }
        }, null);
    }


    private void showShareFrame() {
        shareFrame.setVisibility(View.VISIBLE);
    }

    private void bindPageData() {

        if (pageBean != null && pageBean.activity != null) {
            money.setText(pageBean.activity.total_money);
            shareMoney.setText(pageBean.activity.total_money);

            // The participant count is rendered through Html so the number shows in red inside the
            // sentence.
            peopleNum.setText(Html.fromHtml("当前参与人数<font color='#E64141'>" + pageBean.activity.people_num +
                    "</font>人"));

            sharePeopleNum.setText(Html.fromHtml("当前参与人数<font color='#E64141'>" + pageBean.activity.people_num +
                    "</font>人"));

            num.setText(String.valueOf(pageBean.my_score.morning_times));
            earnMoney.setText(String.valueOf(pageBean.my_score.gain_money));

            shareEarnMoney.setText(String.valueOf(pageBean.my_score.gain_money));

            shareUserCheckTimes.setText(
                    "我已累计打卡" + pageBean.my_score.morning_times +
                            "天，获得了");

            //按钮状态,(1=参与，2=即参与，3=今日无打卡，4=继续打卡)
            joinBtn.setText(pageBean.activity.activity_btn_txt);

            // Both tip views are given tip_txt1.
            tip.setText(pageBean.tip_txt1);
            tip2.setText(pageBean.tip_txt1);

            activityTime.setText("参与 " + pageBean.activity.signin_time_label + " " +
                    pageBean.activity.signin_start_time_label + "~" + pageBean.activity.signin_end_time_label);


            tip3.setText(pageBean.pay_txt);

            // The countdown replaces the server's button text with a live timer while the user's
            // status is "2".
            if (pageBean.activity.activity_user_status.equals("2")) {
                //即将参与
                startCountDown();
            }


            // The featured users fill three slots. user2 goes in the middle (headPic1, the orange
            // border set in onCreate), user1 on the left and user3 on the right. A missing user
            // leaves that slot unchanged.
            if (pageBean.today_activity_record != null) {
                if (pageBean.today_activity_record.user2 != null) {
                    imageLoader.displayImage(headPic1, pageBean.today_activity_record.user2.headimg);
                    name1.setText(pageBean.today_activity_record.user2.nickname);
                    value1.setText(pageBean.today_activity_record.user2.txt);

                }

                if (pageBean.today_activity_record.user3 != null) {
                    imageLoader.displayImage(headPicRight, pageBean.today_activity_record.user3.headimg);
                    nameRight.setText(pageBean.today_activity_record.user3.nickname);
                    valueRight.setText(pageBean.today_activity_record.user3.txt);

                }

                if (pageBean.today_activity_record.user1 != null) {
                    imageLoader.displayImage(headPicLeft, pageBean.today_activity_record.user1.headimg);
                    nameLeft.setText(pageBean.today_activity_record.user1.nickname);
                    valueLeft.setText(pageBean.today_activity_record.user1.txt);
                }
            }


            if (pageBean.money_cate != null) {

                // Indexes 0 to 2 fill slots one to three, and any later index writes slot four
                // from element 3. With four entries, i = 3 fills money4 and lable4.
                for (int i = 0; i < pageBean.money_cate.size(); i++) {
                    if (i == 0) {
                        money1.setText(pageBean.money_cate.get(0).money + "");
                        lable1.setText(pageBean.money_cate.get(0).txt);

                    } else if (i == 1) {
                        money2.setText(pageBean.money_cate.get(1).money + "");
                        lable2.setText(pageBean.money_cate.get(1).txt);
                    } else if (i == 2) {
                        money3.setText(pageBean.money_cate.get(2).money + "");
                        lable3.setText(pageBean.money_cate.get(2).txt);
                    } else {
                        money4.setText(pageBean.money_cate.get(3).money + "");
                        lable4.setText(pageBean.money_cate.get(3).txt);
                    }
                }
                // The amount to pay is the one shown selected, which a reload keeps.
                TextView chosen = payTwoFrame.isSelected() ? money2 : payThreeFrame.isSelected() ? money3
                        : payFourFrame.isSelected() ? money4 : money1;
                payMoney = chosen.getText().toString();
            }

            // The available balance is shown inside the label text on the balance pay option.
            balanceMoney.setText("粉橙时代可用余额（" + pageBean.user_money + "元）");

        }
    }

    private void startCountDown() {
        // signin_surplus_time is in seconds. It is widened to long before multiplying, so large
        // values do not overflow int; ticks come once per second.
        countDownTimer = new CountDownTimer((long) pageBean.activity.signin_surplus_time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The default zone's raw offset is taken off the remaining milliseconds before
                // formatting. For example, at UTC+8 with 90,000 ms left, t = 90,000 − 28,800,000.
                long t = millisUntilFinished - TimeZone.getDefault().getRawOffset();

                String s2 = StringUtil.formatDate("HH:mm:ss", t);
                joinBtn.setText("打卡倒计时：" + s2);


            }

            @Override
            public void onFinish() {
                //倒计时结束以后，重新加载数据
                loadPageData();
            }
        }.start();
    }

    //当选择图片分享或者保存图片到本机相册时，需要把 分享图片的区域绘制成图片保存到本地
    private void saveSharePicture() {
        // Everything after the permission grant happens in the callback, so no file is written and
        // sharePicPath stays unchanged if the permission is refused.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 202, "需要保存图片在设备，请授予权限。", new PermissionCallback() {

            @Override
            public void hasGotPermissions(int requestCode) {
                AppLogger.logError("", "*********************");

                // The file name carries only the formatted date, so saves made on the same day use
                // the same path.
                sharePicPath = AppConfig.imageDir + "myCheckEveryday_" +
                        StringUtil.formatDate("yyyy-mm-dd", System.currentTimeMillis()) +
                        ".png";

                // Renders the share card view into the PNG at sharePicPath.
                DisplayUtils.captureView(sharePicFrame, sharePicPath);

                //刷新相册
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(sharePicPath))));


            }
        });

    }

    //分享监听
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // These toasts report only the UMeng single-image shares; the WeChat path goes through
            // ShareUtils and does not use this listener.
            Toast.makeText(CheckEveryDayActivity.this, "成功了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CheckEveryDayActivity.this, "失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CheckEveryDayActivity.this, "取消了", Toast.LENGTH_SHORT).show();
        }
    };


    //分享到某个平台
    private void shareToPlatform(SHARE_MEDIA platform) {

        // Storage permission is requested again here because the shared image is read from a file.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001, "第三方登录需要以下权限", new PermissionCallback() {
            @Override
            public void hasGotPermissions(int requestCode) {
                // Both WeChat targets get a one-element path list through ShareUtils. QQ and Qzone
                // send the single PNG through a UMeng ShareAction that reports back to
                // shareListener.
                if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(sharePicPath);
                    //微信平台分享多张图片
                    ShareUtils.shareImagesToWeChat(CheckEveryDayActivity.this, platform, "", list);
                } else {

                    ToastUtil.showToast("当前平台不支持多图分享，我们将分享一张图片，如需分享多图请手动进行分享");

                    UMImage image = new UMImage(CheckEveryDayActivity.this, new File(sharePicPath));

                    image.compressStyle = UMImage.CompressStyle.SCALE;
                    image.compressStyle = UMImage.CompressStyle.QUALITY;
                    image.compressFormat = Bitmap.CompressFormat.PNG;

                    new ShareAction(CheckEveryDayActivity.this)
                            .withMedia(image)
                            .setPlatform(platform)
                            .setCallback(shareListener)
                            .share();

                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the onFinish reload after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (payResultReceiver != null) {
            // Matches the registration in onCreate.
            unregisterReceiver(payResultReceiver);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press while the share or pay panel is showing hides both panels and consumes the
        // event, so the first back press never leaves the screen.
        if (shareFrame.getVisibility() == View.VISIBLE || payFrame.getVisibility() == View.VISIBLE) {
            shareFrame.setVisibility(View.GONE);
            payFrame.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onInput(String msg) {
        // Called by the password dialog. The password is stored first because submitPayment reads
        // it for balance payments.
        payPassword = msg;
        submitPayment();
    }


    /**
     * Any broadcast on REFRESH_ACTION hides the pay panel. Only a code of 0 counts as a paid
     * WeChat order: it opens the result page and closes this screen.
     */
    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            CheckEveryDayActivity.this.payFrame.setVisibility(View.GONE);

            // The default is non-zero, so an intent without a code is not taken as success.
            int code = intent.getIntExtra("code", -12131);
            AppLogger.logError("aaaa", "weixin pay result code = " + code);
            if (code == 0) {
                jumpActivity(CheckEverydayPaySuccessActivity.class, false);
                onBackPressed();
            }
        }
    }
}
