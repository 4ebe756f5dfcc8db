package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.fragment.HomePageFragment;
import cn.tellazo.gotgoodbargain.fragment.HomePageGoodsList4FirstTabFragment;
import cn.tellazo.gotgoodbargain.fragment.HomePageGoodsListFragment;

import java.util.List;

import org.junit.Test;

/** J9: the home tab shows the categories as tabs, banners, nav buttons, news and goods, and pages on. */
public class HomeTabJobTest extends BrowseRun {

    @Test
    public void homeTabShowsIndexDataAndLoadsTheNextPage() {
        MainActivity main = startApp();
        sent(AppConfig.indexUrl);
        HomePageFragment home = fragment(main, HomePageFragment.class);
        ViewPager tabs = home.getView().findViewById(R.id.viewPager);
        assertEquals(6, tabs.getAdapter().getCount());
        assertTrue(texts(home.getView().findViewById(R.id.magic_indicator)).startsWith("精选|女装|男装|"));

        HomePageGoodsList4FirstTabFragment first = fragment(main, HomePageGoodsList4FirstTabFragment.class);
        ViewPager banners = first.getView().findViewById(R.id.banners);
        assertEquals(3, banners.getAdapter().getCount());
        RecyclerView list = first.getView().findViewById(R.id.listView);
        List<View> rows = rows(list);
        assertEquals(3 + 20, rows.size()); // nav buttons, news, new-goods title, 20 goods
        assertTrue(texts(rows.get(0)).contains("淘宝|京东|拼多多|9块9|"));
        assertTrue(texts(rows.get(1)), texts(rows.get(1)).contains("今日爆款：纯棉短袖T恤券后19.9元"));
        assertTrue(texts(rows.get(3)).contains("纯棉短袖T恤男夏季宽松"));
        assertTrue(texts(rows.get(3)).contains("￥29.9|"));

        assertEquals("2", after(() -> loadMore(list), AppConfig.todayNewsUrl).params.get("min_id"));
        rows = rows(list);
        assertEquals(3 + 28, rows.size());
        String last = texts(rows.get(rows.size() - 1));
        assertTrue(last, !last.contains("已售") && last.contains("保温杯大容量304不锈钢")); // no sales figure
        after(() -> pull(list), AppConfig.indexUrl); // pulling reloads the first page in place
        assertEquals(3 + 20, rows(list).size());

        // a tap on another category's title: that tab loads its sub types and goods
        tapText(home.getView().findViewById(R.id.magic_indicator), "女装");
        assertEquals(1, tabs.getCurrentItem());
        assertEquals("12", sent(AppConfig.cateUrl).params.get("pid"));
        assertEquals("12", sent(AppConfig.cateGoodsUrl).params.get("cate_id"));
        HomePageGoodsListFragment women = (HomePageGoodsListFragment) ((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(1);
        assertEquals(12, rows((RecyclerView) women.getView().findViewById(R.id.listView)).size());

        // all categories at a glance: a cell switches to its tab and closes the grid
        click(home.getView().findViewById(R.id.showAllTypesBtn));
        View frame = home.getView().findViewById(R.id.allTypesFrame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        AdapterView<?> grid = home.getView().findViewById(R.id.allTypesGridView);
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals("男装", ((TextView) cell.findViewById(R.id.name)).getText().toString());
        click(cell.findViewById(R.id.item));
        assertEquals(2, tabs.getCurrentItem());
        assertEquals(View.GONE, frame.getVisibility());
        click(main.findViewById(R.id.home)); // the home tab button brings the first category back
        assertEquals(0, tabs.getCurrentItem());
    }
}
