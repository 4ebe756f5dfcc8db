/*
 * Checks WebViewActivity as it is opened with url and title extras. On a page from the app's own
 * server it injects the token through evaluated JavaScript, shows VIP records in commentContainer,
 * and answers calls made through the "androidJS" bridge. On a page from another host, it loads the
 * page itself, injects no JavaScript, and starts nothing for a bridge jump. The bridge methods are
 * called by reflection, by name and with a single String argument.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import cn.tellazo.gotgoodbargain.activity.HotSaleRankingActivity;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A web page loads with its title, the VIP records scroll in, and the page's bridge calls are answered. */
public class WebPageJobTest extends AppRun {

    @Test
    public void pageLoadsAndBridgeCallsAreAnswered() throws Exception {
        logIn();
        String url = server.baseUrl() + "/page/upgrade.html";
        // as HotPointRouter opens a web page (link_type 1)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "升级VIP").putExtra("showLiveMsg", true);
        // showLiveMsg true is what turns on the VIP record strip that is checked below.
        WebViewActivity page = open(WebViewActivity.class, intent);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("升级VIP", ((TextView) page.findViewById(R.id.tv_titleBarText)).getText().toString());
        pageLoaded(web, url);
        // After the page loads, the activity evaluates JavaScript that stores the current token
        // under the key 'token'.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("'token','" + GotGoodBargainApplication.getToken() + "'"));

        sent(AppConfig.vipRecordUrl);
        // Records appear on a main-looper delay. Idling two seconds of looper time after the
        // vipRecordUrl answer brings in the first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup comments = page.findViewById(R.id.commentContainer);
        TextView first = comments.getChildAt(0).findViewById(R.id.txt);
        assertEquals("小米粒 刚刚升级为VIP", first.getText().toString());

        Object bridge = shadowOf(web).getJavascriptInterface("androidJS");
        // A jump with link_type 9 must start HotSaleRankingActivity. idle runs the posted work
        // before the check.
        bridge.getClass().getMethod("jump", String.class).invoke(bridge, "{\"link_type\":\"9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HotSaleRankingActivity.class.getName(), next.getComponent().getClassName());

        // An alipay payment with payOrderString "x" ends in the toast 支付失败. That is shown
        // asynchronously, hence the wait.
        bridge.getClass().getMethod("to_app_pay", String.class).invoke(bridge,
                "{\"payType\":\"alipay\",\"order_no\":\"A1\",\"payOrderString\":\"x\"}");
        waitFor("the pay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOutsidePageGetsNeitherTheTokenNorTheBridge() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", server.baseUrl() + "/page/upgrade.html");
        WebViewActivity page = open(WebViewActivity.class, intent);
        WebView web = page.findViewById(R.id.webView);

        // an ordinary link on the page leads to another site, and the web view loads it
        String outside = "http://shop.example/sale.html";
        // A false return from shouldOverrideUrlLoading leaves the outside URL to the WebView to
        // load.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, outside));
        pageLoaded(web, outside);
        // Nothing has been evaluated, so the token was never written into the outside page.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        Object bridge = shadowOf(web).getJavascriptInterface("androidJS");
        bridge.getClass().getMethod("jump", String.class).invoke(bridge, "{\"link_type\":\"9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge is still attached, but a jump made while the outside page is shown starts no
        // activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
