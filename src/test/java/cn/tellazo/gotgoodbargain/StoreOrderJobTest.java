package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ExpressInfoActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.OrderDetailActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderMainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderSuccessActivity;
import cn.tellazo.gotgoodbargain.fragment.ShellOrderListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J41: store orders from the my-center tab: lists by state, pay (unpaid), cancel, express, receipt. */
public class StoreOrderJobTest extends AppRun {

    @Test
    public void listsPaysCancelsTracksAndConfirmsOrders() {
        logIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.my));
        settle();
        click(main.findViewById(R.id.willPay));
        ShellOrderMainActivity orders = follow(main, ShellOrderMainActivity.class);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("1", sent(AppConfig.bkStoreOrderListUrl).params.get("status"));
        ShellOrderListFragment tab = (ShellOrderListFragment) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView list = tab.getView().findViewById(R.id.listView);
        waitFor("three orders", () -> rows(list) == 3);
        assertEquals("订单号：BK20261201001", text(row(list, 0), R.id.orderNS));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.goPay).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.confirm).getVisibility());

        // pay: the detail opens with the pay sheet; Alipay (the stand-in) answers unpaid
        click(row(list, 0).findViewById(R.id.goPay));
        OrderDetailActivity detail = kept(follow(orders, OrderDetailActivity.class));
        assertEquals("BK20261201001", sent(AppConfig.bkStoreOrderDetailUrl).params.get("order_no"));
        assertEquals("等待买家付款", ((TextView) detail.findViewById(R.id.statusTitle)).getText().toString());
        sent(AppConfig.userIndexUrl);
        Dialog sheet = shown(BottomSheetDialog.class);
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.zfbFrame));
        click(sheet.findViewById(R.id.payBtn));
        assertEquals("2", sent(AppConfig.bkStoreOrderPayUrl).params.get("pay_type"));
        waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(detail).getNextStartedActivity() == null);

        // cancel from the list with the first reason
        click(row(list, 0).findViewById(R.id.cancelOrder));
        Dialog reasons = shown(AlertDialog.class);
        click(reasons.findViewById(R.id.option1));
        click(reasons.findViewById(R.id.submit));
        ApiServerStandIn.Request cancel = sent(AppConfig.bkStoreCancelOrderUrl);
        assertEquals("BK20261201001", cancel.params.get("order_no"));
        assertEquals("我不想买了", cancel.params.get("cancel_reason"));

        // express info of the order on its way
        waitFor("rows", () -> rows(list) == 3);
        click(row(list, 1).findViewById(R.id.seeExpressInfo));
        ExpressInfoActivity express = follow(orders, ExpressInfoActivity.class);
        assertEquals("BK20261128002", sent(AppConfig.bkStoreOrderExpressUrl).params.get("order_no"));
        assertEquals("订单编号：SF1234567890", text(express.getWindow().getDecorView(), R.id.expressNum));
        RecyclerView points = express.findViewById(R.id.listView);
        points.measure(0, 0);
        points.layout(0, 0, 720, 1280);
        assertEquals(2, points.getChildCount());

        // confirm receipt: the success page opens
        click(row(list, 1).findViewById(R.id.confirm));
        click(shown(AlertDialog.class).findViewById(R.id.cancel));
        assertEquals("BK20261128002", sent(AppConfig.bkStoreReceiveOrderUrl).params.get("order_no"));
        ShellOrderSuccessActivity success = follow(orders, ShellOrderSuccessActivity.class);
        assertEquals("确认收货", text(success.getWindow().getDecorView(), R.id.tv_titleBarText));
    }

    /** Screens that subscribe to EventBus; Robolectric never destroys them, so they are let go after each test. */
    static final List<Object> subscribers = new ArrayList<>();

    static <T> T kept(T screen) {
        subscribers.add(screen);
        return screen;
    }

    @After
    public void forgetSubscribers() {
        forget();
    }

    static void forget() {
        for (Object s : subscribers) {
            if (EventBus.getDefault().isRegistered(s)) EventBus.getDefault().unregister(s);
        }
        subscribers.clear();
    }

    /** The last shown dialog of a type (the loading dialog comes and goes in between). */
    static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) found = d;
        }
        assertNotNull(found);
        return found;
    }

    static String text(View root, int id) {
        TextView v = root.findViewById(id);
        assertNotNull(v);
        return v.getText().toString();
    }

    static int rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.orderNS) != null) n++;
        }
        return n;
    }

    static View row(RecyclerView list, int index) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (r.findViewById(R.id.orderNS) != null && n++ == index) return r;
        }
        return null;
    }
}
