/*
 * Covers the home tab's newcomer entries. The first test opens the one-yuan list, which requests
 * goods with new_user 1. It then opens the share panel, which requests the user's QR code with the
 * test token, shares to WeChat and expects a toast and the panel closing. Finally it opens the
 * must-see list for category 3. The second test starts the must-see screen with only a title and
 * expects a toast, a finish and no list request.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.NewFishMustSeeActivity;
import cn.tellazo.gotgoodbargain.activity.NewFishOneYuanBuyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home tab's newcomer buttons: one-yuan goods with the share poster, and the must-see list. */
public class NewcomerJobTest extends BrowsingJobRun {

    @Test
    public void sharesOneYuanPosterAndReadsMustSee() {
        logIn();
        MainActivity main = startApp();
        sent(AppConfig.indexUrl);
        tap(text(main, "新人特惠"));
        NewFishOneYuanBuyActivity oneYuan = follow(main, NewFishOneYuanBuyActivity.class);
        assertEquals("1", sent(AppConfig.bkStoreGoodsUrl).params.get("new_user"));
        text(oneYuan, "不锈钢保温杯 500ml");
        // The price button sits in the same row as the title, so the search goes through the
        // title's parent view.
        assertEquals("1.00", ((TextView) ((View) text(oneYuan, "不锈钢保温杯 500ml").getParent()).findViewById(R.id.btn)).getText().toString());

        // The count lets the QR request be found only among requests sent after the share tap.
        int before = server.requests().size();
        click(oneYuan.findViewById(R.id.shareBtn));
        assertEquals(View.VISIBLE, oneYuan.findViewById(R.id.shareFrame).getVisibility());
        ApiServerStandIn.Request qr = sentSince(before, AppConfig.apiHost + "/api/user/user_qr.html");
        assertEquals("test-token", qr.params.get("token"));
        click(oneYuan.findViewById(R.id.wechatBtn));
        // Settling runs the queued work, so the share result's toast and the panel hiding have
        // both happened before the checks.
        settle();
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, oneYuan.findViewById(R.id.shareFrame).getVisibility());

        tap(text(main, "新人必看"));
        NewFishMustSeeActivity mustSee = follow(main, NewFishMustSeeActivity.class);
        assertEquals("3", sent(AppConfig.businessSchoolListUrl).params.get("cate"));
        text(mustSee, "新人必看");
        text(mustSee, "商学院：朋友圈运营");
        text(mustSee, "发圈的时机与文案");
    }

    /** A must-see button without its category id (link_type 19 with no href) opens a screen that says so and closes. */
    @Test
    public void mustSeeWithoutCategoryCloses() {
        // Only the title extra is set.
        NewFishMustSeeActivity mustSee = open(NewFishMustSeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFishMustSeeActivity.class).putExtra("title", "新人必看"));
        assertEquals("参数丢失", ShadowToast.getTextOfLatestToast());
        assertTrue(mustSee.isFinishing());
        // The screen finishes before it sends any list request.
        assertFalse(sentAny(AppConfig.businessSchoolListUrl));
    }
}
