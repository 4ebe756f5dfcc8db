package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.CheckEveryDayActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.MyCheckEverydayRecordActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Daily check-in from the VIP tab: the page, the paid sign-up (unpaid), check in, my records, share. */
public class CheckInJobTest extends AppRun {
    private static final String INDEX = "/api/signin/index.html";

    @After
    public void restoreIndex() throws IOException {
        // Runs after every test, passed or failed, so a rewritten answer does not carry into the
        // next test.
        server.answer(INDEX, indexFile());
    }

    private static String indexFile() throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/server/data" + INDEX + ".json")), StandardCharsets.UTF_8);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the check-in page from the VIP tab's second nav button, keeping its controller. */
    private ActivityController<CheckEveryDayActivity> openCheckIn() {
        logIn();
        MainActivity main = startApp();
        click(VipTabJobTest.openVipTab(this, main).findViewById(R.id.picTwoFrame));
        // Robolectric records the start intent instead of launching the activity, so the test
        // builds the activity from that intent itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckEveryDayActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CheckEveryDayActivity> c = Robolectric.buildActivity(CheckEveryDayActivity.class, next).setup();
        // The page's data request is awaited before returning, so callers read a loaded page.
        sent(AppConfig.signinIndexUrl);
        return c;
    }

    private void waitForToast(String text) {
        // The toast comes after a server answer, so its text is polled rather than read at once.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signUpIsLeftUnpaidAndRecordsShare() {
        CheckEveryDayActivity page = openCheckIn().get();
        // Each shown value comes from the stubbed index answer, formatted by the page.
        assertEquals("3268.00", text(page, R.id.money));
        assertEquals("我要参与", text(page, R.id.joinBtn));
        assertEquals("12", text(page, R.id.num));
        assertEquals("粉橙时代可用余额（25.60元）", text(page, R.id.balanceMoney));

        click(page.findViewById(R.id.joinBtn));
        assertEquals(View.VISIBLE, page.findViewById(R.id.payFrame).getVisibility());
        // Choosing the second amount and Alipay makes the sign-up carry pay_type 2 and money 5.
        click(page.findViewById(R.id.payTwoFrame));
        click(page.findViewById(R.id.payMethodZFBFrame));
        // The reload is looked for only among requests sent after this submit, so an earlier load
        // of the page can't satisfy the wait.
        int before = server.requests().size();
        click(page.findViewById(R.id.paySubmit));
        ApiServerStandIn.Request reg = sent(AppConfig.signinRegUrl);
        assertEquals("2", reg.params.get("pay_type"));
        assertEquals("5", reg.params.get("money"));
        assertEquals("88", reg.params.get("activity_id"));
        // Alipay's stand-in answers unpaid, and the screen says so; the answer reloads the page
        waitForToast("支付失败");
        waitFor("the page's reload", () -> server.requests().subList(before, server.requests().size())
                .stream().anyMatch(r -> r.path.equals(INDEX)));
        // Lets the reload's answer be applied before the selection is read.
        settle();
        // the amount shown selected stays the one sent
        assertTrue(page.findViewById(R.id.payTwoFrame).isSelected());
        click(page.findViewById(R.id.payMethodWXFrame));
        click(page.findViewById(R.id.paySubmit));
        waitForToast("您的微信版本过低，不支持支付");
        // The newest sign-up request carries the WeChat pay type and the same amount as before.
        assertEquals("3", server.last("/signin/reg.html").params.get("pay_type"));
        assertEquals("5", server.last("/signin/reg.html").params.get("money"));
        // the balance asks for the pay password and sends it
        click(page.findViewById(R.id.payMethodBalanceFrame));
        click(page.findViewById(R.id.paySubmit));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputPwd)).setText("123456");
        // No further tap follows the typed password, so the wait polls the newest sign-up until it
        // carries that password.
        waitFor("the balance sign-up", () -> "123456".equals(server.last("/signin/reg.html").params.get("pay_pwd")));
        assertEquals("1", server.last("/signin/reg.html").params.get("pay_type"));
        // The balance sign-up starts no other screen.
        assertNull(shadowOf(page).getNextStartedActivity());

        click(page.findViewById(R.id.payCancelBtn));
        click(page.findViewById(R.id.seeMoreBtn));
        MyCheckEverydayRecordActivity records = follow(page, MyCheckEverydayRecordActivity.class);
        assertNotNullRequest(AppConfig.signinRecordUrl);
        View list = records.findViewById(R.id.listView);
        assertEquals("16.00", ((TextView) list.findViewById(R.id.money1)).getText().toString());
        assertEquals("投入1.00元，奖金0.32元", ((TextView) list.findViewById(R.id.title)).getText().toString());
        click(list.findViewById(R.id.shareBtn));
        assertEquals(View.VISIBLE, records.findViewById(R.id.shareFrame).getVisibility());
        assertEquals("12", text(records, R.id.money3));
        click(records.findViewById(R.id.savePicBtn));
        assertEquals("已下载并保留在本地相册", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, records.findViewById(R.id.shareFrame).getVisibility());
        // The saved picture is found by its file name prefix in the app's image directory.
        // listFiles gives null when the directory is missing, and the check then fails.
        File[] saved = new File(AppConfig.imageDir).listFiles((d, n) -> n.startsWith("myCheckEveryday_"));
        assertTrue(saved != null && saved.length > 0);
    }

    @Test
    public void checkingInTodayAsksToShareThenChecksInOnReturn() throws IOException {
        // A user status of 3 with the matching button label makes the page offer today's check-in
        // instead of the paid sign-up.
        server.answer(INDEX, indexFile().replace("\"activity_user_status\":\"1\"", "\"activity_user_status\":\"3\"")
                .replace("我要参与", "今日打卡"));
        ActivityController<CheckEveryDayActivity> c = openCheckIn();
        CheckEveryDayActivity page = c.get();
        assertEquals("今日打卡", text(page, R.id.joinBtn));
        click(page.findViewById(R.id.joinBtn));
        assertEquals(View.VISIBLE, page.findViewById(R.id.shareFrame).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.payFrame).getVisibility());
        click(page.findViewById(R.id.qqBtn));
        // back from the share app: the check-in is sent and its success shows
        c.pause().resume();
        assertNotNullRequest(AppConfig.signinSignInUrl);
        boolean success = false;
        // The shown-dialog list can still hold dialogs that were closed, so only one that is
        // showing and has a btn view counts as the success dialog.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            success |= d.isShowing() && d.findViewById(R.id.btn) != null;
        }
        assertTrue("the check-in success dialog", success);
    }

    private void assertNotNullRequest(String url) {
        assertTrue(sent(url) != null);
    }
}
