/*
 * Walks store orders opened from the my-center tab: the unpaid tab's list, a payment that answers
 * unpaid, cancelling with and without a reason, express tracking, a shipped order's detail and
 * receipt confirmation. The helpers read the RecyclerView as a user sees it: orders scrolls
 * through every position collecting distinct order numbers, rows lays out and counts the order
 * rows in view, and row picks the n-th order row on screen. The list reloads after actions, so
 * before picking a row the test waits until it again holds three orders. Detail screens pass
 * through kept so that forget can unregister them from EventBus, and shown picks the latest dialog
 * of a type.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.os.Looper;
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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Store orders from the my-center tab: lists by state, pay (unpaid), cancel, express, receipt. */
public class StoreOrderJobTest extends AppRun {

    /**
     * This path is also the name of the detail answer's fixture under stubs/server/data once .json
     * is added, which lets the test read and replace that answer.
     */
    private static final String DETAIL = "/api/bk_store/order_detail.html";

    @Test
    public void listsPaysCancelsTracksAndConfirmsOrders() throws IOException {
        logIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.my));
        settle();
        click(main.findViewById(R.id.willPay));
        ShellOrderMainActivity orders = follow(main, ShellOrderMainActivity.class);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // The willPay entry opens the order pager on page 1, whose list asks for status 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("1", sent(AppConfig.bkStoreOrderListUrl).params.get("status"));
        // For a pager adapter, instantiateItem returns the fragment the pager already holds for
        // page 1, so its list is the one on screen.
        ShellOrderListFragment tab = (ShellOrderListFragment) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView list = tab.getView().findViewById(R.id.listView);
        // The list fills asynchronously; orders scrolls through it until three distinct order
        // numbers have been seen.
        waitFor("three orders", () -> orders(list) == 3);
        assertEquals("订单号：BK20261201001", text(row(list, 0), R.id.orderNS));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.goPay).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.confirm).getVisibility());

        // pay: the detail opens with the pay sheet; Alipay (the stand-in) answers unpaid
        click(row(list, 0).findViewById(R.id.goPay));
        // The detail screen registers on EventBus, so it is kept for unregistering after the test.
        OrderDetailActivity detail = kept(follow(orders, OrderDetailActivity.class));
        assertEquals("BK20261201001", sent(AppConfig.bkStoreOrderDetailUrl).params.get("order_no"));
        assertEquals("等待买家付款", ((TextView) detail.findViewById(R.id.statusTitle)).getText().toString());
        sent(AppConfig.userIndexUrl);
        // The detail opens with the payment bottom sheet already showing.
        Dialog sheet = shown(BottomSheetDialog.class);
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.zfbFrame));
        click(sheet.findViewById(R.id.payBtn));
        // Choosing zfbFrame sends pay_type 2.
        assertEquals("2", sent(AppConfig.bkStoreOrderPayUrl).params.get("pay_type"));
        waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid answer opens no further screen.
        assertTrue(shadowOf(detail).getNextStartedActivity() == null);

        // cancel from the list with the first reason
        click(row(list, 0).findViewById(R.id.cancelOrder));
        // The cancel-reason dialog is the latest AlertDialog shown, since the loading dialog may
        // appear in between.
        Dialog reasons = shown(AlertDialog.class);
        click(reasons.findViewById(R.id.option1));
        click(reasons.findViewById(R.id.submit));
        ApiServerStandIn.Request cancel = sent(AppConfig.bkStoreCancelOrderUrl);
        assertEquals("BK20261201001", cancel.params.get("order_no"));
        assertEquals("我不想买了", cancel.params.get("cancel_reason"));

        // a second cancel dialog starts with no reason chosen: a bare submit is refused
        waitFor("rows", () -> orders(list) == 3);
        // Rows are rebound after the reload, so the row is fetched again instead of reusing an
        // earlier view.
        click(row(list, 0).findViewById(R.id.cancelOrder));
        Dialog again = shown(AlertDialog.class);
        click(again.findViewById(R.id.submit));
        assertEquals("请选择取消订单的原因", ShadowToast.getTextOfLatestToast());
        // Refusing the bare submit leaves the dialog open; closeBtn dismisses it.
        assertTrue(again.isShowing());
        click(again.findViewById(R.id.closeBtn));

        // express info of the order on its way
        waitFor("rows", () -> orders(list) == 3);
        click(row(list, 1).findViewById(R.id.seeExpressInfo));
        ExpressInfoActivity express = follow(orders, ExpressInfoActivity.class);
        assertEquals("BK20261128002", sent(AppConfig.bkStoreOrderExpressUrl).params.get("order_no"));
        assertEquals("订单编号：SF1234567890", text(express.getWindow().getDecorView(), R.id.expressNum));
        RecyclerView points = express.findViewById(R.id.listView);
        // The tracking list is measured with unspecified sizes and laid out at 720 × 1280 by hand
        // so its rows are created; two children means both tracking points were bound.
        points.measure(0, 0);
        points.layout(0, 0, 720, 1280);
        assertEquals(2, points.getChildCount());

        // a shipped order's detail offers receipt, and neither pay nor cancel
        String detailFile = new String(Files.readAllBytes(Paths.get("stubs/server/data" + DETAIL + ".json")), StandardCharsets.UTF_8);
        // Status 1 is rewritten to 3 in the detail answer, and the finally block restores the
        // original so later requests get the unchanged answer.
        server.answer(DETAIL, detailFile.replace("\"status\":\"1\"", "\"status\":\"3\""));
        try {
            click(row(list, 1).findViewById(R.id.item));
            OrderDetailActivity shipped = kept(follow(orders, OrderDetailActivity.class));
            sent(AppConfig.bkStoreOrderDetailUrl);
            assertTrue(shipped.findViewById(R.id.confirm).isShown());
            assertFalse(shipped.findViewById(R.id.goPay).isShown());
            assertFalse(shipped.findViewById(R.id.cancelOrder).isShown());
        } finally {
            server.answer(DETAIL, detailFile);
        }

        // confirm receipt: the success page opens
        click(row(list, 1).findViewById(R.id.confirm));
        // In this dialog the view with id cancel is the one that sends the receive request.
        click(shown(AlertDialog.class).findViewById(R.id.cancel));
        assertEquals("BK20261128002", sent(AppConfig.bkStoreReceiveOrderUrl).params.get("order_no"));
        ShellOrderSuccessActivity success = follow(orders, ShellOrderSuccessActivity.class);
        assertEquals("确认收货", text(success.getWindow().getDecorView(), R.id.tv_titleBarText));
    }

    /** Screens that subscribe to EventBus; Robolectric never destroys them, so they are let go after each test. */
    static final List<Object> subscribers = new ArrayList<>();

    /**
     * Returns the same screen, so it can wrap a follow call inline.
     */
    static <T> T kept(T screen) {
        subscribers.add(screen);
        return screen;
    }

    @After
    public void forgetSubscribers() {
        // Runs after every test so no screen stays subscribed into the next one.
        forget();
    }

    /**
     * Only screens still registered are unregistered, then the list is emptied.
     */
    static void forget() {
        for (Object s : subscribers) {
            if (EventBus.getDefault().isRegistered(s)) EventBus.getDefault().unregister(s);
        }
        subscribers.clear();
    }

    /** The last shown dialog of a type (the loading dialog comes and goes in between). */
    static Dialog shown(Class<? extends Dialog> type) {
        // Keeps overwriting found, so the last shown dialog of the type wins; the assertion fails
        // if there is none.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) found = d;
        }
        assertNotNull(found);
        return found;
    }

    /**
     * Fails if the root holds no view with that id.
     */
    static String text(View root, int id) {
        TextView v = root.findViewById(id);
        assertNotNull(v);
        return v.getText().toString();
    }

    /** The orders the list holds, seen as a user scrolls down through them; then back at the top. */
    static int orders(RecyclerView list) {
        Set<String> seen = new HashSet<>();
        // Scrolls from the last position down to -1, which Math.max turns into 0, so the top is
        // visited twice and the list ends at the top; with 3 items the scrolls go to 2, 1, 0, 0.
        // The set removes order numbers seen in more than one window.
        for (int p = list.getAdapter().getItemCount() - 1; p >= -1; p--) {
            list.scrollToPosition(Math.max(p, 0));
            rows(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView no = list.getChildAt(i).findViewById(R.id.orderNS);
                if (no != null) seen.add(no.getText().toString());
            }
        }
        return seen.size();
    }

    /** The order rows the list shows in its window. */
    static int rows(RecyclerView list) {
        // After a scroll the list must lay out again and the looper must run before its children
        // match the new position.
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children that hold an order number count, so other row types are skipped.
            if (list.getChildAt(i).findViewById(R.id.orderNS) != null) n++;
        }
        return n;
    }

    static View row(RecyclerView list, int index) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            // n only advances on order rows, so index counts order rows alone; null is returned
            // when fewer than index + 1 are in view.
            if (r.findViewById(R.id.orderNS) != null && n++ == index) return r;
        }
        return null;
    }
}
