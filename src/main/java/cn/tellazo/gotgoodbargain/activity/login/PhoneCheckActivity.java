/*
 * Drives one SMS-verification screen that serves several flows, chosen by boolean Intent extras:
 * registration, password reset, forgotten password, login by code, a two-step phone change, and
 * saving a cash account. onCreate copies the extras into fields and uses them to pick the title,
 * the button text and whether the phone field can be edited. The request-code button checks the
 * number and posts a send request whose "type" depends on the flags, then starts a 60-second
 * countdown that blocks further requests. Submitting posts the phone and code for checking. On
 * success the same flags pick what comes next: a further request, a second instance of this
 * screen, or SetPasswordActivity with the flags passed along.
 */
package cn.tellazo.gotgoodbargain.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.LoginActivity;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;
import cn.tellazo.gotgoodbargain.services.MyIntentService;

import com.google.gson.Gson;

import java.util.HashMap;

public class PhoneCheckActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.titleBarFrame)
    LinearLayout titleBarFrame;
    @BindView(R.id.tv_titleBarText)
    TextView titleBarText;
    @BindView(R.id.closeBtn)
    LinearLayout closeBtn;
    @BindView(R.id.et_phone)
    EditText phone;
    @BindView(R.id.tv_requestCode)
    TextView requestCodeBtn;
    @BindView(R.id.et_code)
    EditText inputCode;
    @BindView(R.id.tv_nextStep)
    TextView nextStep;
    @BindView(R.id.phoneTitle)
    TextView phoneTitle;

    /**
     * Gate for sendSmsCode: it is cleared when a send starts and on every tick, and only
     * codeTimer's onFinish sets it again, so at most one code can be requested per countdown.
     */
    private boolean canRequestCode = true;
    private CountDownTimer codeTimer;
    /**
     * Ticks since the countdown last started; the button shows 60 minus this value, so it must be
     * reset to 0 before each codeTimer.start().
     */
    private int tickCount = 0;
    /**
     * Starts as the "phone" extra but is overwritten from the input field on every request and
     * submit; every request below sends it, and it is passed on to the next screen.
     */
    private String phoneNumber;
    private boolean submitted = false;
    private String inviteCode;
    private boolean isSettingWithdrawPwd = false;//是否是设置提现密码
    private boolean isFromWechatThirdPartLogin = false;//是否来自微信第三方登录
    private boolean isFromBindingZFB = false;//是否来自绑定支付宝
    private boolean isFromForgetPwd = false;//是否来自忘记密码
    private boolean isFromWithdraw = false;//是否来自提现操作
    /**
     * Unlike the other flags this defaults to true, so a missing extra counts as a new
     * registration; the send type becomes "yq_resetinfo" only when this is false and
     * isFromWechatThirdPartLogin is true.
     */
    private boolean isThirdPartLoginRegNew = true;//是否来自新注册
    private boolean fromLoginByPhone = false;//是否来自手机验证码登录
    private boolean isResetPwd = false;//是否是修改密码
    private boolean isModifyPhone = false;//是否是修改手机号第一步
    private boolean isModifyZFB = false;
    private boolean modifyPhoneSecondStep = false;//修改手机号第二步
    /**
     * account and username are sent only to the cash account save URL, in the isModifyZFB and
     * isFromBindingZFB flows.
     */
    private String account;
    private String username;
    /**
     * Last code passed to verifySmsCode, kept so that bindAlipayAccount can forward it after its
     * own request returns.
     */
    private String smsCode;

    // 跳转界面
    private CountDownTimer jumpTimer;
    /**
     * Optional "jumper" extra: it is opened through HotPointRouter after a code login, or passed
     * on under the same key to SetPasswordActivity.
     */
    private HotPointBean hotPointBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, R.color.colorff2424);
        setAndroidNativeLightStatusBar(this, true);
        // Nothing stops several flags from being true at once; the checks below settle overlaps by
        // their order.
        isSettingWithdrawPwd = getIntent().getBooleanExtra("isSettingWithdrawPwd", false);
        isFromWechatThirdPartLogin = getIntent().getBooleanExtra("isFromWechatThirdPartLogin", false);
        isFromBindingZFB = getIntent().getBooleanExtra("isFromBindingZFB", false);
        isFromForgetPwd = getIntent().getBooleanExtra("isFromForgetPwd", false);
        isFromWithdraw = getIntent().getBooleanExtra("isFromWithdraw", false);
        isModifyZFB = getIntent().getBooleanExtra("isModifyZFB", false);//是否是修改支付宝账号
        isThirdPartLoginRegNew = getIntent().getBooleanExtra("isThirdPartLoginRegNew", true);
        fromLoginByPhone = getIntent().getBooleanExtra("fromLoginByPhone", false);
        isResetPwd = getIntent().getBooleanExtra("isResetPwd", false);
        isModifyPhone = getIntent().getBooleanExtra("isModifyPhone", false);
        modifyPhoneSecondStep = getIntent().getBooleanExtra("modifyPhoneSecondStep", false);
        phoneNumber = getIntent().getStringExtra("phone");
        inviteCode = getIntent().getStringExtra("code");
        account = getIntent().getStringExtra("account");//修改支付宝账号
        username = getIntent().getStringExtra("username");//修改支付宝账号
        hotPointBean  = (HotPointBean) getIntent().getSerializableExtra("jumper");
        // This only shows a warning and the screen stays open. It is skipped for forgotten
        // password, code login and the second phone-change step, where the number is typed on this
        // screen.
        if (!isFromForgetPwd&&!fromLoginByPhone) {//不是从忘记密码进来
            if (TextUtils.isEmpty(phoneNumber)&&!modifyPhoneSecondStep) {
                show("手机号码丢失！");
            }
        }

        if (!(isSettingWithdrawPwd || isResetPwd || isModifyPhone || modifyPhoneSecondStep
                || isFromBindingZFB || isFromForgetPwd || isModifyZFB)) {
            if (!isFromWechatThirdPartLogin || isThirdPartLoginRegNew) {
            }
        }
        if (fromLoginByPhone) {

        }
        setContentView(R.layout.activity_phone_check);
        ButterKnife.bind(this);
        closeBtn.setVisibility(View.VISIBLE);
        // The title is set by successive overwrites, so the last matching flag wins; for example,
        // isFromWechatThirdPartLogin together with isFromForgetPwd ends with the
        // forgotten-password title.
        titleBarText.setText(isSettingWithdrawPwd ? "设置提现密码" : "手机快速注册");
        if (isResetPwd) {
            titleBarText.setText("修改密码");
        }
        if (isFromWechatThirdPartLogin) {
            titleBarText.setText("微信快速注册");
        }
        if (isFromForgetPwd) {
            titleBarText.setText("找回密码");
        }
        if (isFromBindingZFB) {
            titleBarText.setText("设置提现密码");
        }
        if (isModifyZFB) {
            titleBarText.setText("修改支付宝账号");
        }
        if (fromLoginByPhone) {//手机验证码快捷登录
            titleBarText.setText("手机验证码登录");
            nextStep.setText("登录");
        }
        if (isModifyPhone||modifyPhoneSecondStep) {
            titleBarText.setText("修改手机号");
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            phone.setText(phoneNumber);
        }
        // The field is editable where the user types the number (code login, new number) and
        // locked where the number came from the Intent (forgotten password, first phone-change
        // step).
        if (fromLoginByPhone||modifyPhoneSecondStep) {
            phoneTitle.setText("手机号");
            phone.setEnabled(true);
        }
        if (isFromForgetPwd) {
            phoneTitle.setText("手机号");
            phone.setEnabled(false);
        }
        if (isModifyPhone) {
            phoneTitle.setText("请输入该手机号收到的验证码");
            phone.setEnabled(false);
        }
        if (modifyPhoneSecondStep) {
            phoneTitle.setText("新手机号码");
            phone.setEnabled(true);
            nextStep.setText("确认");
        }
        // 60000 ms with a 1000 ms interval. Each onTick adds one to tickCount, so the label counts
        // down from "59s", and onFinish restores the label and allows a new request.
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                canRequestCode = false;
                tickCount++;
                requestCodeBtn.setText((60 - tickCount) + "s");
            }

            @Override
            public void onFinish() {
                canRequestCode = true;
                requestCodeBtn.setText("获取验证码");
            }
        };
        // Registers with the application's activity list so that finishAllActivities, used by the
        // close button and by several success paths, also closes this screen.
        GotGoodBargainApplication.addActivity(this);
    }

    /**
     * Back removes this screen from the application's list before leaving it; close finishes every
     * registered activity.
     */
    @OnClick({R.id.tv_requestCode, R.id.tv_nextStep, R.id.iv_back,R.id.closeBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_requestCode://获取验证码
                // Reads the field at click time because the user may have edited it since onCreate
                // filled it.
                phoneNumber = phone.getText().toString();
                checkPhoneAndRequestCode();
                break;
            case R.id.tv_nextStep:
                submit();
                break;
            case R.id.iv_back:
                GotGoodBargainApplication.removeActivity(this);
                onBackPressed();
                break;
            case R.id.closeBtn:
                GotGoodBargainApplication.finishAllActivities();
                break;
        }
    }

    private void checkPhoneAndRequestCode() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Accepts only an 11-character string that starts with "1", e.g. "13800000000"; the
            // other characters are not checked. An empty field does nothing and shows no message.
            if (phoneNumber.startsWith("1") && phoneNumber.length() == 11) {
                sendSmsCode();
            } else {
                show("手机号码格式不正确");
            }
        }
    }

    /**
     * The code is trimmed and must be non-empty. Only the second phone-change step also requires a
     * typed number; the other flows go on even if the field is empty, since there the number
     * normally comes from the Intent.
     */
    private void submit() {
        phoneNumber = phone.getText().toString();
        submitted = true;
        if (submitted) {
            String code = inputCode.getText().toString().trim();
            if (!TextUtils.isEmpty(code)) {
                if (modifyPhoneSecondStep) {
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        verifySmsCode(code);
                    } else {
                        show("请输入新手机号码");
                    }
                }else {
                    verifySmsCode(code);
                }
            } else {
                show("请填写手机验证码");
            }
        }
    }

    /**
     * Does nothing while the countdown runs. Type: "yq_register" by default, "yq_resetpwd" for
     * forgotten or reset password, and "yq_resetinfo" for a non-new third-party login or for the
     * cash account, phone change and withdraw-password flows; for example, isModifyPhone alone
     * gives "yq_resetinfo".
     */
    private void sendSmsCode() {
        submitted = true;
        if (canRequestCode) {
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", phoneNumber);
            String type = "yq_register";//默认是普通注册
            if (isFromForgetPwd || isResetPwd) {//是忘记密码操作
                type = "yq_resetpwd";
            } else {
                canRequestCode = false;
                if (isFromWechatThirdPartLogin && !isThirdPartLoginRegNew) {//第三方登录但是非新注册
                    type = "yq_resetinfo";
                } else if (isFromBindingZFB || isModifyZFB||isModifyPhone || isSettingWithdrawPwd) {
                    type = "yq_resetinfo";
                }
            }
            // The countdown starts before the request is posted, so even a send that fails blocks
            // another try until the 60 s run out.
            canRequestCode = false;
            tickCount = 0;
            codeTimer.start();
            params.put("type", type);
            HttpUtils.post(this, AppConfig.smsSendUrl, new DialogResponseCallback(this) {
                @Override
                public void onError(String code, String msg) {
                    // Code "103" opens a dialog offering to register; confirming opens
                    // RegisterActivity and leaves this screen. Every other error goes to
                    // DialogResponseCallback's own handling.
                    if (code.equals("103")) {
                        DialogHelper.showGoRegister(PhoneCheckActivity.this, msg, new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                jumpActivity(RegisterActivity.class, false);
                                onBackPressed();
                            }
                        });
                    } else {
                        super.onError(code, msg);
                    }
                }
            }, params);
        }
    }

    /**
     * Saves the code in smsCode. On a successful check the flags are tested in a fixed order:
     * isModifyZFB, isFromBindingZFB, fromLoginByPhone, isModifyPhone, modifyPhoneSecondStep, and
     * otherwise the set-password step, so the first true flag decides.
     */
    private void verifySmsCode(String code) {
        smsCode = code;
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("sms_code", code);
        HttpUtils.post(this, AppConfig.checkSmsCodeUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Saves the account directly with no password step, then shows a success dialog
                // whose callback closes every registered activity.
                if (isModifyZFB) {//修改支付宝账号
                    HashMap<String,String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("username", username);
                    HttpUtils.post(PhoneCheckActivity.this, AppConfig.cashAccountSaveUrl, new DialogResponseCallback(PhoneCheckActivity.this) {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            DialogHelper.showBindAlipaySuccess(PhoneCheckActivity.this, GotGoodBargainApplication::finishAllActivities, true);
                        }
                    }, params);
                }else {
                    if (isFromBindingZFB) {//绑定支付宝
                        bindAlipayAccount();
                    }else if (fromLoginByPhone) {//登录
                        loginBySmsCode(code);
                    }else if (isModifyPhone) {
                        // The first step opens a fresh instance of this screen with only
                        // modifyPhoneSecondStep set, so the new number is typed and verified by
                        // its own SMS code there.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("modifyPhoneSecondStep", true);
                        jumpActivity(PhoneCheckActivity.class, bundle, false);
                    } else if (modifyPhoneSecondStep) {
                        HashMap<String,String> params = new HashMap<>();
                        params.put("phone", phoneNumber);
                        params.put("sms_code", code);
                        // Sends the new number with its code. On success, after 3 s, it closes all
                        // activities, clears the stored user info and opens LoginActivity, so the
                        // user has to sign in again.
                        HttpUtils.post(PhoneCheckActivity.this, AppConfig.changePhoneUrl, new DialogResponseCallback(PhoneCheckActivity.this) {
                            @Override
                            public void onSuccess(String response) {
                                super.onSuccess(response);
                                show("修改成功，3秒后跳转至登录页");
                                jumpTimer = new CountDownTimer(3000,1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        GotGoodBargainApplication.finishAllActivities();
                                        GotGoodBargainApplication.clearUserInfo();
                                        jumpActivity(LoginActivity.class, false);
                                    }
                                }.start();
                            }
                        }, params);
                    } else {
                        jumpToSetPassword(code);
                    }
                }
            }
        }, params);
    }

    /**
     * Logs in with type "4" plus phone and code, then parses the reply with Gson into
     * UserInfoBean.
     */
    private void loginBySmsCode(String code) {//手机验证码快捷登录
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("sms_code", code);
        params.put("type", "4");
        HttpUtils.post(this, AppConfig.loginUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                if (userInfoBean != null) {
                    // Order on success: start the device-token update, save the user, close all
                    // registered activities, post a login record with no parameters only for level
                    // 1, then open the jump target if there is one.
                    MyIntentService.startUpdateDeviceToken(PhoneCheckActivity.this);
                    GotGoodBargainApplication.saveUserInfo(userInfoBean);
                    GotGoodBargainApplication.finishAllActivities();
                    if (userInfoBean.level == 1) {
                        HttpUtils.post(PhoneCheckActivity.this, AppConfig.loginRecordUrl, new JsonResponseHandler(), null);
                    }
                    if (hotPointBean != null) {//存在跳转目标
                        HotPointRouter.openHotPoint(PhoneCheckActivity.this, hotPointBean);
                    }
                } else {
                    // Gson gives null for an empty body, for example, and that case ends here with
                    // a server-error message.
                    show("服务器发生错误");
                }
            }
        }, params);
    }

    /**
     * Passes the phone, the verified code and the flow flags to SetPasswordActivity; the invite
     * code is added under the key shown only when it is non-empty, and hotPointBean only when
     * present.
     */
    private void jumpToSetPassword(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phoneNumber);
        if (!TextUtils.isEmpty(inviteCode)) {
            bundle.putString("invateCode", inviteCode);
        }
        bundle.putString("code", code);
        bundle.putBoolean("isFromWechatThirdPartLogin", isFromWechatThirdPartLogin);
        bundle.putBoolean("isThirdPartLoginRegNew", isThirdPartLoginRegNew);
        bundle.putBoolean("isSettingWithdrawPwd", isSettingWithdrawPwd);
        bundle.putBoolean("isResetPwd", isResetPwd);
        bundle.putBoolean("isFromBindingZFB", isFromBindingZFB);
        bundle.putBoolean("isFromForgetPwd", isFromForgetPwd);
        bundle.putBoolean("isFromWithdraw", isFromWithdraw);
        if (hotPointBean != null) {
            bundle.putSerializable("jumper", hotPointBean);
        }
        jumpActivity(SetPasswordActivity.class, bundle, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after the screen is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    //绑定支付宝账号
    private void bindAlipayAccount() {
        // Saves account and username to the cash account URL. On success it opens
        // SetPasswordActivity with the same flags as jumpToSetPassword but without the invite code
        // or jump target, and uses smsCode because the code is not passed in here.
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("username", username);
        HttpUtils.post(this, AppConfig.cashAccountSaveUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Bundle bundle = new Bundle();
                bundle.putString("phone", phoneNumber);
                bundle.putString("code", smsCode);
                bundle.putBoolean("isFromWechatThirdPartLogin", isFromWechatThirdPartLogin);
                bundle.putBoolean("isThirdPartLoginRegNew", isThirdPartLoginRegNew);
                bundle.putBoolean("isSettingWithdrawPwd", isSettingWithdrawPwd);
                bundle.putBoolean("isResetPwd", isResetPwd);
                bundle.putBoolean("isFromBindingZFB", isFromBindingZFB);
                bundle.putBoolean("isFromForgetPwd", isFromForgetPwd);
                bundle.putBoolean("isFromWithdraw", isFromWithdraw);
                jumpActivity(SetPasswordActivity.class, bundle, false);
            }
        }, params);
    }
}
