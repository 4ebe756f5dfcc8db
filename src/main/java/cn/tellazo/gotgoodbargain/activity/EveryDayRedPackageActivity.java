/*
 * Shows a daily invite-reward page. It fetches the page data from the server, parses it into
 * pageBean, and redraws the screen from its invite_welfare part. updateView maps receive_status to
 * the amount, message, button look and buttonState. click then reads buttonState to decide whether
 * the main button claims the reward or opens MyInviteCodeActivity. A successful claim reloads the
 * page, so the screen is rebuilt from the server's new status rather than changed locally.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyInviteCodeActivity;
import cn.tellazo.gotgoodbargain.model.EveryDayRedPackagePageBean;

import com.google.gson.Gson;

import java.util.HashMap;

public class EveryDayRedPackageActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.mainPic)
    ImageView mainPic;
    @BindView(R.id.mainContentFrame)
    RelativeLayout mainContentFrame;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.progressPicsFrame)
    LinearLayout progressPicsFrame;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.ruleBtn)
    ImageView ruleBtn;

    /**
     * Null until the first load succeeds, then replaced by each reload; the shell and rule clicks
     * check it for null, so taps before the load do nothing.
     */
    private EveryDayRedPackagePageBean pageBean;
    /**
     * Set only by updateView: 1 makes the main button claim and 2 makes it open the invite code
     * screen, while 0 (before any load) and 3 make a tap do nothing.
     */
    private int buttonState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_day_red_package);
        ButterKnife.bind(this);
        title.setText("天天领红包");
        loadPageData();
    }

    @OnClick({R.id.iv_back, R.id.shellBtn, R.id.ruleBtn, R.id.btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn:
                switch (buttonState) {
                    case 1:
                        receiveReward();
                        break;
                    case 2:
                        openInviteCode();
                        break;
                }
                break;
            case R.id.shellBtn:
                if (pageBean != null) {
                    HotPointRouter.openHotPoint(EveryDayRedPackageActivity.this, pageBean.bkhx);
                }
                break;
            case R.id.ruleBtn:
                if (pageBean != null) {
                    // The rule text goes to WebViewActivity as its content; updateView keeps this
                    // button visible only when invite_welfare_rich has text.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "活动规则");
                    bundle.putString("content", pageBean.invite_welfare_rich);
                    jumpActivity(WebViewActivity.class, bundle, false);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void receiveReward() {
        // Without a reward id there is nothing to claim, so the tap is ignored and no request is
        // sent.
        if (pageBean == null || pageBean.invite_welfare == null || TextUtils.isEmpty(pageBean.invite_welfare.id)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("id", pageBean.invite_welfare.id);
        HttpUtils.post(this, AppConfig.receiveInviteWelfareAltUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                DialogHelper.showEveryRedPacketGot(EveryDayRedPackageActivity.this, pageBean.invite_welfare.money, () -> {
                });
                // Reloading lets the next button state come from the server's answer instead of
                // being set here.
                loadPageData();
            }
        }, params);
    }

    private void openInviteCode() {
        jumpActivity(MyInviteCodeActivity.class, true);
    }

    private void loadPageData() {
        // The request carries no parameters, and nothing here handles failure, so pageBean keeps
        // its previous value until a load succeeds.
        HttpUtils.post(this, AppConfig.inviteWelfarePageUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                pageBean = new Gson().fromJson(response, EveryDayRedPackagePageBean.class);
                updateView();
            }
        }, null);
    }

    /**
     * Draws one 18dp icon per required invite, lit for those already invited. It sets the bar from
     * pageBean directly rather than from the arguments, which every caller passes with the same
     * values. totalNum must be positive because it is a divisor.
     */
    private void showProgressPics(int totalNum, int finishedNum) {
        // Cleared first because updateView runs again after every reload; without it the icons
        // would pile up.
        progressPicsFrame.removeAllViews();
        progress.setMax(pageBean.invite_welfare.people_num);
        progress.setProgress(pageBean.invite_welfare.iv_count);
        // Spreads the icons over 270dp by giving each a left margin of the leftover width divided
        // by the count. At one pixel per dp with 5 icons, (270 - 18*5) / 5 = 36, and 5 * (36 + 18)
        // = 270; integer division drops any remainder.
        int spaceWidth = (DisplayUtils.dpToPx(this, 270.0F) - DisplayUtils.dpToPx(this, 18.0F) * totalNum) / totalNum;
        for (int i = 0; i < totalNum; i++) {
            ImageView picView = new ImageView(EveryDayRedPackageActivity.this);
            // The first finishedNum icons are lit: with 5 total and 2 invited, icons 0 and 1 are
            // light and 2 to 4 gray; a count above the total lights them all.
            if (finishedNum > i) {
                picView.setImageResource(R.mipmap.ic_meber_light);
            } else {
                picView.setImageResource(R.mipmap.ic_meber_gray);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this, 18.0F), DisplayUtils.dpToPx(this, 18.0F));
            layoutParams.leftMargin = spaceWidth;
            progressPicsFrame.addView(picView, layoutParams);
        }
    }

    private void updateView() {
        if (pageBean != null) {
            ruleBtn.setVisibility(TextUtils.isEmpty(pageBean.invite_welfare_rich) ? View.GONE : View.VISIBLE);
            // No reward at all: the content block is hidden and the empty-state picture shown, the
            // same look as status 4.
            if (pageBean.invite_welfare == null) {
                mainContentFrame.setVisibility(View.GONE);
                mainPic.setImageResource(R.mipmap.pic_everyday_redpackage_no_pacakge_yet);
                return;
            }
            // The status is compared as a string. A value outside 1 to 4 leaves the view and
            // buttonState as they were, and status 4 does not reset buttonState either.
            switch (pageBean.invite_welfare.receive_status) {
                case "1":
                    //任务完成，可领取
                    money.setText("￥" + pageBean.invite_welfare.money);
                    msg.setText(Html.fromHtml("恭喜你完成任务，赶紧领红包吧~"));
                    btn.setText("立即领取");
                    btn.setTextColor(getResources().getColor(android.R.color.white));
                    btn.setBackgroundResource(R.drawable.left_right_ring_red_to_orange_bg);
                    showProgressPics(pageBean.invite_welfare.people_num, pageBean.invite_welfare.iv_count);
                    buttonState = 1;
                    break;
                case "2":
                    //邀请人数未达标
                    money.setText("￥" + pageBean.invite_welfare.money);
                    // Html.fromHtml renders the font tag so the invited count is colored, e.g. 2
                    // of 5 reads as 2/5 with the 2 in red.
                    msg.setText(Html.fromHtml("邀请" + pageBean.invite_welfare.people_num + "人，获得" + pageBean.invite_welfare.money + "元红包，已邀请<font color='#F54635'>" + pageBean.invite_welfare.iv_count + "</font>/" + pageBean.invite_welfare.people_num + "人"));
                    btn.setText("邀请新人领红包");
                    btn.setTextColor(getResources().getColor(R.color.colorE64141));
                    btn.setBackgroundResource(R.drawable.left_right_ring_top_lightyellow_to_bottom_yellow_bg);
                    showProgressPics(pageBean.invite_welfare.people_num, pageBean.invite_welfare.iv_count);
                    buttonState = 2;
                    break;
                case "3":
                    //已领取
                    money.setText("￥" + pageBean.invite_welfare.money);
                    msg.setText(Html.fromHtml("邀请" + pageBean.invite_welfare.people_num + "人，获得" + pageBean.invite_welfare.money + "元红包，已邀请<font color='#F54635'>" + pageBean.invite_welfare.iv_count + "</font>/" + pageBean.invite_welfare.people_num + "人"));
                    btn.setText("已领取");
                    btn.setTextColor(getResources().getColor(android.R.color.white));
                    btn.setBackgroundResource(R.drawable.left_right_ring_lightgray_to_gray_bg);
                    showProgressPics(pageBean.invite_welfare.people_num, pageBean.invite_welfare.iv_count);
                    buttonState = 3;
                    break;
                case "4":
                    //无可领红包
                    mainContentFrame.setVisibility(View.GONE);
                    mainPic.setImageResource(R.mipmap.pic_everyday_redpackage_no_pacakge_yet);
                    break;
            }
        }
    }
}
