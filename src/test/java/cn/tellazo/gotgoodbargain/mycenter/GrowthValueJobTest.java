/*
 * Opens the growth value page through the second my center banner item and checks it against the
 * myExpUrl answer. The progress bar's maximum is 1000 and its progress is 320, next to the level
 * title and a range value of 500. The records are read from the HTML the page passes to loadData
 * on the intro WebView.
 */
package cn.tellazo.gotgoodbargain.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.GrowthValueActivity;

import org.junit.Test;

/** The growth value page shows the value within its level range and its records. */
public class GrowthValueJobTest extends MyCenterRun {

    @Test
    public void showsTheValueAndItsRecords() {
        MainActivity main = openMyCenter();
        View page = myCenterPage(main);
        int mark = mark();
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.xbanner)).getChildAt(0);
        // Only the second banner page opens the growth value screen. It is selected without
        // animation so its child exists and can be clicked.
        banner.setCurrentItem(1, false); // the user swipes to the second ad
        click(banner.getChildAt(1));
        GrowthValueActivity growth = follow(main, GrowthValueActivity.class);
        sentSince(mark, AppConfig.myExpUrl);
        assertEquals("320", text(growth, R.id.growthNum));
        ProgressBar bar = growth.findViewById(R.id.progressBar);
        assertEquals(1000, bar.getMax());
        assertEquals(320, bar.getProgress());
        assertEquals("Super member", text(growth, R.id.maxTitle));
        assertEquals("500", text(growth, R.id.value2));
        // The records are rendered as HTML in a WebView, so they are read from the last loadData
        // call and not from text views.
        String records = shadowOf((WebView) growth.findViewById(R.id.intro)).getLastLoadData().data;
        assertTrue(records.contains("+300 first order"));
    }
}
