/*
 * Checks that home page links open the screen named by each link_type, and that the expected
 * extras travel with them. The red-package hot point is tapped while logged out, so it must go to
 * the log-in screen and carry the hot point along. After logging in, the test taps nav buttons in
 * the first list row, the hot point over the news row, and the first banner. The next helper takes
 * each started intent off Robolectric's queue and checks which screen it names.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import cn.tellazo.gotgoodbargain.activity.BigBrandActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsListTypeOneActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsListTypeTwoActivity;
import cn.tellazo.gotgoodbargain.activity.HotSaleRankingActivity;
import cn.tellazo.gotgoodbargain.activity.LoginActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.SubTypeActivity;
import cn.tellazo.gotgoodbargain.fragment.HomePageFragment;
import cn.tellazo.gotgoodbargain.fragment.HomePageGoodsList4FirstTabFragment;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import org.junit.Test;

/** A tap on a home banner, nav button or hot point opens the screen its link_type names, with its extras. */
public class HotPointLinkJobTest extends BrowseRun {

    /**
     * The order matters. The red-package step must run before logIn, and each tap's intent is
     * taken off the queue before the next tap.
     */
    @Test
    public void bannersNavButtonsAndHotPointsOpenTheirScreens() {
        MainActivity main = startApp();
        sent(AppConfig.indexUrl);
        HomePageGoodsList4FirstTabFragment first = fragment(main, HomePageGoodsList4FirstTabFragment.class);
        RecyclerView list = first.getView().findViewById(R.id.listView);

        // the red-package hot point has need_login "1": logged out, the log-in screen opens,
        // carrying the hot point to open after
        View redPackage = fragment(main, HomePageFragment.class).getView().findViewById(R.id.redPackageBtn);
        assertEquals(View.VISIBLE, redPackage.getVisibility());
        click(redPackage);
        Intent login = next(main, LoginActivity.class);
        // The log-in intent holds the whole HotPointBean under "jumper", with its link_type "16".
        assertEquals("16", ((HotPointBean) login.getSerializableExtra("jumper")).link_type);

        logIn();
        // All three nav buttons sit in row 0 of the list.
        tapText(shownRow(list, 0), "京东");  // link_type 4: platform list
        assertEquals("jd", next(main, GoodsListTypeOneActivity.class).getStringExtra("type"));
        tapText(shownRow(list, 0), "9块9");  // link_type 5: theme list
        assertEquals("ump", next(main, GoodsListTypeTwoActivity.class).getStringExtra("type"));
        tapText(shownRow(list, 0), "聚大牌"); // link_type 8
        next(main, BigBrandActivity.class);
        click(shownRow(list, 1).findViewById(R.id.pic1)); // the hot point over the news: link_type 9
        next(main, HotSaleRankingActivity.class);

        ViewPager banners = first.getView().findViewById(R.id.banners);
        // Jumps to the first banner without animation, so the tap lands on it and not on a page
        // still sliding in.
        banners.setCurrentItem(0, false);
        tap(banners);                   // banner "女装专场": link_type 6, category 12
        assertEquals("12", next(main, SubTypeActivity.class).getStringExtra("id"));
    }

    /**
     * Takes the next started intent off the queue. The failure message names the expected screen
     * when nothing was started.
     */
    private static Intent next(Activity from, Class<? extends Activity> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + type.getSimpleName(), i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Sends a down and an up event at (20, 20) in the view's own coordinates, 50 ms apart, which
     * is short enough to count as a tap. It then idles the main looper so that the click posted by
     * the up event runs before the method returns.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
