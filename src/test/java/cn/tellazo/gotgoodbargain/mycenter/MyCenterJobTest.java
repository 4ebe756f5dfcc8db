/*
 * Checks the my center tab (pager index 4) for a logged-in user, and the redirect to log in for a
 * logged-out one. The logged-in test reads the name, level, fans count and money fields. It then
 * taps each entry with opens, which scrolls the view into sight, clicks it, and returns the next
 * started intent after checking its class. The copy button is checked through the system
 * clipboard.
 */
package cn.tellazo.gotgoodbargain.mycenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.LoginActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.FinaceReportActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.FindOrderActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MainOrderActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyFansActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyTeamActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.WithdrawActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The my center tab shows the user, balances and counts from the stand-in, and its entries open their screens. */
public class MyCenterJobTest extends MyCenterRun {

    @Test
    public void showsTheUserAndOpensEachEntry() {
        MainActivity main = openMyCenter();
        View page = myCenterPage(main);
        // With a user logged in, the tap leaves the main pager on page 4.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("Little Bargain", text(page, R.id.name));
        assertEquals("Super member", text(page, R.id.level));
        assertEquals("粉丝数：12", text(page, R.id.fansNum));
        assertEquals("100.60", text(page, R.id.myBalance));
        assertEquals("￥3.20", text(page, R.id.todayEarn));
        assertEquals("￥45.80", text(page, R.id.monthPredict));

        // The copy button puts the user's code on the clipboard as the first item of its primary
        // clip.
        click(page.findViewById(R.id.copyBtn));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XK8821", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Both order buttons open MainOrderActivity; only the type extra tells them apart, 1 for
        // own orders and 2 for fans' orders.
        assertEquals("1", opens(main, page.findViewById(R.id.myOrderBtn), MainOrderActivity.class).getStringExtra("type"));
        assertEquals("2", opens(main, page.findViewById(R.id.fansOrderBtn), MainOrderActivity.class).getStringExtra("type"));
        opens(main, page.findViewById(R.id.findOrder), FindOrderActivity.class);
        opens(main, page.findViewById(R.id.myFansBtn), MyTeamActivity.class);
        opens(main, page.findViewById(R.id.earnTableBtn), FinaceReportActivity.class);
        opens(main, page.findViewById(R.id.withdrawBtn), WithdrawActivity.class);
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.xbanner)).getChildAt(0);
        // The first banner item opens MyFansActivity, while the my fans button opens
        // MyTeamActivity.
        opens(main, banner.getChildAt(0), MyFansActivity.class);
    }

    @Test
    public void theTabAsksALoggedOutUserToLogIn() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.my));
        // Without a login the pager stays on page 0, and LoginActivity is started instead.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
