/*
 * Runs the account flows that start from the login screen, reading at each step the request the
 * screen sent and the activity it started. Registration goes invite code and phone, then SMS code,
 * then password. Its last request carries every value gathered along the way, so earlier screens
 * must pass them on. Password reset checks the phone's length and that both passwords match before
 * sending. A WeChat login answered with status 402 leads into binding a phone, where status 102
 * for a known phone keeps the typed invite code. The last test checks that a stored invite code
 * opens registration exactly once.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.base.util.SpUtil;
import cn.tellazo.gotgoodbargain.activity.LoginActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.login.PhoneCheckActivity;
import cn.tellazo.gotgoodbargain.activity.login.PhoneRegisteCheckActivity;
import cn.tellazo.gotgoodbargain.activity.login.RegisterActivity;
import cn.tellazo.gotgoodbargain.activity.login.SetPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register from the login screen: invite code and phone, SMS code, password. */
public class RegisterJobTest extends AccountRun {

    @Test
    public void inviteCodeSmsCodeAndPasswordRegisterAndLogIn() {
        // No logIn call here, so the my tab leads to LoginActivity.
        MainActivity main = startApp();
        click(main.findViewById(R.id.my));
        LoginActivity login = follow(main, LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        RegisterActivity register = follow(login, RegisterActivity.class);

        ((EditText) register.findViewById(R.id.et_phone)).setText("13900139000");
        // With a phone but no invite code the next step is refused with a toast, and no
        // checkIvcodeOrPhoneUrl request is recorded.
        click(register.findViewById(R.id.tv_nextStep));
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertNull(lastSent(AppConfig.checkIvcodeOrPhoneUrl));
        ((EditText) register.findViewById(R.id.et_code)).setText("AB12CD");
        click(register.findViewById(R.id.tv_nextStep));
        // Both typed values go out together in one check request.
        ApiServerStandIn.Request check = sentNow(AppConfig.checkIvcodeOrPhoneUrl);
        assertEquals("AB12CD", check.params.get("iv_code"));
        assertEquals("13900139000", check.params.get("phone"));

        PhoneCheckActivity phoneCheck = follow(register, PhoneCheckActivity.class);
        // The phone typed on the first screen arrives already filled in here.
        assertEquals("13900139000", ((EditText) phoneCheck.findViewById(R.id.et_phone)).getText().toString());
        click(phoneCheck.findViewById(R.id.tv_requestCode));
        ApiServerStandIn.Request sms = sentNow(AppConfig.smsSendUrl);
        // Registration asks for SMS type yq_register; the reset flow below sends yq_resetpwd.
        assertEquals("yq_register", sms.params.get("type"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) phoneCheck.findViewById(R.id.et_code)).setText("246810");
        click(phoneCheck.findViewById(R.id.tv_nextStep));
        assertEquals("246810", sentNow(AppConfig.checkSmsCodeUrl).params.get("sms_code"));

        SetPasswordActivity setPwd = follow(phoneCheck, SetPasswordActivity.class);
        ((EditText) setPwd.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) setPwd.findViewById(R.id.et_repwd)).setText("abc123");
        click(setPwd.findViewById(R.id.tv_nextStep));
        // The register request combines the phone and invite code from the first screen with the
        // SMS code from the second, so each screen must hand these on.
        ApiServerStandIn.Request reg = sentNow(AppConfig.registerUrl);
        assertEquals("13900139000", reg.params.get("phone"));
        assertEquals("abc123", reg.params.get("pwd"));
        assertEquals("1", reg.params.get("type"));
        assertEquals("AB12CD", reg.params.get("iv_code"));
        assertEquals("246810", reg.params.get("sms_code"));

        // Registered and logged in; every account screen closes and the main screen opens again,
        // showing the new user's red packet.
        assertEquals("tok-13900139000", GotGoodBargainApplication.getToken());
        // Every account screen must be finishing, not only the last one.
        assertTrue(login.isFinishing() && register.isFinishing() && phoneCheck.isFinishing() && setPwd.isFinishing());
        Dialog redPacket = ShadowDialog.getLatestDialog();
        assertEquals("5.50", ((TextView) redPacket.findViewById(R.id.money)).getText().toString());
        // The main screen is started again from the password screen.
        follow(setPwd, MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetForARegisteredPhone() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.my));
        LoginActivity login = follow(main, LoginActivity.class);
        click(login.findViewById(R.id.tv_forgotPwd));
        PhoneRegisteCheckActivity check = follow(login, PhoneRegisteCheckActivity.class);

        ((EditText) check.findViewById(R.id.et_phone)).setText("1380013800");
        click(check.findViewById(R.id.tv_nextStep));
        // 1380013800 has ten digits, one short of eleven, so the length check shows its toast.
        assertEquals("手机号码位数不对", ShadowToast.getTextOfLatestToast());
        ((EditText) check.findViewById(R.id.et_phone)).setText("13800138000");
        click(check.findViewById(R.id.tv_nextStep));
        // The eleven-digit phone passes and is sent to checkPhoneUrl.
        assertEquals("13800138000", sentNow(AppConfig.checkPhoneUrl).params.get("phone"));

        // The stand-in answers that the phone is registered, so the SMS step follows.
        PhoneCheckActivity phoneCheck = follow(check, PhoneCheckActivity.class);
        click(phoneCheck.findViewById(R.id.tv_requestCode));
        // The reset flow asks for a yq_resetpwd SMS, unlike registration.
        assertEquals("yq_resetpwd", sentNow(AppConfig.smsSendUrl).params.get("type"));
        ((EditText) phoneCheck.findViewById(R.id.et_code)).setText("135790");
        click(phoneCheck.findViewById(R.id.tv_nextStep));
        sentNow(AppConfig.checkSmsCodeUrl);

        SetPasswordActivity setPwd = follow(phoneCheck, SetPasswordActivity.class);
        ((EditText) setPwd.findViewById(R.id.et_pwd)).setText("newpass1");
        ((EditText) setPwd.findViewById(R.id.et_repwd)).setText("newpass2");
        click(setPwd.findViewById(R.id.tv_nextStep));
        // newpass1 and newpass2 differ in their last character, so the mismatch toast shows.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) setPwd.findViewById(R.id.et_repwd)).setText("newpass1");
        click(setPwd.findViewById(R.id.tv_nextStep));
        // The reset request carries the phone from the first screen and the SMS code from the
        // second.
        ApiServerStandIn.Request reset = sentNow(AppConfig.resetPwdUrl);
        assertEquals("13800138000", reset.params.get("phone"));
        assertEquals("newpass1", reset.params.get("pwd"));
        assertEquals("135790", reset.params.get("sms_code"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Three seconds later the login screen opens again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds of idling passes the three-second delay, so the login screen's start has
        // been recorded.
        follow(setPwd, LoginActivity.class);
    }

    @Test
    public void registeredPhoneHandsOnTheInviteCodeTyped() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.my));
        LoginActivity login = follow(main, LoginActivity.class);
        // The next login reply is set to status 402, which sends the WeChat login on to
        // RegisterActivity.
        answer(AppConfig.loginUrl, "{\"status\":402,\"info\":\"请绑定手机号\",\"data\":\"\"}");
        click(login.findViewById(R.id.iv_wechat));
        sentNow(AppConfig.loginUrl);
        RegisterActivity register = follow(login, RegisterActivity.class);

        // The phone is registered already (status 102): the invite code typed goes on, not the status.
        ((EditText) register.findViewById(R.id.et_code)).setText("AB12CD");
        // isOldFrame is tapped before the phone is typed and the check runs.
        click(register.findViewById(R.id.isOldFrame));
        ((EditText) register.findViewById(R.id.et_phone)).setText("13800138000");
        // Set before the tap, so the check request gets this reply.
        answer(AppConfig.checkIvcodeOrPhoneUrl, "{\"status\":102,\"info\":\"该手机号已注册\",\"data\":\"\"}");
        click(register.findViewById(R.id.tv_nextStep));
        sentNow(AppConfig.checkIvcodeOrPhoneUrl);
        PhoneCheckActivity phoneCheck = follow(register, PhoneCheckActivity.class);
        // The typed code travels to the next screen as the code extra.
        assertEquals("AB12CD", phoneCheck.getIntent().getStringExtra("code"));

        click(phoneCheck.findViewById(R.id.tv_requestCode));
        sentNow(AppConfig.smsSendUrl);
        ((EditText) phoneCheck.findViewById(R.id.et_code)).setText("555555");
        click(phoneCheck.findViewById(R.id.tv_nextStep));
        sentNow(AppConfig.checkSmsCodeUrl);
        SetPasswordActivity setPwd = follow(phoneCheck, SetPasswordActivity.class);
        ((EditText) setPwd.findViewById(R.id.et_pwd)).setText("secret5");
        ((EditText) setPwd.findViewById(R.id.et_repwd)).setText("secret5");
        click(setPwd.findViewById(R.id.tv_nextStep));
        // In this path the password step sends bindPhoneUrl instead of registerUrl, carrying the
        // code typed two screens earlier.
        ApiServerStandIn.Request bind = sentNow(AppConfig.bindPhoneUrl);
        assertEquals("13800138000", bind.params.get("phone"));
        assertEquals("AB12CD", bind.params.get("iv_code"));
    }

    @Test
    public void storedInviteCodeOpensRegistrationOnce() {
        // Stored before the app starts, so the code is already present at launch.
        SpUtil.putString("inviteCode", "SHELL88");
        MainActivity main = startApp();
        // Registrations are counted only after the settings request has been seen.
        sentNow(AppConfig.settingUrl);
        int registrations = 0;
        // Drains every started activity in order; counting them all, rather than taking the first,
        // would catch a second RegisterActivity start.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (RegisterActivity.class.getName().equals(next.getComponent().getClassName())) registrations++;
        }
        assertEquals(1, registrations);
    }
}
