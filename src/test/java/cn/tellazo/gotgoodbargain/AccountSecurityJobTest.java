/*
 * Robolectric tests that walk the account-security screens and the WeChat binding flow by clicking
 * real views, then check the form fields sent to the server and the toasts, dialogs and screens
 * that follow. Each step waits for its request with sentNow and moves to the next screen with
 * follow. Calling markNow between forms keeps a later sentNow from matching an earlier request to
 * the same path. Two tests also check that a finished change returns to the login screen with no
 * stored user.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.LoginActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.login.RegisterActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.AccountSecurityActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.SettingActivity;
import cn.tellazo.gotgoodbargain.activity.login.PhoneCheckActivity;
import cn.tellazo.gotgoodbargain.activity.login.SetPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account security (set the pay password, reset the password, change the phone) and binding a phone to a WeChat login. */
public class AccountSecurityJobTest extends AccountRun {

    @Test
    public void payPasswordAndLoginPasswordFormsSendWhatWasTyped() {
        // openSecurity logs in and sets the mark after the security screen's own load, so only the
        // requests from the forms below count.
        AccountSecurityActivity security = openSecurity();

        // Pay password: SMS code, six digits, answered with the success dialog.
        click(security.findViewById(R.id.payPwd));
        PhoneCheckActivity check = follow(security, PhoneCheckActivity.class);
        // The same PhoneCheckActivity serves several flows, and its title shows which one opened
        // it.
        assertEquals("设置提现密码", ((TextView) check.findViewById(R.id.tv_titleBarText)).getText().toString());
        click(check.findViewById(R.id.tv_requestCode));
        // The SMS request must carry the stored user's phone and the type for this flow.
        ApiServerStandIn.Request sms = sentNow(AppConfig.smsSendUrl);
        assertEquals("13800000000", sms.params.get("phone"));
        assertEquals("yq_resetinfo", sms.params.get("type"));
        SetPasswordActivity setPwd = verifyCode(check, "222222");
        ApiServerStandIn.Request payPwd = submitPassword(setPwd, "654321", AppConfig.setPayPwdUrl);
        assertEquals("13800000000", payPwd.params.get("phone"));
        assertEquals("222222", payPwd.params.get("sms_code"));
        assertEquals("提现密码设置成功", ShadowToast.getTextOfLatestToast());
        // Closing the success dialog is expected to finish the password screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.closeBtn));
        assertTrue(setPwd.isFinishing());

        // Login password: SMS code, the new password, then back to the login screen.
        markNow();
        click(security.findViewById(R.id.pwd));
        check = follow(security, PhoneCheckActivity.class);
        assertEquals("修改密码", ((TextView) check.findViewById(R.id.tv_titleBarText)).getText().toString());
        click(check.findViewById(R.id.tv_requestCode));
        assertEquals("yq_resetpwd", sentNow(AppConfig.smsSendUrl).params.get("type"));
        setPwd = verifyCode(check, "111111");
        ApiServerStandIn.Request reset = submitPassword(setPwd, "secret9", AppConfig.resetPwdUrl);
        assertEquals("13800000000", reset.params.get("phone"));
        assertEquals("111111", reset.params.get("sms_code"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Advances the main looper past the delay after which the app opens the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        follow(setPwd, LoginActivity.class);
        // A completed change also drops the stored user.
        assertNull(GotGoodBargainApplication.getUserInfo());
    }

    @Test
    public void phoneIsChangedWithCodesForTheOldAndTheNewNumber() {
        AccountSecurityActivity security = openSecurity();
        click(security.findViewById(R.id.phone));
        PhoneCheckActivity check = follow(security, PhoneCheckActivity.class);
        click(check.findViewById(R.id.tv_requestCode));
        assertEquals("13800000000", sentNow(AppConfig.smsSendUrl).params.get("phone"));
        ((EditText) check.findViewById(R.id.et_code)).setText("333333");
        click(check.findViewById(R.id.tv_nextStep));
        // Once the old number's code is checked, a second PhoneCheckActivity opens for the new
        // number.
        sentNow(AppConfig.checkSmsCodeUrl);

        // Marking before the new number's SMS keeps sentNow from returning the first SMS request
        // to the same path.
        markNow();
        PhoneCheckActivity newPhone = follow(check, PhoneCheckActivity.class);
        assertEquals("新手机号码", ((TextView) newPhone.findViewById(R.id.phoneTitle)).getText().toString());
        ((EditText) newPhone.findViewById(R.id.et_phone)).setText("13700137000");
        click(newPhone.findViewById(R.id.tv_requestCode));
        assertEquals("13700137000", sentNow(AppConfig.smsSendUrl).params.get("phone"));
        ((EditText) newPhone.findViewById(R.id.et_code)).setText("444444");
        click(newPhone.findViewById(R.id.tv_nextStep));
        ApiServerStandIn.Request change = sentNow(AppConfig.changePhoneUrl);
        assertEquals("13700137000", change.params.get("phone"));
        assertEquals("444444", change.params.get("sms_code"));
        assertEquals("修改成功，3秒后跳转至登录页", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        follow(newPhone, LoginActivity.class);
        assertNull(GotGoodBargainApplication.getUserInfo());
    }

    @Test
    public void weChatLoginWithoutAccountBindsAnExistingPhone() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.my));
        LoginActivity login = follow(main, LoginActivity.class);
        // Status 402 makes the WeChat login look unbound, which sends the app to registration;
        // AccountRun puts the usual answer back after the test.
        answer(AppConfig.loginUrl, "{\"status\":402,\"info\":\"请绑定手机号\",\"data\":\"\"}");
        click(login.findViewById(R.id.iv_wechat));
        ApiServerStandIn.Request weChat = sentNow(AppConfig.loginUrl);
        assertEquals("2", weChat.params.get("type"));
        // Kept so the test can check that binding passes on the same openid.
        String openid = weChat.params.get("openid");

        RegisterActivity register = follow(login, RegisterActivity.class);
        assertEquals("微信快速注册", ((TextView) register.findViewById(R.id.tv_titleBarText)).getText().toString());
        click(register.findViewById(R.id.isOldFrame));
        ((EditText) register.findViewById(R.id.et_phone)).setText("13800138000");
        // Status 102 (already registered) sends the flow on to the SMS check instead of to
        // registration.
        answer(AppConfig.checkIvcodeOrPhoneUrl, "{\"status\":102,\"info\":\"该手机号已注册\",\"data\":\"\"}");
        click(register.findViewById(R.id.tv_nextStep));
        sentNow(AppConfig.checkIvcodeOrPhoneUrl);

        PhoneCheckActivity check = follow(register, PhoneCheckActivity.class);
        click(check.findViewById(R.id.tv_requestCode));
        assertEquals("yq_resetinfo", sentNow(AppConfig.smsSendUrl).params.get("type"));
        SetPasswordActivity setPwd = verifyCode(check, "555555");
        ApiServerStandIn.Request bind = submitPassword(setPwd, "secret5", AppConfig.bindPhoneUrl);
        assertEquals("13800138000", bind.params.get("phone"));
        assertEquals("2", bind.params.get("type"));
        assertEquals(openid, bind.params.get("openid"));
        // The bind answer logs the user in, so its token is stored.
        assertEquals("tok-wechat-13800138000", GotGoodBargainApplication.getToken());
        follow(setPwd, MainActivity.class);
    }

    /**
     * Opens account security from the settings and waits for its user-index request before setting
     * the mark.
     */
    private AccountSecurityActivity openSecurity() {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.saftySetting));
        AccountSecurityActivity security = follow(settings, AccountSecurityActivity.class);
        sentNow(AppConfig.userIndexUrl);
        markNow();
        return security;
    }

    /**
     * Types the code, submits it, checks the code-check request, and returns the password screen
     * that opens next.
     */
    private SetPasswordActivity verifyCode(PhoneCheckActivity check, String code) {
        ((EditText) check.findViewById(R.id.et_code)).setText(code);
        click(check.findViewById(R.id.tv_nextStep));
        assertEquals(code, sentNow(AppConfig.checkSmsCodeUrl).params.get("sms_code"));
        return follow(check, SetPasswordActivity.class);
    }

    /**
     * Both fields get the same password so that the confirmation matches; the submitted request's
     * pwd must equal it.
     */
    private ApiServerStandIn.Request submitPassword(SetPasswordActivity setPwd, String pwd, String url) {
        ((EditText) setPwd.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) setPwd.findViewById(R.id.et_repwd)).setText(pwd);
        click(setPwd.findViewById(R.id.tv_nextStep));
        ApiServerStandIn.Request sent = sentNow(url);
        assertEquals(pwd, sent.params.get("pwd"));
        return sent;
    }
}
