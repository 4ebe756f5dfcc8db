/*
 * Runs the phone-and-password login screen twice, reached from the my-center tab while logged out.
 * The first run fills both fields and checks the login request's parameters, the stored token and
 * the follow-up login-record request. It then checks that the same tab now switches the pager to
 * page 4. The second run checks that an empty phone or password is refused before any request is
 * sent. It then makes the server answer with status 0, so the error text is shown, no user is
 * stored and the screen stays open.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.LoginActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password from the my-center tab. */
public class LoginJobTest extends AccountRun {

    @Test
    public void phoneAndPasswordLogInAndReturnToMainScreen() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.my));
        // While logged out, tapping the tab starts the login screen instead of switching pages.
        LoginActivity login = follow(main, LoginActivity.class);

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        click(login.findViewById(R.id.tv_login));

        // type 1 goes with the phone and pwd fields typed above.
        ApiServerStandIn.Request sent = sentNow(AppConfig.loginUrl);
        assertEquals("1", sent.params.get("type"));
        assertEquals("13800138000", sent.params.get("phone"));
        assertEquals("secret1", sent.params.get("pwd"));
        // The app keeps the token from the login answer, and the same token then goes into the
        // login-record request.
        assertEquals("tok-13800138000", GotGoodBargainApplication.getToken());
        assertTrue(login.isFinishing());
        // A level-1 user's login is recorded, with the new token.
        assertEquals("tok-13800138000", sentNow(AppConfig.loginRecordUrl).params.get("token"));

        // Back on the main screen, the my-center tab now opens.
        click(main.findViewById(R.id.my));
        // Once logged in, the same tap moves the pager to page 4 instead of starting the login
        // screen again.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void emptyFieldIsRefusedAndWrongPasswordIsShown() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.my));
        LoginActivity login = follow(main, LoginActivity.class);

        click(login.findViewById(R.id.tv_login));
        assertEquals("请填写您的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请填写您的密码", ShadowToast.getTextOfLatestToast());
        // Neither refusal sends a login request.
        assertNull(lastSent(AppConfig.loginUrl));

        // The server answers with status 0 and an info text. The app shows that text as a toast
        // and keeps the user unset.
        answer(AppConfig.loginUrl, "{\"status\":0,\"info\":\"密码错误\",\"data\":\"\"}");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        click(login.findViewById(R.id.tv_login));
        sentNow(AppConfig.loginUrl);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(GotGoodBargainApplication.getUserInfo());
        assertFalse(login.isFinishing());
    }
}
