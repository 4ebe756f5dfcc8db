package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.BigBrandActivity;
import cn.tellazo.gotgoodbargain.activity.BigBrandGoodsListActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.fragment.BigBrandListFragment;
import cn.tellazo.gotgoodbargain.fragment.HomePageGoodsList4FirstTabFragment;

import java.util.List;

import org.junit.Test;

/** J12: the big-brand list by its category tabs, and one brand's goods. */
public class BigBrandJobTest extends BrowseRun {

    @Test
    public void brandListAndABrandsGoods() {
        MainActivity main = startApp();
        sent(AppConfig.indexUrl);
        HomePageGoodsList4FirstTabFragment first = fragment(main, HomePageGoodsList4FirstTabFragment.class);
        tapText(rows((RecyclerView) first.getView().findViewById(R.id.listView)).get(0), "聚大牌");

        BigBrandActivity brands = follow(main, BigBrandActivity.class);
        sent(AppConfig.BIG_BRANDS_PAGE);
        assertTrue(texts(brands.findViewById(R.id.magic_indicator)).startsWith("全部|女装|美妆|母婴|"));
        assertEquals("0", sent(AppConfig.bigBrandListUrl).params.get("cate_id"));
        List<View> rows = rows((RecyclerView) fragment(brands, BigBrandListFragment.class).getView().findViewById(R.id.listView));
        assertEquals(4, rows.size());
        String row = texts(rows.get(1));
        assertTrue(row, row.contains("清风日用|") && row.contains("保温杯大容量304不锈钢|"));

        click(rows.get(1).findViewById(R.id.moreBtn));
        BigBrandGoodsListActivity goods = follow(brands, BigBrandGoodsListActivity.class);
        assertEquals("b2", sent(AppConfig.BIG_BRAND_DETAIL).params.get("id"));
        assertEquals("清风日用", ((TextView) goods.findViewById(R.id.tv_titleBarText)).getText().toString());
        assertEquals(4, rows((RecyclerView) goods.findViewById(R.id.listView)).size()); // 8 goods, two a row
    }
}
