package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.SearchActivity;
import cn.tellazo.gotgoodbargain.activity.ServiceCodeActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MessageCenterActivity;
import cn.tellazo.gotgoodbargain.fragment.HomePageFragment;
import cn.tellazo.gotgoodbargain.fragment.HomePageGoodsList4FirstTabFragment;
import cn.tellazo.gotgoodbargain.fragment.HomePageGoodsListFragment;

import java.util.List;

import org.junit.Test;

/** The home tab shows the categories as tabs, banners, nav buttons, news and goods, and pages on. */
public class HomeTabJobTest extends BrowseRun {

    /**
     * Walks the home tab end to end: index data, layout of the top bar and list, the next page,
     * pull to reload, category tabs, sort, and the all-categories grid.
     */
    @Test
    public void homeTabShowsIndexDataAndLoadsTheNextPage() {
        MainActivity main = startApp();
        sent(AppConfig.indexUrl);
        HomePageFragment home = fragment(main, HomePageFragment.class);
        ViewPager tabs = home.getView().findViewById(R.id.viewPager);
        // One pager page per category in the index data, six here.
        assertEquals(6, tabs.getAdapter().getCount());
        assertTrue(texts(home.getView().findViewById(R.id.magic_indicator)).startsWith("精选|女装|男装|"));

        HomePageGoodsList4FirstTabFragment first = fragment(main, HomePageGoodsList4FirstTabFragment.class);
        ViewPager banners = first.getView().findViewById(R.id.banners);
        assertEquals(3, banners.getAdapter().getCount());
        RecyclerView list = first.getView().findViewById(R.id.listView);
        List<View> rows = rows(list);
        assertEquals(3 + 20, rows.size()); // nav buttons, news, new-goods title, 20 goods
        assertTrue(texts(rows.get(0)).contains("淘宝|京东|拼多多|9块9|"));
        // The row text is the failure message, so a mismatch shows what was drawn.
        assertTrue(texts(rows.get(1)), texts(rows.get(1)).contains("今日爆款：纯棉短袖T恤券后19.9元"));
        assertTrue(texts(rows.get(3)).contains("纯棉短袖T恤男夏季宽松"));
        assertTrue(texts(rows.get(3)).contains("￥29.9|"));

        // the top bar (service, search, message, category titles) sits at the top above the
        // banners; the list takes the rest of the page below the banners
        View topFrame = home.getView().findViewById(R.id.topFrame);
        // The top bar's top is the pager's top plus its own margin. The bar overlays the pager
        // rather than pushing it down.
        assertEquals(top(tabs) + ((ViewGroup.MarginLayoutParams) topFrame.getLayoutParams()).topMargin, top(topFrame));
        View search = home.getView().findViewById(R.id.searchBtn);
        assertTrue(top(search) >= top(topFrame) && bottom(search) <= bottom(topFrame));
        View appBar = first.getView().findViewById(R.id.appbar);
        assertTrue(bottom(topFrame) <= top(appBar));
        assertEquals(bottom(appBar), top(list));
        // The list must fill at least the space from the app bar's bottom to the pager's bottom.
        assertTrue(list.getHeight() >= bottom(tabs) - bottom(appBar));
        click(search);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(home.getView().findViewById(R.id.serviceBtn));
        assertEquals(ServiceCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The message button checks login at tap time, so logging in after start is enough.
        logIn(); // messages open for a logged-in user
        click(home.getView().findViewById(R.id.messageBtn));
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // after runs the action and returns the request it caused. The next page asks from min_id
        // "2".
        assertEquals("2", after(() -> loadMore(list), AppConfig.todayNewsUrl).params.get("min_id"));
        // The page arrives asynchronously, adding 8 goods for 28 in all.
        waitFor("the next page's rows", () -> rows(list).size() == 3 + 28);
        rows = rows(list);
        assertEquals(3 + 28, rows.size());
        String last = texts(rows.get(rows.size() - 1));
        assertTrue(last, !last.contains("已售") && last.contains("保温杯大容量304不锈钢")); // no sales figure
        click(first.getView().findViewById(R.id.goTopBtn)); // back to the top of the list
        // Position 0 is the nav-button row, so the list is back at its very top.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        after(() -> pull(list), AppConfig.indexUrl); // pulling reloads the first page in place
        // The count falls back to 3 + 20, so the reload replaced the rows instead of appending to
        // them.
        assertEquals(3 + 20, rows(list).size());

        // a tap on another category's title: that tab loads its sub types and goods
        tapText(home.getView().findViewById(R.id.magic_indicator), "女装");
        assertEquals(1, tabs.getCurrentItem());
        // Index 1 is 女装, category 12. Both its sub-type and goods requests carry that id.
        assertEquals("12", sent(AppConfig.cateUrl).params.get("pid"));
        assertEquals("12", sent(AppConfig.cateGoodsUrl).params.get("cate_id"));
        drawFrame(tabs); // the page slides in as the screen draws
        HomePageGoodsListFragment women = (HomePageGoodsListFragment) ((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(1);
        RecyclerView womenList = women.getView().findViewById(R.id.listView);
        assertEquals(12, rows(womenList).size());
        // banner, sub types and sort row sit above the list; a sort tab sorts by sales
        View sales = women.getView().findViewById(R.id.saleNumTab);
        // Collapsing the app bar brings the sort row and the list on screen together.
        dragUp(women.getView().findViewById(R.id.appbar), 400); // the user scrolls the banner and sub types away
        assertTrue(bottom(sales) <= top(womenList) && womenList.isShown());
        // Sorting by sales sends order "7".
        assertEquals("7", after(() -> click(sales), AppConfig.cateGoodsUrl).params.get("order"));
        assertTrue(women.getView().findViewById(R.id.saleNumUpIcon).isSelected());

        // all categories at a glance: a cell switches to its tab and closes the grid
        click(home.getView().findViewById(R.id.showAllTypesBtn));
        View frame = home.getView().findViewById(R.id.allTypesFrame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        AdapterView<?> grid = home.getView().findViewById(R.id.allTypesGridView);
        click(home.getView().findViewById(R.id.closeAllTypeBtn));
        assertEquals(View.GONE, frame.getVisibility());
        click(home.getView().findViewById(R.id.showAllTypesBtn));
        // The third cell is 男装, which maps to pager index 2.
        View cell = grid.getChildAt(2);
        assertEquals("男装", ((TextView) cell.findViewById(R.id.name)).getText().toString());
        click(cell.findViewById(R.id.item));
        assertEquals(2, tabs.getCurrentItem());
        assertEquals(View.GONE, frame.getVisibility());
        click(main.findViewById(R.id.home)); // the home tab button brings the first category back
        assertEquals(0, tabs.getCurrentItem());
    }

    /** A finger drags up by this many pixels from the middle of the view's shown part. */
    private static void dragUp(View v, int by) {
        View root = v.getRootView();
        Rect r = new Rect();
        // Fails when no part of the view is shown, since the start point would then be
        // meaningless.
        assertTrue(v.getGlobalVisibleRect(r));
        float x = r.centerX(), y = r.centerY();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - by * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - by, 0));
        // Runs posted scroll work, then lays out and draws so positions are current.
        shadowOf(Looper.getMainLooper()).idle();
        drawFrame(v);
    }

    /**
     * The y in window coordinates, so views under different parents compare directly.
     */
    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    private static int bottom(View v) {
        return top(v) + v.getHeight();
    }
}
