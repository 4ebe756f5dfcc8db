package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.CutPriceActivity;
import cn.tellazo.gotgoodbargain.activity.CutPriceDetailActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.MyCutPriceActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Cut price from the VIP tab: the list, start a cut, cut for oneself, restart, my cut prices. */
public class CutPriceJobTest extends AppRun {
    private static final String DETAIL = "/api/bargain/detail.html";

    @After
    public void restoreDetail() throws IOException {
        server.answer(DETAIL, new String(Files.readAllBytes(Paths.get("stubs/server/data" + DETAIL + ".json")), StandardCharsets.UTF_8));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startsACutCutsForOneselfRestartsAndListsMyCuts() throws IOException {
        logIn();
        MainActivity main = startApp();
        View vip = VipTabJobTest.openVipTab(this, main);
        click(vip.findViewById(R.id.picOneFrame));
        CutPriceActivity list = follow(main, CutPriceActivity.class);
        assertNotNull(sent(AppConfig.bargainIndexUrl));
        // The store goods request for this list carries bargain=1.
        assertEquals("1", sent(AppConfig.bkStoreGoodsUrl).params.get("bargain"));
        // the header shows my two running cuts, the list the goods to cut
        assertEquals("已砍40%", text(list.getWindow().getDecorView(), R.id.progressTxt1));
        assertEquals("纯棉四件套", text(list.getWindow().getDecorView(), R.id.goodsTitle2));
        RecyclerView goods = list.findViewById(R.id.listView);
        // Scrolling to the last adapter position lays out the footer row, so findViewByPosition
        // can return it after settle.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        settle();
        // the load-more footer stays the last row below the header and the goods
        assertNotNull(goods.getLayoutManager().findViewByPosition(goods.getAdapter().getItemCount() - 1).findViewById(R.id.baseAutoLoadMoreTextView));
        // findRow searches the rows laid out after the scroll, and fails the test if that title
        // isn't among them.
        View row = findRow(goods);
        assertEquals("砍价1.00元拿", text(row, R.id.cutPriceBtn));

        // start a cut on a goods item: the bargain is created, then its detail loads
        click(row.findViewById(R.id.item));
        CutPriceDetailActivity detail = follow(list, CutPriceDetailActivity.class);
        // The create request names goods 603. The detail, the self cut and the reset all use
        // bargain 703.
        assertEquals("603", server.last("/bargain/create.html").params.get("goods_id"));
        assertEquals("703", sent(AppConfig.bargainDetailUrl).params.get("id"));
        assertEquals("便携榨汁杯", text(detail.getWindow().getDecorView(), R.id.title));
        assertEquals("原价￥89.00", text(detail.getWindow().getDecorView(), R.id.oldPrice));
        // The stubbed detail answer gives six progress pictures.
        assertEquals(6, ((ViewGroup) detail.findViewById(R.id.progressPicsFrame)).getChildCount());
        assertEquals("砍了￥12.50", text(detail.findViewById(R.id.listView), R.id.cutPrice));

        // cut for oneself: the result shows
        click(detail.findViewById(R.id.cutPriceBtn));
        assertEquals("703", sent(AppConfig.selfBargainUrl).params.get("bargain_id"));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("你已砍15.80元", text(result.getWindow().getDecorView(), R.id.title));
        assertEquals("仅差4刀，拿1.00元商品", text(result.getWindow().getDecorView(), R.id.msg));

        // the cut ran out: closing the result reloads the detail, and the button restarts it
        server.answer(DETAIL, new String(Files.readAllBytes(Paths.get("stubs/server/data" + DETAIL + ".json")), StandardCharsets.UTF_8)
                .replace("\"bargain_state\":\"1\"", "\"bargain_state\":\"4\"").replace("自己先砍一刀", "重新砍价"));
        // The reload repeats an earlier path, so the wait compares against this count rather than
        // waiting for a first request.
        long before = count("/bargain/detail.html");
        click(result.getWindow().getDecorView().findViewById(R.id.btn));
        waitFor("the detail reloaded", () -> count("/bargain/detail.html") > before);
        settle();
        assertEquals("重新砍价", text(detail.getWindow().getDecorView(), R.id.cutPriceBtn));
        click(detail.findViewById(R.id.cutPriceBtn));
        assertEquals("703", sent(AppConfig.resetBargainUrl).params.get("bargain_id"));

        // my cut prices
        click(list.findViewById(R.id.myCutPriceBtn));
        MyCutPriceActivity mine = follow(list, MyCutPriceActivity.class);
        assertNotNull(sent(AppConfig.myBargainUrl));
        View mineList = mine.findViewById(R.id.listView);
        assertEquals("不锈钢保温杯 500ml", text(mineList, R.id.goodsTitle));
        assertEquals("已砍40%", text(mineList, R.id.progressTxt));
    }

    /**
     * Counts every recorded request in the run whose path ends this way, so callers compare it
     * with an earlier count, not a fixed number.
     */
    private static long count(String pathEnd) {
        return server.requests().stream().filter(r -> r.path.endsWith(pathEnd)).count();
    }

    /** The list row of the third goods item. */
    private static View findRow(ViewGroup rv) {
        // Only children that are laid out now are searched, so a row scrolled out of the list is
        // not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            TextView t = c.findViewById(R.id.goodsTitle);
            if (t != null && "便携榨汁杯".equals(t.getText().toString())) return c;
        }
        throw new AssertionError("no row for the third goods item");
    }
}
