/*
 * Shows the signed-in user's personal center: profile, invite code, earnings figures and an advert
 * banner, all from one POST to AppConfig.MY_CENTER_URL. lazyLoad and pull-to-refresh both call
 * loadMyCenterPage, which parses the reply into centerPage, copies the avatar URL into the stored
 * user info and calls bindPageData to fill the views. centerPage is the state shared with the
 * click handler, which routes each button to an activity and reads the loaded user data for copy,
 * withdraw and settings. Until a reply has been parsed, centerPage is null and those three
 * handlers fall back or do nothing.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.ServiceCodeActivity;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.activity.login.PhoneCheckActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.BalanceRecordListActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.BePartenerActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.BindZFBActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.FinaceReportActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.FindOrderActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MainOrderActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MessageCenterActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyClassesActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyCollectionActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyInviteCodeActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyTeamActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.PostBillActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.QuestionListActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.SettingActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderMainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderSaleAfterListActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.WithdrawActivity;
import cn.tellazo.gotgoodbargain.model.MyCenterPageBean;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.CircleImageView;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;

/**
 * 我的界面
 */
public class MyCenterFragment extends BaseLazyLoadFragment {

    private View rootView;


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.pic)
    CircleImageView pic;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.userTypePic)
    ImageView userTypePic;

    @BindView(R.id.level)
    TextView level;

    @BindView(R.id.fansNum)
    TextView fansNum;

    @BindView(R.id.grownNum)
    TextView grownNum;

    @BindView(R.id.invatecode)
    TextView invatecode;

    @BindView(R.id.myBalance)
    TextView myBalance;

    @BindView(R.id.monthPredict)
    TextView monthPredict;

    @BindView(R.id.todayEarn)
    TextView todayEarn;

    @BindView(R.id.lastMonthPredict)
    TextView lastMonthPredict;

    @BindView(R.id.lastMonthBalance)
    TextView lastMonthBalance;

    @BindView(R.id.xbanner)
    XBanner xBanner;

    private UniversalImageLoader imageLoader = new UniversalImageLoader();

    /**
     * Null until a reply parses. Each later reply, including a refresh, replaces it, so the banner
     * callbacks always read the newest page.
     */
    private MyCenterPageBean centerPage;

    public MyCenterFragment() {
        // Required empty public constructor
    }

    public static MyCenterFragment newInstance() {
        MyCenterFragment fragment = new MyCenterFragment();
        // The Bundle is empty, and onCreate discards the result of getArguments(), so no argument
        // is read.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_center, container, false);
        ButterKnife.bind(this, rootView);
        // Pull-to-refresh reruns the same request as lazyLoad, and onComplete clears the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> loadMyCenterPage());
        return rootView;
    }

    @Override
    public void lazyLoad() {
        AppLogger.logError("AAAA", "myCenter initData()");
        loadMyCenterPage();
    }

    @OnClick({R.id.copyBtn, R.id.fansOrderBtn, R.id.myOrderBtn, R.id.findOrder, R.id.myFansBtn, R.id.earnTableBtn
            , R.id.sendBill, R.id.bePartner, R.id.invateFriend, R.id.grownBtn, R.id.myCollection, R.id.messageBtn,
            R.id.withdrawBtn, R.id.moreOrderFrame, R.id.willPay, R.id.willTransfer, R.id.willCheck, R.id.willCommend, R.id.afterSale,
            R.id.myClasses, R.id.guide, R.id.service, R.id.question, R.id.setting})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.copyBtn:
                // The code is copied only when a page is loaded and the invite code is non-empty.
                // Otherwise the tap is ignored without any message.
                if (centerPage != null && centerPage.user != null && !TextUtils.isEmpty(centerPage.user.iv_code)) {
                    DeviceUtil.setClipboardText(getContext(), centerPage.user.iv_code);
                    ((ActivityNavigator) getActivity()).show("复制成功");
                }
                break;
            case R.id.fansOrderBtn:
                // Both order buttons open MainOrderActivity and differ only in the "type" extra:
                // fansOrderBtn sends "2" and myOrderBtn sends "1".
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                ((ActivityNavigator) getActivity()).jumpActivity(MainOrderActivity.class, bundle, true);
                break;

            case R.id.myOrderBtn:
                Bundle b = new Bundle();
                b.putString("type", "1");
                ((ActivityNavigator) getActivity()).jumpActivity(MainOrderActivity.class, b, true);
                break;

            case R.id.findOrder:
                //找回订单
                ((ActivityNavigator) getActivity()).jumpActivity(FindOrderActivity.class, true);
                break;

            case R.id.myFansBtn:
                //我的粉丝 团队
                ((ActivityNavigator) getActivity()).jumpActivity(MyTeamActivity.class, true);
                break;

            case R.id.earnTableBtn:
                //收益报表
                ((ActivityNavigator) getActivity()).jumpActivity(FinaceReportActivity.class, true);
                break;

            case R.id.sendBill:
                //发单
                ((ActivityNavigator) getActivity()).jumpActivity(PostBillActivity.class, true);
                break;
            case R.id.title:
                //余额记录
                ((ActivityNavigator) getActivity()).jumpActivity(BalanceRecordListActivity.class, true);
                break;

            case R.id.bePartner:
                //成为合伙人
                ((ActivityNavigator) getActivity()).jumpActivity(BePartenerActivity.class, false);
                break;


            case R.id.invateFriend:
                //邀请好友
                ((ActivityNavigator) getActivity()).jumpActivity(MyInviteCodeActivity.class, true);


                break;
            // This case casts to MainActivity, so it works only while that activity hosts the
            // fragment. It switches the host to tab index 1 instead of starting a new screen.
            case R.id.grownBtn:
                //我要成长
                ((MainActivity) getActivity()).selectTab(1);
                break;

            case R.id.myCollection:
                ((ActivityNavigator) getActivity()).jumpActivity(MyCollectionActivity.class, true);
                break;

            case R.id.messageBtn:
                ((ActivityNavigator) getActivity()).jumpActivity(MessageCenterActivity.class, true);
                break;

            // Reads centerPage.user; before the first successful load the tap does nothing.
            case R.id.withdrawBtn:
                if (centerPage == null || centerPage.user == null) break;
                Bundle withdrawBundle = new Bundle();
                // There are four routes based on the two flags. Both "1" opens WithdrawActivity,
                // and both "0" opens BindZFBActivity. A cash account flag of "0" with any other
                // password flag opens BindZFBActivity marked isModifyZFB. Every remaining pair,
                // for example account "1" with password "0", opens PhoneCheckActivity to set the
                // withdraw password.
                if (centerPage.user.ishas_cash_account.equals("1") && centerPage.user.ishas_pay_pwd.equals("1")) {
                    //直接跳转到提现界面
                    ((ActivityNavigator) getActivity()).jumpActivity(WithdrawActivity.class, withdrawBundle, true);
                } else if (centerPage.user.ishas_cash_account.equals("0") && centerPage.user.ishas_pay_pwd.equals("0")) {
                    //跳转到绑定支付宝界面
                    ((ActivityNavigator) getActivity()).jumpActivity(BindZFBActivity.class, withdrawBundle, true);
                } else if (centerPage.user.ishas_cash_account.equals("0")) {
                    //跳转到绑定支付宝界面  标志为修改
                    withdrawBundle.putBoolean("isModifyZFB", true);
                    ((ActivityNavigator) getActivity()).jumpActivity(BindZFBActivity.class, withdrawBundle, true);
                } else {
                    //跳设置提现密码的验证码界面
                    withdrawBundle.putBoolean("isSettingWithdrawPwd", true);
                    // The phone number comes from application-level storage, not from centerPage.
                    withdrawBundle.putString("phone", GotGoodBargainApplication.getUserPhone());
                    ((ActivityNavigator) getActivity()).jumpActivity(PhoneCheckActivity.class, withdrawBundle, true);
                }
                break;

            case R.id.moreOrderFrame:  //更多订单
                ((ActivityNavigator) getActivity()).jumpActivity(ShellOrderMainActivity.class, true);
                break;
            // willPay, willTransfer, willCheck and willCommend open ShellOrderMainActivity with an
            // int "position" of 1 to 4 in that order. moreOrderFrame opens the same activity with
            // no extras.
            case R.id.willPay:  //待付款
                Bundle bb1 = new Bundle();
                bb1.putInt("position", 1);
                ((ActivityNavigator) getActivity()).jumpActivity(ShellOrderMainActivity.class, bb1, true);

                break;
            case R.id.willTransfer:  //待转转转
                Bundle bb2 = new Bundle();
                bb2.putInt("position", 2);
                ((ActivityNavigator) getActivity()).jumpActivity(ShellOrderMainActivity.class, bb2, true);

                break;
            case R.id.willCheck:  //检查中
                Bundle bb3 = new Bundle();
                bb3.putInt("position", 3);
                ((ActivityNavigator) getActivity()).jumpActivity(ShellOrderMainActivity.class, bb3, true);

                break;
            case R.id.willCommend:
                Bundle bb4 = new Bundle();
                bb4.putInt("position", 4);
                ((ActivityNavigator) getActivity()).jumpActivity(ShellOrderMainActivity.class, bb4, true);


                break;
            case R.id.afterSale:  //售后
                ((ActivityNavigator) getActivity()).jumpActivity(ShellOrderSaleAfterListActivity.class, true);

                break;
            case R.id.myClasses: //我的课程
                ((ActivityNavigator) getActivity()).jumpActivity(MyClassesActivity.class, true);

                break;
            case R.id.guide: //新手教程
                Bundle ete = new Bundle();
                ete.putString("title","新手教程");
                // This follows the same pattern as the order-questions page: the type query is
                // appended to AppConfig.WEB_PAGE_URL.
                ete.putString("url", AppConfig.WEB_PAGE_URL + "type=xsjc");
                ((ActivityNavigator) getActivity()).jumpActivity(WebViewActivity.class, ete, false);

                break;
            // This case casts to BaseAppCompatActivity rather than ActivityNavigator, so the host
            // must be of that class.
            case R.id.service: //客服中心
                ((BaseAppCompatActivity) getActivity()).jumpActivity(ServiceCodeActivity.class, false);
                break;
            case R.id.question: //常见问题
                ((ActivityNavigator) getActivity()).jumpActivity(QuestionListActivity.class, false);
                break;
            case R.id.setting:  //设置
                Bundle settingBundle = new Bundle();
                // Before the first successful load the stored login's flag is used; SettingActivity
                // needs a non-null value.
                UserInfoBean settingUser = centerPage != null && centerPage.user != null ? centerPage.user : GotGoodBargainApplication.getUserInfo();
                // If neither source has user info, or is_send is null, an empty string is sent.
                settingBundle.putString("isSend", settingUser != null && settingUser.is_send != null ? settingUser.is_send : "");
                ((ActivityNavigator) getActivity()).jumpActivity(SettingActivity.class, settingBundle, true);
                break;
        }

    }

    private void loadMyCenterPage() {

        // The request is posted with null params, and everything on this page comes from this one
        // reply.
        HttpUtils.post(getContext(), AppConfig.MY_CENTER_URL, new JsonResponseHandler() {


            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);

                // centerPage is reassigned before the null check. A reply that parses to null
                // therefore clears it, and the click handlers go back to their not-loaded paths.
                centerPage = new Gson().fromJson(data, MyCenterPageBean.class);

                if (centerPage != null) {
                    //并保存头像图片地址到本地
                    UserInfoBean u = GotGoodBargainApplication.getUserInfo();
                    // Only the avatar URL is copied into the stored login info, and the other
                    // stored fields are kept. This step reads centerPage.user, which bindPageData
                    // also relies on.
                    u.headimg = centerPage.user.headimg;
                    GotGoodBargainApplication.saveUserInfo(u);
                    bindPageData();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                // On 401 JsonResponseHandler itself clears the local login and opens the login screen.
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The spinner is stopped once the request ends, whatever its result. After a
                // lazyLoad call it is not showing, so nothing changes.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Fills every view from centerPage. It reads centerPage.user without a check, so it must only
     * be called after a reply with a user object has been parsed.
     */
    private void bindPageData() {
        title.setText(centerPage.user.cash_notice);
        name.setText(centerPage.user.nickname);
        imageLoader.displayImage(pic, centerPage.user.headimg);

        imageLoader.displayImage(userTypePic, centerPage.user.level_icon);

        level.setText(centerPage.user.level_txt);
        invatecode.setText("邀请码 :" + centerPage.user.iv_code);
        fansNum.setText("粉丝数：" + centerPage.user.fans_count);

        // The balance is shown as received, while the four earnings figures below get a "￥"
        // prefix. For example, a month_money of "12.50" shows as ￥12.50.
        myBalance.setText(centerPage.user.money);
        monthPredict.setText("￥" + centerPage.month_money);
        todayEarn.setText("￥" + centerPage.today_money);
        lastMonthPredict.setText("￥" + centerPage.last_month_money);
        lastMonthBalance.setText("￥" + centerPage.last_month_sl_money);


        // The banner is cleared before each bind, so a refresh starts from an empty banner.
        xBanner.removeAllViews();
        if (centerPage.advs != null && !centerPage.advs.isEmpty()) {

            xBanner.a(centerPage.advs, null);

            xBanner.setmAdapter((banner, view, i) -> {
                AppLogger.logError("JAL", "Xbanner convert  loadBanner image **********");

                // centerPage.advs is looked up when the slot is bound, so after a refresh each
                // slot shows the advert at the same index of the newest list.
                imageLoader.displayImage((ImageView) view, centerPage.advs.get(i).img);
            });
            xBanner.setOnItemClickListener((banner, i) -> {
                // The tapped advert object is passed whole, and HotPointRouter decides where it
                // leads.
                HotPointRouter.openHotPoint((ActivityNavigator) getActivity(), centerPage.advs.get(i));
            });
            xBanner.setVisibility(View.VISIBLE);

        } else {
            // The banner is hidden when the reply has a null or empty advert list.
            xBanner.setVisibility(View.GONE);
        }
    }
}
