package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;

import cn.tellazo.gotgoodbargain.activity.MainActivity;

import org.junit.Test;

/** J1: the app starts from its launcher, the splash moves on, and the main screen's five tabs switch. */
public class StartTest extends AppRun {

    @Test
    public void startsOnMainScreenAndSwitchesTabs() {
        MainActivity main = startApp();
        assertNotNull(sent(AppConfig.settingUrl));
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        click(main.findViewById(R.id.vip));
        assertEquals(1, pager.getCurrentItem());
        click(main.findViewById(R.id.growth));
        assertEquals(2, pager.getCurrentItem());
        click(main.findViewById(R.id.shequ));
        assertEquals(3, pager.getCurrentItem());
        click(main.findViewById(R.id.home));
        assertEquals(0, pager.getCurrentItem());
    }
}
