/*
 * Walks from the home tab's navigation grid into two goods lists and checks what they show and
 * send. The Taobao entry opens a type-one list: its first page fills 10 rows, its load-more asks
 * for page 2 with min_id 2, and a goods cell starts the detail screen. The 9.9 entry opens a
 * type-two list whose sort tab resends the request with a new order and moves the selection. Each
 * step waits on its URL's request before reading views, so the lists are filled when they are
 * counted.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsListTypeOneActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsListTypeTwoActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.fragment.GoodsListTypeOneFragment;
import cn.tellazo.gotgoodbargain.fragment.HomePageGoodsList4FirstTabFragment;
import cn.tellazo.gotgoodbargain.fragment.JustGoodsListTypeTwoFragment;

import org.junit.Test;

/** The platform (Taobao, JD, PDD) and theme (9.9, hqg, jhs) lists show their goods and page on. */
public class PlatformListJobTest extends BrowseRun {

    @Test
    public void platformAndThemeListsShowGoodsAndPageOn() {
        logIn();
        MainActivity main = startApp();
        // Waiting for the index request means the home grid is built before its labels are tapped.
        sent(AppConfig.indexUrl);
        HomePageGoodsList4FirstTabFragment first = fragment(main, HomePageGoodsList4FirstTabFragment.class);
        RecyclerView nav = first.getView().findViewById(R.id.listView);

        tapText(nav, "淘宝");
        GoodsListTypeOneActivity tb = follow(main, GoodsListTypeOneActivity.class);
        sent(AppConfig.tbUrl);
        assertTrue(texts(tb.findViewById(R.id.magic_indicator)).startsWith("综合|女装|美妆|数码|"));
        RecyclerView list = fragment(tb, GoodsListTypeOneFragment.class).getView().findViewById(R.id.listView);
        assertEquals(10, rows(list).size()); // 20 goods, two a row
        assertTrue(texts(rows(list).get(0)).contains("无线蓝牙耳机入耳式降噪"));
        // after runs the load-more action and returns the tbUrl request it caused. Both page and
        // min_id must be 2. The rows then grow from 10 to 20 as a second page of 20 goods arrives,
        // two to a row.
        ApiServerStandIn.Request page2 = after(() -> loadMore(list), AppConfig.tbUrl);
        assertEquals("2", page2.params.get("page"));
        assertEquals("2", page2.params.get("min_id"));
        assertEquals(20, rows(list).size());
        // Row 0's right cell holds the row's second goods, so the detail is expected for tb002
        // rather than the first item.
        click(shownRow(list, 0).findViewById(R.id.rightGoodsInfoFrame)); // a goods cell opens its detail
        Intent detail = shadowOf(tb).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("tb002", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("type"));

        tapText(nav, "9块9");
        GoodsListTypeTwoActivity ump = follow(main, GoodsListTypeTwoActivity.class);
        sent(AppConfig.by9k9Url);
        RecyclerView goods = fragment(ump, JustGoodsListTypeTwoFragment.class).getView().findViewById(R.id.listView);
        assertEquals(10, rows(goods).size());
        // Tapping the after-coupon price tab must resend by9k9Url with order 1; after returns that
        // new request, not the first load.
        assertEquals("1", after(() -> click(ump.findViewById(R.id.afterCouponPriceTab)), AppConfig.by9k9Url).params.get("order"));
        // the tapped sort tab shows itself selected, with its up mark, and "all" no longer
        assertTrue(ump.findViewById(R.id.afterCouponPriceTab).isSelected() && ump.findViewById(R.id.afterCouponUpIcon).isSelected());
        assertFalse(ump.findViewById(R.id.allTab).isSelected());
    }
}
