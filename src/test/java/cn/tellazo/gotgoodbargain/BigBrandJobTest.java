package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.BigBrandActivity;
import cn.tellazo.gotgoodbargain.activity.BigBrandGoodsListActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.fragment.BigBrandListFragment;
import cn.tellazo.gotgoodbargain.fragment.HomePageGoodsList4FirstTabFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

/** The big-brand list by its category tabs, and one brand's goods. */
public class BigBrandJobTest extends BrowseRun {

    @Test
    public void brandListAndABrandsGoods() {
        MainActivity main = startApp();
        sent(AppConfig.indexUrl);
        HomePageGoodsList4FirstTabFragment first = fragment(main, HomePageGoodsList4FirstTabFragment.class);
        tapText(first.getView().findViewById(R.id.listView), "聚大牌");

        BigBrandActivity brands = follow(main, BigBrandActivity.class);
        sent(AppConfig.BIG_BRANDS_PAGE);
        // The tabs are checked by their order; "全部" comes first.
        assertTrue(texts(brands.findViewById(R.id.magic_indicator)).startsWith("全部|女装|美妆|母婴|"));
        // the back button, the title and the category tabs sit in the red title bar at the top,
        // where the selected tab's white name is readable
        View bar = brands.findViewById(R.id.titleBarFrame);
        // getTop is relative to the parent, so 0 puts the bar at the top of its frame.
        assertTrue(bar.getTop() == 0 && bar.getHeight() > 0 && bar.getBackground() != null);
        assertTrue(inside(brands.findViewById(R.id.iv_back), bar) && inside(brands.findViewById(R.id.tv_titleBarText), bar));
        assertTrue(inside(brands.findViewById(R.id.magic_indicator), bar));
        // The first tab, 全部, is the one loaded on opening, and it is sent as category 0.
        assertEquals("0", sent(AppConfig.bigBrandListUrl).params.get("cate_id"));
        RecyclerView brandList = fragment(brands, BigBrandListFragment.class).getView().findViewById(R.id.listView);
        List<View> rows = rows(brandList);
        // Rows as the adapter makes them, headers and footers left out, whether on screen or not.
        assertEquals(4, rows.size());
        String row = texts(rows.get(1));
        assertTrue(row, row.contains("清风日用|") && row.contains("保温杯大容量304不锈钢|"));

        // Searches only the rows the list has on screen; when the row isn't there, this returns
        // null and click fails on it.
        click(shownRow(brandList, "清风日用").findViewById(R.id.moreBtn));
        BigBrandGoodsListActivity goods = follow(brands, BigBrandGoodsListActivity.class);
        assertEquals("b2", sent(AppConfig.BIG_BRAND_DETAIL).params.get("id"));
        assertEquals("清风日用", ((TextView) goods.findViewById(R.id.tv_titleBarText)).getText().toString());
        assertEquals(4, rows((RecyclerView) goods.findViewById(R.id.listView)).size()); // 8 goods, two a row

        // a category tab shows its page
        tapTab(brands, "女装");
        // 女装 is the second tab, so the pager shows page 1.
        assertEquals(1, ((ViewPager) brands.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** Taps a category tab once the tab strip is at rest on screen, as a user's tap comes after a moment. */
    private static void tapTab(BigBrandActivity brands, String name) {
        // the strip scrolls to its selected tab on each drawn frame, which the tap draws
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText(brands.findViewById(R.id.magic_indicator), name);
    }

    private static View shownRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether the view lies, on its window, within the frame. */
    private static boolean inside(View v, View frame) {
        int[] a = new int[2];
        int[] b = new int[2];
        v.getLocationInWindow(a);
        frame.getLocationInWindow(b);
        // Only the vertical extent is compared, since the tabs strip may be wider than the screen.
        return v.isShown() && v.getHeight() > 0 && a[1] >= b[1] && a[1] + v.getHeight() <= b[1] + frame.getHeight();
    }
}
