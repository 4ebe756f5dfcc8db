package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.SubTypeActivity;
import cn.tellazo.gotgoodbargain.fragment.HomePageFragment;
import cn.tellazo.gotgoodbargain.fragment.HomePageSubTypeFrameFragment;
import cn.tellazo.gotgoodbargain.fragment.JustGoodsListFragment;

import org.junit.Test;

/** J10: a category's sub type opens SubTypeActivity with its goods, sorted as its tabs say. */
public class CategoryGoodsJobTest extends BrowseRun {

    @Test
    public void subTypeOpensItsGoodsSortableByTabs() {
        MainActivity main = startApp();
        sent(AppConfig.indexUrl);
        HomePageFragment home = fragment(main, HomePageFragment.class);
        tapText(home.getView().findViewById(R.id.magic_indicator), "女装");
        sent(AppConfig.cateUrl);
        HomePageSubTypeFrameFragment grid = fragment(main, HomePageSubTypeFrameFragment.class);
        assertTrue(texts(grid.getView()).startsWith("连衣裙|T恤|衬衫|"));
        tapText(grid.getView(), "衬衫");

        SubTypeActivity sub = follow(main, SubTypeActivity.class);
        ApiServerStandIn.Request r = sent(AppConfig.cateGoodsUrl);
        assertEquals("1203", r.params.get("cate_id"));
        assertEquals("衬衫", r.params.get("cate_title"));
        assertEquals("衬衫", ((android.widget.TextView) sub.findViewById(R.id.tv_titleBarText)).getText().toString());
        RecyclerView list = fragment(sub, JustGoodsListFragment.class).getView().findViewById(R.id.listView);
        assertEquals(12, rows(list).size());
        assertTrue(texts(rows(list).get(0)).contains("纯棉短袖T恤男夏季宽松"));

        assertEquals("7", after(() -> click(sub.findViewById(R.id.saleNumTab)), AppConfig.cateGoodsUrl).params.get("order"));
        assertEquals("4", after(() -> click(sub.findViewById(R.id.saleNumTab)), AppConfig.cateGoodsUrl).params.get("order"));
        assertEquals("1", after(() -> click(sub.findViewById(R.id.afterCouponPriceTab)), AppConfig.cateGoodsUrl).params.get("order"));
        assertTrue(sub.findViewById(R.id.afterCouponUpIcon).isSelected());
        ApiServerStandIn.Request twoPerRow = after(() -> click(sub.findViewById(R.id.styleIcon)), AppConfig.cateGoodsUrl);
        assertEquals("20", twoPerRow.params.get("size"));
        assertEquals(6, rows(list).size()); // 12 goods, two a row
    }
}
