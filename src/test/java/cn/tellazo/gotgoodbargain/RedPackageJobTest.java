/*
 * Follows the VIP tab's two banners. The first opens the every-day red package page, whose button
 * sends a receive request for id 61 and then shows a dialog with the amount. The second is reached
 * by moving the pager to item 1 before tapping, and opens the invite welfare list. There an
 * unfinished row's button sends no receive request, while a row waiting to be received sends one
 * for id 71. The private helpers read a text view, tap the pager without moving, count receive
 * requests by path and find a list row by its title.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.EveryDayRedPackageActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.RedPackageActivity;
import com.norvelix.android.base.view.ChildViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The VIP tab's banners open the every-day red package (received) and the invite welfare list. */
public class RedPackageJobTest extends AppRun {

    /**
     * Fails with a ClassCastException if the view is not a TextView, or a NullPointerException if
     * root has no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap that does not move: the banner pager takes it as a single touch. */
    private static void tap(ChildViewPager banners) {
        // Both events share one down time and the same point (20, 20), 50 ms apart, so the pager
        // sees no drag.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0);
        banners.dispatchTouchEvent(down);
        banners.dispatchTouchEvent(up);
        // MotionEvent.obtain takes events from a pool, so they are handed back once dispatched.
        down.recycle();
        up.recycle();
    }

    private static long receipts() {
        // Matches by path suffix whatever the host; used to show that the unfinished row sends
        // nothing.
        return server.requests().stream().filter(r -> r.path.endsWith("/invite_welfare/receive.html")).count();
    }

    /** The row of the invite welfare list whose title is given. */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            // Rows without a title view are skipped, and only rows attached as children are
            // searched, so an off-screen row is not found.
            if (t != null && title.equals(t.getText().toString())) return list.getChildAt(i);
        }
        // Fails with the missing title named, rather than a later null dereference.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void receivesTheEveryDayRedPackageAndAnInviteWelfare() {
        logIn();
        MainActivity main = startApp();
        ChildViewPager banners = VipTabJobTest.openVipTab(this, main).findViewById(R.id.banners);
        tap(banners);
        EveryDayRedPackageActivity red = follow(main, EveryDayRedPackageActivity.class);
        assertNotNull(sent(AppConfig.inviteWelfarePageUrl));
        View page = red.getWindow().getDecorView();
        assertEquals("￥8.88", text(page, R.id.money));
        assertEquals("立即领取", text(page, R.id.btn));
        // The page must build three progress pictures.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.progressPicsFrame)).getChildCount());
        click(page.findViewById(R.id.btn));
        assertEquals("61", sent(AppConfig.receiveInviteWelfareAltUrl).params.get("id"));
        Dialog got = null;
        // Keeps the last shown dialog that is still open and has a money view, passing over any
        // other dialogs the screen showed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.money) != null) got = d;
        }
        assertNotNull("the red package dialog", got);
        assertEquals("8.88", text(got.getWindow().getDecorView(), R.id.money));

        // Jumps to the second banner without animation; settle lets the pager finish before the
        // tap.
        banners.setCurrentItem(1, false);
        settle();
        tap(banners);
        RedPackageActivity invites = follow(main, RedPackageActivity.class);
        assertEquals("1", sent(AppConfig.inviteWelfareIndexUrl).params.get("page"));
        RecyclerView list = invites.findViewById(R.id.listView);
        View unfinished = row(list, "邀请10人，可领取25元红包");
        assertEquals("未完成", text(unfinished, R.id.btn));
        long before = receipts();
        click(unfinished.findViewById(R.id.btn));
        settle();
        // Matching the count from before the tap shows the unfinished row's button sent no receive
        // request.
        assertEquals(before, receipts());
        View done = row(list, "邀请5人，可领取10元红包");
        assertEquals("待领取", text(done, R.id.btn));
        click(done.findViewById(R.id.btn));
        assertEquals("71", sent(AppConfig.receiveInviteWelfareUrl).params.get("id"));
    }
}
