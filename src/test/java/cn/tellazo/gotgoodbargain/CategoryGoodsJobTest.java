package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.SubTypeActivity;
import cn.tellazo.gotgoodbargain.fragment.HomePageFragment;
import cn.tellazo.gotgoodbargain.fragment.HomePageSubTypeFrameFragment;
import cn.tellazo.gotgoodbargain.fragment.JustGoodsListFragment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A category's sub type opens SubTypeActivity with its goods, sorted as its tabs say. */
public class CategoryGoodsJobTest extends BrowseRun {

    @Test
    public void subTypeOpensItsGoodsSortableByTabs() {
        MainActivity main = startApp();
        // Waiting for the index answer before looking up the home fragment lets its tab strip hold
        // the categories before a tab is tapped.
        sent(AppConfig.indexUrl);
        HomePageFragment home = fragment(main, HomePageFragment.class);
        tapTab(home.getView().findViewById(R.id.magic_indicator), "女装");
        sent(AppConfig.cateUrl);
        HomePageSubTypeFrameFragment grid = fragment(main, HomePageSubTypeFrameFragment.class);
        // The expected prefix is the first three sub types in order, each followed by the
        // separator that texts() puts between the texts.
        assertTrue(texts(grid.getView()).startsWith("连衣裙|T恤|衬衫|"));
        tapText(grid.getView(), "衬衫");

        SubTypeActivity sub = follow(main, SubTypeActivity.class);
        // The goods request that the opened screen sends must name the tapped cell: its id and its
        // title.
        ApiServerStandIn.Request r = sent(AppConfig.cateGoodsUrl);
        assertEquals("1203", r.params.get("cate_id"));
        assertEquals("衬衫", r.params.get("cate_title"));
        assertEquals("衬衫", ((android.widget.TextView) sub.findViewById(R.id.tv_titleBarText)).getText().toString());
        RecyclerView list = fragment(sub, JustGoodsListFragment.class).getView().findViewById(R.id.listView);
        // The stubbed answer holds twelve goods, shown one to a row in the default style.
        assertEquals(12, rows(list).size());
        assertTrue(texts(rows(list).get(0)).contains("纯棉短袖T恤男夏季宽松"));

        assertTrue(sub.findViewById(R.id.allTab).isSelected());
        // after() runs the click and returns the goods request it caused. The first tap on the
        // sales tab sends order 7, and a second tap on the same tab sends 4, so a repeated tap
        // changes the order rather than resending it.
        assertEquals("7", after(() -> click(sub.findViewById(R.id.saleNumTab)), AppConfig.cateGoodsUrl).params.get("order"));
        // the tapped sort tab shows itself selected, with its up mark, and "all" no longer
        assertTrue(sub.findViewById(R.id.saleNumTab).isSelected() && sub.findViewById(R.id.saleNumUpIcon).isSelected());
        assertFalse(sub.findViewById(R.id.allTab).isSelected());
        assertEquals("4", after(() -> click(sub.findViewById(R.id.saleNumTab)), AppConfig.cateGoodsUrl).params.get("order"));
        assertEquals("1", after(() -> click(sub.findViewById(R.id.afterCouponPriceTab)), AppConfig.cateGoodsUrl).params.get("order"));
        assertTrue(sub.findViewById(R.id.afterCouponUpIcon).isSelected());
        ApiServerStandIn.Request twoPerRow = after(() -> click(sub.findViewById(R.id.styleIcon)), AppConfig.cateGoodsUrl);
        // The style toggle also fetches again with a size of 20, and the same twelve goods then
        // fill six rows.
        assertEquals("20", twoPerRow.params.get("size"));
        assertEquals(6, rows(list).size()); // 12 goods, two a row
    }

    /** A category tab whose sub types fail to load offers a retry; the retry loads the tab. */
    @Test
    public void failedSubTypesOfferARetry() throws Exception {
        // Only this path answers the error, and the stub file of the same name under
        // stubs/server/data holds its normal answer.
        String path = "/api/cate/index.html";
        server.answer(path, "{\"status\":500,\"info\":\"服务器繁忙\",\"data\":\"\"}");
        AlertDialog retry;
        MainActivity main;
        // The finally block puts the file's answer back even when an assertion fails, so the retry
        // below and later tests get the normal sub types.
        try {
            main = startApp();
            sent(AppConfig.indexUrl);
            tapTab(fragment(main, HomePageFragment.class).getView().findViewById(R.id.magic_indicator), "男装");
            sent(AppConfig.cateUrl);
            retry = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("加载数据失败，请重试！", shadowOf(retry).getMessage().toString());
        } finally {
            server.answer(path, new String(Files.readAllBytes(Paths.get("stubs/server/data" + path + ".json")), StandardCharsets.UTF_8));
        }
        // The retry asks again for the tapped tab's sub types, with pid 13, and the goods request
        // after it uses the same id.
        assertEquals("13", after(() -> click(retry.getButton(AlertDialog.BUTTON_POSITIVE)), AppConfig.cateUrl).params.get("pid"));
        assertEquals("13", sent(AppConfig.cateGoodsUrl).params.get("cate_id"));
        assertTrue(texts(fragment(main, HomePageSubTypeFrameFragment.class).getView()).startsWith("连衣裙|"));
    }

    /** Taps a category tab once the tab strip is at rest on screen, as a user's tap comes after a moment. */
    private static void tapTab(View strip, String name) {
        // the strip scrolls to its selected tab on each drawn frame, which the tap draws
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText(strip, name);
    }
}
