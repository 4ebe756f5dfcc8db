/*
 * Final step of several flows that end in choosing a password: phone or WeChat registration,
 * binding a phone to an existing WeChat account, resetting or recovering the login password, and
 * setting a withdrawal password. onCreate reads intent flags that pick the title, the input limits
 * and the branch submitPassword takes. The phone, invitation code and SMS code from the intent are
 * sent with each request. Registration and binding store the returned user, clear the saved
 * third-party info, finish all tracked activities and open MainActivity. Password resets log the
 * user out and open LoginActivity after three seconds.
 */
package cn.tellazo.gotgoodbargain.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.SpUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.LoginActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.model.EventBusEvents;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.ThridPartLoginUserInfoBean;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;
import cn.tellazo.gotgoodbargain.services.MyIntentService;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class SetPasswordActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.closeBtn)
    LinearLayout closeBtn;
    @BindView(R.id.titleBarFrame)
    LinearLayout titleBarFrame;
    @BindView(R.id.tv_titleBarText)
    TextView titleBarText;
    @BindView(R.id.et_pwd)
    EditText inputPwd;
    @BindView(R.id.et_repwd)
    EditText inputRePwd ;
    @BindView(R.id.tv_nextStep)
    TextView nextStep;

    /**
     * Filled from the "phone", "invateCode" and "code" extras. smsCode goes out as "sms_code" in
     * every request branch.
     */
    private String phone, inviteCode, smsCode;

    private HotPointBean jumper;

    /**
     * submitPassword checks these flags in a fixed order: fromWithdraw, then settingWithdrawPwd or
     * fromBindingZFB, then fromForgetPwd or resetPwd. Otherwise it registers.
     */
    private boolean settingWithdrawPwd = false;
    private boolean fromWechatLogin = false;
    private boolean fromBindingZFB = false;
    private boolean fromForgetPwd = false;
    private boolean fromWithdraw = false;
    /**
     * Defaults to true when the extra is missing. When it is false in the WeChat flow, the request
     * goes to bindPhoneUrl instead of registerUrl.
     */
    private boolean thirdPartRegNew = true; // 微信第一次登陆
    private boolean resetPwd = false; // 修改密码


    /**
     * Parsed from the "ThirdPartLoginUserInfo" preference in the WeChat flow. A parse error is
     * printed and leaves it null. submitPassword parses its own local copy rather than reading
     * this field.
     */
    private ThridPartLoginUserInfoBean thirdPartUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        setStatusBarColor(this, R.color.colorff2424);//修改状态栏颜色
        setAndroidNativeLightStatusBar(this, true);

        ButterKnife.bind(this);

        //接收跳转参数
        jumper = (HotPointBean) getIntent().getSerializableExtra("jumper");

        closeBtn.setVisibility(View.VISIBLE);
        settingWithdrawPwd = getIntent().getBooleanExtra("isSettingWithdrawPwd", false);
        fromWechatLogin = getIntent().getBooleanExtra("isFromWechatThirdPartLogin", false);
        thirdPartRegNew = getIntent().getBooleanExtra("isThirdPartLoginRegNew", true);
        fromBindingZFB = getIntent().getBooleanExtra("isFromBindingZFB", false);
        fromForgetPwd = getIntent().getBooleanExtra("isFromForgetPwd", false);
        fromWithdraw = getIntent().getBooleanExtra("isFromWithdraw", false);
        resetPwd = getIntent().getBooleanExtra("isResetPwd", false);

        AppLogger.logError("aa", "isFromWithdraw = " + fromWithdraw);

        // 微信登录时读取第三方登录信息
        if (fromWechatLogin) {
            String thirdPartUserInfoStr = SpUtil.getString2("ThirdPartLoginUserInfo");

            if (!TextUtils.isEmpty(thirdPartUserInfoStr)) {
                try {
                    thirdPartUserInfo = new Gson().fromJson(thirdPartUserInfoStr, ThridPartLoginUserInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Each later check overwrites the title, so resetPwd beats fromForgetPwd, which beats
        // WeChat. For example, WeChat with resetPwd shows "修改密码".
        titleBarText.setText((settingWithdrawPwd || fromBindingZFB) ? "设置提现密码" : "手机快速注册");
        if (fromWechatLogin) {
            titleBarText.setText("微信快速注册");
        }

        if (fromForgetPwd) {
            titleBarText.setText("找回密码");
        }

        if (resetPwd) {
            titleBarText.setText("修改密码");
        }


        if (settingWithdrawPwd || resetPwd || fromWechatLogin || fromBindingZFB) {
            nextStep.setBackgroundResource(R.drawable.left_right_ring_red_to_orange_bg);
        }

        if (settingWithdrawPwd || fromBindingZFB) {
            // Withdrawal passwords are capped at 6 characters. The key listener allows only digits
            // and a decimal point. With the minimum of 6 in submitPassword, exactly six characters
            // are accepted.
            inputPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            inputRePwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            inputPwd.setKeyListener(new DigitsKeyListener(false, true));// sign：是否带正负号，decimal：是否带小数点
            inputRePwd.setKeyListener(new DigitsKeyListener(false, true));
        }

        phone = getIntent().getStringExtra("phone");
        inviteCode = getIntent().getStringExtra("invateCode");

        smsCode = getIntent().getStringExtra("code");
        // Missing phone or SMS code only shows a message. The screen stays open and submission is
        // still possible.
        if (TextUtils.isEmpty(phone))
            show("手机号码丢失！");

        if (settingWithdrawPwd || resetPwd || fromBindingZFB || fromForgetPwd) {

        } else if (fromWechatLogin && !thirdPartRegNew) {
            // 绑定其他登录方式到原来的账户
        }

        if (TextUtils.isEmpty(smsCode)){
            show("验证码丢失！");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_nextStep, R.id.closeBtn})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.closeBtn:
                // Finishes every tracked activity, then also runs the normal back action for this
                // one.
                GotGoodBargainApplication.finishAllActivities();
                onBackPressed();
                break;
            case R.id.tv_nextStep:
                submitPassword();
                break;
        }
    }

    /**
     * 下一步
     */
    private void submitPassword() {
        // Both entries are trimmed before checking, so " 123456" and "123456" count as matching.
        // The length rule is checked only on the first entry.
        final String pwd = inputPwd.getText().toString().trim();
        String rePwd = inputRePwd.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            show("请输入密码");
            return;
        }

        if (pwd.length() < 6) {
            show("密码长度不能少于6位");
            return;
        }
        if (TextUtils.isEmpty(rePwd)) {
            show("请再次输入密码");
            return;
        }

        if (!pwd.equals(rePwd)) {
            show("两次输入的密码不一致");
            return;
        }

        // 提交密码

        if (fromWithdraw) {

            // No request is sent in this branch. Confirming the dialog finishes all tracked
            // activities and this one.
            DialogHelper.showSetPwdSuccess(this, new DialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    GotGoodBargainApplication.finishAllActivities();
                    finish();
                }
            });

        } else if (settingWithdrawPwd || fromBindingZFB) {

            /**
             * 设置提现密码:
             * sms_code
             * phone
             * pwd
             */
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("pwd", pwd);
            params.put("sms_code", smsCode);

            // The withdrawal password is posted to setPayPwdUrl. The success dialog's confirm
            // finishes all tracked activities and then this one.
            HttpUtils.post(this, AppConfig.setPayPwdUrl, new DialogResponseCallback(this) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);

                    DialogHelper.showSetPwdSuccess(SetPasswordActivity.this, new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            GotGoodBargainApplication.finishAllActivities();

                            if (!fromBindingZFB) {

                            }

                            finish();
                        }
                    });
                }
            }, params);
        } else if (fromForgetPwd || resetPwd) {
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("pwd", pwd);
            params.put("sms_code", smsCode);

            // Reset and recovery share resetPwdUrl. Success schedules the move back to login
            // instead of navigating at once.
            HttpUtils.post(SetPasswordActivity.this, AppConfig.resetPwdUrl, new DialogResponseCallback(SetPasswordActivity.this) {

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);

                    goToLoginDelayed();
                }

            }, params);
        } else {
            // type is "1" for phone registration and becomes "2" in the WeChat flow.
            String type = "1";
            HashMap<String, String> params = new HashMap<>();

            params.put("phone", phone);
            params.put("pwd", pwd);

            if (fromWechatLogin) {
                type = "2";
            }

            params.put("type", type);

            if (!TextUtils.isEmpty(inviteCode)) {
                params.put("iv_code", inviteCode);
            }

            params.put("sms_code", smsCode);

            if (type.equals("2") || type.equals("3")) {

                String thirdPartUserInfoStr = SpUtil.getString2("ThirdPartLoginUserInfo");

                if (!TextUtils.isEmpty(thirdPartUserInfoStr)) {

                    // Third-party fields are added only when present, so an empty openid, name,
                    // icon URL or unionid is simply left out of the request.
                    ThridPartLoginUserInfoBean thirdPartUserInfo = new Gson().fromJson(thirdPartUserInfoStr, ThridPartLoginUserInfoBean.class);

                    if (thirdPartUserInfo != null) {
                        if (!TextUtils.isEmpty(thirdPartUserInfo.openid)) {
                            params.put("openid", thirdPartUserInfo.openid);
                        }

                        if (!TextUtils.isEmpty(thirdPartUserInfo.name)) {
                            params.put("nickname", thirdPartUserInfo.name);
                        }

                        if (!TextUtils.isEmpty(thirdPartUserInfo.iconurl)) {
                            params.put("headimg", thirdPartUserInfo.iconurl);
                        }

                        if (fromWechatLogin && !TextUtils.isEmpty(thirdPartUserInfo.unionid)) {
                            params.put("unionid", thirdPartUserInfo.unionid);
                        }
                    }


                }

            }

            String path = AppConfig.registerUrl;

            /**
             * 微信登录！！！
             */
            if (fromWechatLogin && !thirdPartRegNew) {
                // A WeChat user linking an existing account goes to bindPhoneUrl. Both endpoints
                // share the success handling below.
                path = AppConfig.bindPhoneUrl;
            }

            HttpUtils.post(this, path, new DialogResponseCallback(this) {

                @Override
                public void onSuccess(String response) {
                    // super.onSuccess is not called. The raw response is read directly as
                    // UserInfoBean, and a null result shows the server-error message instead.
                    UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);

                    if (userInfoBean != null) {

                        // 开启服务，更新设备token。
                        MyIntentService.startUpdateDeviceToken(SetPasswordActivity.this);

                        GotGoodBargainApplication.saveUserInfo(userInfoBean);
                        SpUtil.putString("ThirdPartLoginUserInfo", "");// Sp 清空第三方登录信息
                        // Tracked activities are finished before MainActivity is opened and this
                        // activity is finished.
                        GotGoodBargainApplication.finishAllActivities();// 结束所有Activities
                        // 发送注册成功的消息
                        EventBus.getDefault().post(new EventBusEvents.RegistSuccessEvent(userInfoBean.new_user_money));
                        // 跳转到首页
                        jumpActivity(MainActivity.class, false);
                        finish();
                    } else {
                        show("服务器出现问题。");
                    }

                }
            }, params);
        }

        // Outside the WeChat flow this runs right after the request is queued. The WeChat flow
        // clears the stored info only after a successful registration.
        if (!fromWechatLogin) {
            SpUtil.putString("ThirdPartLoginUserInfo", "");// Sp 清空第三方登录信息
        }
    }



    private void goToLoginDelayed() {

        // Counts down 3000 ms in 1000 ms ticks. onTick does nothing, so the only effect is
        // onFinish running about three seconds after the reset succeeds.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                GotGoodBargainApplication.finishAllActivities();
                // The stored user is cleared after the tracked activities are finished and before
                // LoginActivity opens, so the new password has to be used to sign in.
                GotGoodBargainApplication.clearUserInfo(); // 清空原有用户信息
                jumpActivity(LoginActivity.class, false);
                finish();
            }
        }.start();
    }



}
