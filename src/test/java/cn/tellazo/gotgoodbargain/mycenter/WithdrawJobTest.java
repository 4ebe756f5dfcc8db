/*
 * Covers the withdrawal screen reached from the my-center page, and the Alipay binding flow. The
 * first test enters an amount over the balance, which keeps the password frame hidden, then an
 * affordable amount, which shows it. Filling the six password cells sends the save request, first
 * against a failing reply put in place by the test and then against the normal one. It ends in a
 * success dialog whose close button finishes the screen. The second test shows that changing the
 * account checks the pay password instead of saving. The third sends the account for checking,
 * then saves it with the name after the phone-code step.
 */
package cn.tellazo.gotgoodbargain.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.tellazo.apistandin.ApiServerStandIn.Request;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.login.PhoneCheckActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.BindZFBActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.WithdrawActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing checks the amount against the balance and the pay password with the server; binding Alipay sends the account. */
public class WithdrawJobTest extends MyCenterRun {

    @Test
    public void withdrawsAnAffordableAmountWithThePayPassword() {
        MainActivity main = openMyCenter();
        View page = myCenterPage(main);
        int mark = mark();
        click(page.findViewById(R.id.withdrawBtn));
        WithdrawActivity w = follow(main, WithdrawActivity.class);
        sentSince(mark, AppConfig.cashIndexUrl);
        assertEquals("138****0000", text(w, R.id.zfbAccount));
        assertEquals("可用余额100.60元", text(w, R.id.hintText));

        EditText amount = w.findViewById(R.id.inputMoney);
        // 100.60 equals the whole shown balance and is already refused, so the submit that follows
        // must not open the password frame.
        amount.setText("100.60");
        assertEquals("金额已超过可提现余额", text(w, R.id.money));
        click(w.findViewById(R.id.submit));
        assertEquals(View.GONE, w.findViewById(R.id.passwordInputFrame).getVisibility());

        // At 50 the fee line reads 0.3 yuan, and submit now reveals the password frame.
        amount.setText("50");
        assertEquals("需扣除手续费：0.3元", text(w, R.id.fax));
        click(w.findViewById(R.id.submit));
        assertEquals(View.VISIBLE, w.findViewById(R.id.passwordInputFrame).getVisibility());
        String save = "/api/cash/save.html";
        // The save reply is replaced with a status 0 failure for this block. The finally puts back
        // the reply from dataFile, so the later correct password still gets the normal success
        // even if an assertion here fails.
        server.answer(save, "{\"status\":0,\"info\":\"支付密码错误\",\"data\":\"\"}");
        try {
            mark = mark();
            // No submit click follows: filling the sixth cell is what the test relies on to send
            // the save request.
            typePassword(w, "111111");
            sentSince(mark, AppConfig.cashSaveUrl);
            assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(successShown());
        } finally {
            server.answer(save, dataFile(save));
        }
        mark = mark();
        typePassword(w, "246810");
        Request r = sentSince(mark, AppConfig.cashSaveUrl);
        assertEquals("50", r.params.get("money"));
        assertEquals("246810", r.params.get("pay_pwd"));
        assertEquals("Withdrawal submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(successShown());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.closeBtn));
        assertTrue(w.isFinishing());
    }

    @Test
    public void changingTheAccountAsksThePayPasswordFirst() {
        logIn();
        WithdrawActivity w = open(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class));
        click(w.findViewById(R.id.modifyZFB));
        assertEquals(View.VISIBLE, w.findViewById(R.id.passwordInputFrame).getVisibility());
        int mark = mark();
        typePassword(w, "135790");
        assertEquals("135790", sentSince(mark, AppConfig.checkPayPwdUrl).params.get("pay_pwd"));
        // Checking the pay password must not also trigger a withdrawal save.
        assertNull(lastSince(mark, "/api/cash/save.html"));
        Intent bind = follow(w, BindZFBActivity.class).getIntent();
        assertTrue(bind.getBooleanExtra("isModifyZFB", false));
        // The extra carries the full account, while the withdraw screen in the first test shows it
        // masked as 138****0000.
        assertEquals("13800000000", bind.getStringExtra("account"));
    }

    @Test
    public void bindingSendsTheCheckedAccount() {
        logIn();
        // My center opens this screen with no extras when neither an account nor a pay password is set.
        BindZFBActivity bind = open(BindZFBActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindZFBActivity.class));
        int mark = mark();
        ((EditText) bind.findViewById(R.id.inputZFBAccount)).setText("zhang@example.com");
        click(bind.findViewById(R.id.bindBtn));
        // With the name still empty, the bind button only shows this toast. The mark taken before
        // this click also covers the second click.
        assertEquals("请填写收款人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.inputName)).setText("Zhang San");
        click(bind.findViewById(R.id.bindBtn));
        assertEquals("zhang@example.com", sentSince(mark, AppConfig.cashAccountCheckUrl).params.get("account"));
        // The phone check screen starts only after the account-check reply is handled, so the test
        // waits until an activity has been started before following it.
        waitFor("the phone check", () -> org.robolectric.Shadows.shadowOf(bind).peekNextStartedActivity() != null);
        PhoneCheckActivity check = follow(bind, PhoneCheckActivity.class);
        ((EditText) check.findViewById(R.id.et_code)).setText("1234");
        click(check.findViewById(R.id.tv_nextStep));
        // The save carries the account and name typed on the bind screen; the code typed on the
        // phone check screen is not checked here.
        Request saved = sentSince(mark, AppConfig.cashAccountSaveUrl);
        assertEquals("zhang@example.com", saved.params.get("account"));
        assertEquals("Zhang San", saved.params.get("username"));
    }

    /**
     * Success means the latest dialog exists, is showing and holds a close button. An error shown
     * only as a toast, with no dialog, gives false.
     */
    private static boolean successShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.closeBtn) != null;
    }

    /**
     * digits needs at least six characters, or substring throws StringIndexOutOfBoundsException.
     * Each cell gets one character, starting with pwd1.
     */
    private static void typePassword(WithdrawActivity w, String digits) {
        int[] cells = {R.id.pwd1, R.id.pwd2, R.id.pwd3, R.id.pwd4, R.id.pwd5, R.id.pwd6};
        for (int i = 0; i < 6; i++) {
            ((EditText) w.findViewById(cells[i])).setText(digits.substring(i, i + 1));
        }
    }
}
