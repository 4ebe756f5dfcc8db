package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.TaobaoBackActivity;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.AccountSecurityActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Taobao authorisation from the account screen: the authorisation page, then the bound state. */
public class TaobaoAuthJobTest extends AccountRun {
    /**
     * The user answer served once binding is done: its user object carries a tbk_relation_id, and
     * after the account screen reloads the user it must show 已绑定 instead of 未绑定.
     */
    private static final String BOUND_USER = "{\"status\":200,\"info\":\"\",\"data\":{\"user\":{\"phone\":\"13800000000\","
            + "\"nickname\":\"小蓝鲸\",\"is_send\":\"1\",\"tbk_relation_id\":\"2088001\"}}}";

    @Test
    public void authorisationPageBindsTaobaoAndTheAccountScreenShowsIt() {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.saftySetting));
        // followController is used here rather than follow because the test later pauses and
        // resumes this same screen so that it fetches the user again.
        ActivityController<AccountSecurityActivity> controller = followController(settings, AccountSecurityActivity.class);
        AccountSecurityActivity security = controller.get();
        TextView tbBinded = security.findViewById(R.id.tbBinded);
        // The first user load must have shown 未绑定 before the tap, so that the 已绑定 checked later
        // can only come from the reload.
        waitFor("the account state", () -> "未绑定".equals(tbBinded.getText().toString()));

        click(security.findViewById(R.id.tbAuth));
        // The tap first requests the authorisation URL, and the web page opens only after that.
        // The URL it loads, with state=1024, is checked against the test server's base URL.
        sentNow(AppConfig.tbOauthUrl);
        WebViewActivity page = follow(security, WebViewActivity.class);
        assertEquals("绑定淘宝账号", ((TextView) page.findViewById(R.id.tv_titleBarText)).getText().toString());
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "/api/user/tb_oauth_page.html?state=1024", shadowOf(webView).getLastLoadedUrl());

        // The page reports success with a link, which goes to the Baichuan stand-in; it can't open
        // the Taobao app here and says so, and the page closes.
        answer(AppConfig.userIndexUrl, BOUND_USER);
        // The page is reported as finished at its own URL before the bridge is called, as a real
        // load would do first. BOUND_USER is queued beforehand so that any user reload from here
        // on gets the bound answer.
        pageLoaded(webView, shadowOf(webView).getLastLoadedUrl());
        ((WebViewActivity.JsBridge) shadowOf(webView).getJavascriptInterface("androidJS"))
                .objectcSelector("{\"status\":\"200\",\"info\":\"\",\"data\":{\"click_url\":\"https://s.click.taobao.example/t?e=1\"}}");
        // Runs the main-thread work the bridge call queued; the toast and the page's finish only
        // happen once it has run.
        settle();
        assertEquals("无法打开手机淘宝", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        // Back on the account screen, the reloaded user shows Taobao as bound; a second tap sends nothing.
        markNow();
        // The mark is set before the resume, so the user request checked next is one the resume
        // sent and not the first load. Pausing and resuming is what makes the screen fetch the
        // user again.
        controller.pause().resume();
        sentNow(AppConfig.userIndexUrl);
        assertEquals("已绑定", tbBinded.getText().toString());
        click(security.findViewById(R.id.tbAuth));
        settle();
        // Once bound, a tap on tbAuth must not ask for the authorisation URL again, so no such
        // request may have been recorded.
        assertNull(lastSent(AppConfig.tbOauthUrl));

        // The Taobao pages come back through the back URL, which the back screen takes and closes.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("shelltbback://shop.example/taobaoback"));
        // The manifest must send the shelltbback scheme to TaobaoBackActivity. Opened with that
        // intent, the activity finishes at once.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0);
        assertEquals(TaobaoBackActivity.class.getName(), target.activityInfo.name);
        assertTrue(open(TaobaoBackActivity.class, back).isFinishing());
    }

    @Test
    public void refusedAuthorisationShowsTheReason() {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.saftySetting));
        AccountSecurityActivity security = follow(settings, AccountSecurityActivity.class);
        click(security.findViewById(R.id.tbAuth));
        sentNow(AppConfig.tbOauthUrl);
        WebViewActivity page = follow(security, WebViewActivity.class);
        WebView webView = page.findViewById(R.id.webView);

        // The page is reported as loaded before the bridge call, as in the binding test.
        pageLoaded(webView, shadowOf(webView).getLastLoadedUrl());
        ((WebViewActivity.JsBridge) shadowOf(webView).getJavascriptInterface("androidJS"))
                .objectcSelector("{\"status\":\"0\",\"info\":\"该淘宝账号已绑定其他用户\"}");
        settle();
        // A status other than 200 shows a dialog instead of a toast. Its title view comes from the
        // com.sch.share library's layout and holds the info text as sent.
        Dialog failure = ShadowDialog.getLatestDialog();
        assertEquals("该淘宝账号已绑定其他用户", ((TextView) failure.findViewById(com.sch.share.R.id.title)).getText().toString());
        // Closing the dialog also finishes the page, which is why settle runs before the check.
        click(failure.findViewById(R.id.close));
        settle();
        assertTrue(page.isFinishing());
    }
}
