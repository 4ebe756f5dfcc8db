/*
 * Drives the my-center page through the order screens. The order button opens the order list, and
 * the test checks the filters of its first request, then changes them with the state and platform
 * tabs. The fans-order button opens the same activity class with another data_type. The find-order
 * screen first refuses an empty number and sends nothing, then sends the typed number and lists
 * the order that comes back. Each step takes a new mark before it acts, so the request it reads is
 * one sent by that action.
 */
package cn.tellazo.gotgoodbargain.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import cn.tellazo.apistandin.ApiServerStandIn.Request;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.FindOrderActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MainOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My orders and fans' orders by platform and state, and finding a lost order by its number. */
public class OrdersJobTest extends MyCenterRun {

    @Test
    public void ordersByStateAndALostOrderByNumber() {
        MainActivity main = openMyCenter();
        View page = myCenterPage(main);

        int mark = mark();
        click(inSight(page.findViewById(R.id.myOrderBtn)));
        MainOrderActivity orders = follow(main, MainOrderActivity.class);
        // The first load sends data_type 1, type 1 for the first platform tab and tk_status 0 for
        // the first state tab.
        Request r = sentSince(mark, AppConfig.orderIndexUrl);
        assertEquals("我的订单", text(orders, R.id.tv_titleBarText));
        assertEquals("1", r.params.get("data_type"));
        assertEquals("1", r.params.get("type"));
        assertEquals("0", r.params.get("tk_status"));
        assertTrue(listHas(orders, "2001000111"));
        assertTrue(listHas(orders, "Phone case"));
        // the empty tip lies inside the empty view, hidden while the list has rows
        assertNull(withText(orders, "当前暂无订单~"));

        mark = mark();
        click(withText(orders, "已付款"));
        // Tapping a state tab sends the list request again. Only tk_status is checked, so the
        // other filters are not asserted to stay the same.
        assertEquals("12", sentSince(mark, AppConfig.orderIndexUrl).params.get("tk_status"));
        mark = mark();
        click(orders.findViewById(R.id.tabJingdong));
        assertEquals("2", sentSince(mark, AppConfig.orderIndexUrl).params.get("type"));

        mark = mark();
        click(inSight(page.findViewById(R.id.fansOrderBtn)));
        MainOrderActivity fansOrders = follow(main, MainOrderActivity.class);
        assertEquals("粉丝订单", text(fansOrders, R.id.tv_titleBarText));
        // Fans orders differ from my orders only in data_type, 2 instead of 1.
        assertEquals("2", sentSince(mark, AppConfig.orderIndexUrl).params.get("data_type"));

        click(inSight(page.findViewById(R.id.findOrder)));
        FindOrderActivity find = follow(main, FindOrderActivity.class);
        // The mark is not renewed before the second search. Because the empty search must send
        // nothing, the next get_back request after this mark is the one for the typed number.
        mark = mark();
        click(find.findViewById(R.id.searchBtn));
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        // Settling first lets any delayed work run, so the null below means no get_back request
        // was sent at all, not just that it was not sent yet.
        settle();
        assertNull(lastSince(mark, "/api/order/get_back.html"));
        ((EditText) find.findViewById(R.id.inputKey)).setText("2001000333");
        click(find.findViewById(R.id.searchBtn));
        assertEquals("2001000333", sentSince(mark, AppConfig.orderGetBackUrl).params.get("trade_id"));
        assertTrue(listHas(find, "2001000333"));
        assertTrue(listHas(find, "Desk lamp"));
    }
}
