/*
 * Opens the hot-sale ranking from the first home tab's list and checks its category tabs and its
 * first page of 10 goods. It then switches from the two-hour list to today's list and checks that
 * request's parameters and the state of the two buttons.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.HotSaleRankingActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.fragment.HomePageGoodsList4FirstTabFragment;
import cn.tellazo.gotgoodbargain.fragment.HotSaleGoodsListFragment;

import org.junit.Test;

/** The hot-sale ranking lists its goods by category tab, for two hours or today. */
public class HotSaleRankingJobTest extends BrowseRun {

    /**
     * The ranking is reached by tapping its text in the first tab's list, not by starting the
     * activity directly.
     */
    @Test
    public void rankingListsGoodsByTabs() {
        MainActivity main = startApp();
        sent(AppConfig.indexUrl);
        HomePageGoodsList4FirstTabFragment first = fragment(main, HomePageGoodsList4FirstTabFragment.class);
        tapText(first.getView().findViewById(R.id.listView), "热销榜");

        HotSaleRankingActivity ranking = follow(main, HotSaleRankingActivity.class);
        assertTrue(texts(ranking.findViewById(R.id.magic_indicator)).startsWith("全部|女装|食品|数码|"));
        RecyclerView list = fragment(ranking, HotSaleGoodsListFragment.class).getView().findViewById(R.id.listView);
        assertEquals(10, rows(list).size());
        assertTrue(texts(rows(list).get(1)).contains("无线蓝牙耳机入耳式降噪"));

        // The today button sends a new hot-selling request with sale_type "2". cate_id "0" goes
        // with the first category tab, which is still selected.
        ApiServerStandIn.Request today = after(() -> click(ranking.findViewById(R.id.todayBtn)), AppConfig.hotSellingUrl);
        assertEquals("2", today.params.get("sale_type"));
        assertEquals("0", today.params.get("cate_id"));
        assertTrue(ranking.findViewById(R.id.todayBtn).isSelected());
        assertFalse(ranking.findViewById(R.id.twoHourBtn).isSelected());
    }
}
