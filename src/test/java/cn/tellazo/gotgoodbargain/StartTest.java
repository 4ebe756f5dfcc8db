/*
 * Starts the app logged in, checks the two start-up requests, then taps each of the five bottom
 * tabs and asserts the pager page and a text from the data that page loads. shows accepts a text
 * only if its view and every ancestor are shown, so text on a page the pager is not showing counts
 * as absent.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.MainActivity;

import org.junit.Test;

/** The app starts from its launcher, the splash moves on, and the main screen's five tabs switch and show the stand-in's data. */
public class StartTest extends AppRun {

    @Test
    public void startsOnMainScreenAndSwitchesTabs() {
        logIn();
        MainActivity main = startApp();
        assertNotNull(sent(AppConfig.settingUrl));
        assertNotNull(sent(AppConfig.loginRecordUrl));
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Five pages, reached by the tabs as home 0, vip 1, growth 2, shequ 3 and my 4.
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(shows(pager, "女装"));
        click(main.findViewById(R.id.vip));
        assertEquals(1, pager.getCurrentItem());
        // The page's data request must have been sent before its text is looked for.
        sent(AppConfig.bkStoreGoodsUrl);
        assertTrue(shows(pager, "自购省钱"));
        click(main.findViewById(R.id.growth));
        assertEquals(2, pager.getCurrentItem());
        click(main.findViewById(R.id.shequ));
        assertEquals(3, pager.getCurrentItem());
        sent(AppConfig.fqGoodsUrl);
        assertTrue(shows(pager, "好物推荐官"));
        click(main.findViewById(R.id.my));
        assertEquals(4, pager.getCurrentItem());
        sent(AppConfig.MY_CENTER_URL);
        assertTrue(shows(pager, "邀请码 :XK8821"));
        click(main.findViewById(R.id.home));
        assertEquals(0, pager.getCurrentItem());
    }

    /** Whether a text view under v that is shown holds this text. */
    private static boolean shows(View v, String text) {
        // isShown is false when v or any ancestor is not visible or v is not attached, so the
        // hidden subtree is skipped.
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
