/*
 * Checks the VIP tab on the main screen: its upgrade header, its goods grid, and the two screens
 * it opens. openVipTab is static and takes the running AppRun, so other job tests can reuse it. It
 * waits on vipGoodsRequests, a count of requests to the goods path with vip_upgrade=1, and only
 * then looks up the VIPPageFragment's view. The test then scrolls the grid, taps the section
 * title, and taps the rights frame. The last two open the goods list and a web page of VIP
 * records.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.VipGoodsListActivity;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.fragment.VIPPageFragment;

import org.junit.Test;

/** The VIP tab shows the upgrade page, its goods, the VIP goods list and the VIP records. */
public class VipTabJobTest extends AppRun {

    /** Opens the VIP tab from the main screen and returns its page once its goods have loaded. */
    static View openVipTab(AppRun run, MainActivity main) {
        // The count is taken before the tap, so the wait only passes on a new VIP goods request
        // and not one left over from an earlier visit.
        long before = vipGoodsRequests();
        click(main.findViewById(R.id.vip));
        run.waitFor("the VIP goods", () -> vipGoodsRequests() > before);
        run.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The tab's page comes from its fragment's view; if no VIPPageFragment is attached,
            // the lookup fails with an AssertionError.
            if (f instanceof VIPPageFragment) return f.getView();
        }
        throw new AssertionError("no VIP tab");
    }

    private static long vipGoodsRequests() {
        // Only goods requests flagged vip_upgrade=1 are counted, so goods requests made by other
        // screens don't satisfy the wait.
        return server.requests().stream()
                .filter(r -> r.path.endsWith("/bk_store/goods.html") && "1".equals(r.params.get("vip_upgrade"))).count();
    }

    @Test
    public void vipTabShowsUpgradePageGoodsListAndRecords() {
        MainActivity main = startApp();
        View vip = openVipTab(this, main);
        assertEquals("1", server.last("/upgrade/page.html").params.get("vip_upgrade"));
        // The VIP goods are requested 40 at a time.
        assertEquals("40", server.last("/bk_store/goods.html").params.get("size"));

        assertEquals("橙子会员", ((TextView) vip.findViewById(R.id.name)).getText().toString());
        assertEquals("普通会员", ((TextView) vip.findViewById(R.id.type)).getText().toString());
        assertEquals("自购省钱", ((TextView) vip.findViewById(R.id.title1)).getText().toString());
        // rightFourFrame must stay hidden for the upgrade data the server returns.
        assertEquals(View.GONE, vip.findViewById(R.id.rightFourFrame).getVisibility());
        assertEquals("会员专享5折", ((TextView) vip.findViewById(R.id.discount1)).getText().toString());
        assertEquals("￥99.00", ((TextView) vip.findViewById(R.id.goodsPrice1)).getText().toString());
        View goodsTitle = vip.findViewById(R.id.vipGoodsFrameTitle);
        View rights = vip.findViewById(R.id.rightsFrame);
        // the goods, two a row, under the section title
        RecyclerView list = vip.findViewById(R.id.listView);
        // Scrolling to the last item gets the final row laid out and bound. findViewById then
        // reaches its rightName, which holds 纯棉四件套.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertEquals("纯棉四件套", ((TextView) list.findViewById(R.id.rightName)).getText().toString());

        // back at the top, the section title opens the VIP goods list
        list.scrollToPosition(0);
        settle();
        // goodsTitle and rights were looked up before the scrolling. The grid is scrolled back to
        // the top before the title is tapped.
        click(goodsTitle);
        VipGoodsListActivity goods = follow(main, VipGoodsListActivity.class);
        RecyclerView goodsList = goods.findViewById(R.id.listView);
        assertEquals("不锈钢保温杯 500ml", ((TextView) goodsList.findViewById(R.id.leftName)).getText().toString());

        click(rights);
        WebViewActivity records = follow(main, WebViewActivity.class);
        assertNotNull(sent(AppConfig.vipRecordUrl));
        // Records are added to commentContainer after the vipRecordUrl answer arrives, so the test
        // waits for a first child instead of reading it at once.
        waitFor("a VIP record", () -> ((android.view.ViewGroup) records.findViewById(R.id.commentContainer)).getChildCount() > 0);
        TextView first = records.findViewById(R.id.commentContainer).findViewById(R.id.txt);
        assertTrue(first.getText().toString().startsWith("小米粒"));
    }
}
