/*
 * Drives one logged-in session from the home tab into the live-coupon list and then into one goods
 * detail, checking each screen against the requests the test server received. The steps must run
 * in order: the detail screen is reached only through the list, and the free-record panel and the
 * like button are used on that same detail activity. Counting requests before the like tap lets
 * the last two assertions look only at requests sent after it.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.LiveGoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.LiveGoodsListActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Live coupons from the home tab's nav button: the list, a live goods, its free records, a like. */
public class LiveCouponJobTest extends BrowsingJobRun {

    @Test
    public void browsesLiveGoodsAndLikesOne() {
        logIn();
        MainActivity main = startApp();
        // Waiting for the home page request first means the nav button is on screen before it is
        // tapped.
        sent(AppConfig.indexUrl);
        tap(text(main, "直播券"));
        LiveGoodsListActivity list = follow(main, LiveGoodsListActivity.class);
        assertEquals("20", sent(AppConfig.couponLiveIndexUrl).params.get("size"));
        assertEquals(View.GONE, list.findViewById(R.id.emptyView).getVisibility());
        // The leading spaces are part of the expected title text.
        TextView first = text(list, "     保温杯 500ml");
        text(list, "月售1200件");

        tap(first);
        LiveGoodsDetailActivity detail = follow(list, LiveGoodsDetailActivity.class);
        assertEquals("31", sent(AppConfig.couponLiveDetailUrl).params.get("coupon_live_id"));
        assertEquals("杯子小店/保温杯 500ml", ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("领券10元", ((TextView) detail.findViewById(R.id.getCouponBtn)).getText().toString());
        // The detail screen opens this dialog by itself. It is closed before the record panel and
        // like steps.
        Dialog avatars = ShadowDialog.getLatestDialog();
        assertTrue(avatars.isShowing());
        click(avatars.findViewById(R.id.close));
        assertFalse(avatars.isShowing());

        click(detail.findViewById(R.id.freeDetailBtn));
        sent(AppConfig.couponLiveFreeRecordUrl);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.freeRecordFrame).getVisibility());
        ListView records = detail.findViewById(R.id.listView);
        assertEquals(3, records.getAdapter().getCount());
        assertTrue(records.isShown());
        click(detail.findViewById(R.id.recordCloseBtn));
        assertEquals(View.GONE, detail.findViewById(R.id.freeRecordFrame).getVisibility());
        assertFalse("closing the records hides their list", records.isShown());

        // Earlier requests are counted so that the like request and the user-action request are
        // searched for only among requests made after the tap. The earlier detail request also
        // carried coupon_live_id 31.
        int before = server.requests().size();
        click(detail.findViewById(R.id.likeBtn));
        ApiServerStandIn.Request like = sentSince(before, AppConfig.couponLiveLikeUrl);
        assertEquals("31", like.params.get("coupon_live_id"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.likeBtn).getVisibility());
        // The like tap is also followed by a new-user-action request, which is checked by its
        // last-time parameter.
        assertEquals("1700000000", sentSince(before, AppConfig.couponLiveNewUserActionUrl).params.get("get_user_action_last_time"));
    }
}
