package cn.tellazo.gotgoodbargain;

import static cn.tellazo.gotgoodbargain.StoreOrderJobTest.kept;
import static cn.tellazo.gotgoodbargain.StoreOrderJobTest.row;
import static cn.tellazo.gotgoodbargain.StoreOrderJobTest.orders;
import static cn.tellazo.gotgoodbargain.StoreOrderJobTest.shown;
import static cn.tellazo.gotgoodbargain.StoreOrderJobTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.ImageChooseActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.NegotiationHistoryActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderAfterSaleDetailActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderSaleAfterApplyActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderSaleAfterListActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderSaleAfterSetExpressNumActivity;

import com.nui.multiphotopicker.model.ImageItem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** After-sale from the my-center tab: list, detail, history, change the apply, cancel, send the return. */
public class AfterSaleJobTest extends AppRun {
    private static final String DETAIL = "/api/bk_store/service_detail.html";

    @After
    public void forgetSubscribers() {
        // Runs after each test, whether it passed or failed.
        StoreOrderJobTest.forget();
    }

    @Test
    public void listsAppliesCancelsAndSendsTheReturn() throws IOException {
        String waiting = new String(Files.readAllBytes(new File("stubs/server/data" + DETAIL + ".json").toPath()),
                StandardCharsets.UTF_8);
        try {
            logIn();
            MainActivity main = startApp();
            click(main.findViewById(R.id.my));
            settle();
            click(main.findViewById(R.id.afterSale));
            ShellOrderSaleAfterListActivity list = follow(main, ShellOrderSaleAfterListActivity.class);
            RecyclerView rows = list.findViewById(R.id.listView);
            waitFor("two after-sales", () -> orders(rows) == 2);
            assertEquals("退款成功", text(row(rows, 1), R.id.status));

            click(row(rows, 0).findViewById(R.id.item));
            ShellOrderAfterSaleDetailActivity detail = kept(follow(list, ShellOrderAfterSaleDetailActivity.class));
            assertEquals("9001", sent(AppConfig.bkStoreServiceDetailUrl).params.get("id"));
            assertEquals("退款编号:TK20261125001", text(detail.getWindow().getDecorView(), R.id.backNo));

            // the negotiation history
            click(detail.findViewById(R.id.historyFrame));
            NegotiationHistoryActivity history = follow(detail, NegotiationHistoryActivity.class);
            assertEquals("信息填写错误，重新拍", text(history.getWindow().getDecorView(), R.id.backReason));
            RecyclerView steps = history.findViewById(R.id.listView);
            // Measured and laid out by hand, so the list makes its rows before they are counted;
            // 720x1280 leaves room for both steps.
            steps.measure(0, 0);
            steps.layout(0, 0, 720, 1280);
            assertEquals(2, steps.getChildCount());

            // change the application: the form comes with the reason, return-and-refund is sent
            click(detail.findViewById(R.id.modifyApply));
            // Built with its controller rather than with follow, because the picker's answer comes
            // back later as a new intent (below), and only the controller can deliver that.
            ActivityController<ShellOrderSaleAfterApplyActivity> form = Robolectric.buildActivity(
                    ShellOrderSaleAfterApplyActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
            ShellOrderSaleAfterApplyActivity apply = form.get();
            // The form loads the detail again to fill in its fields.
            sent(AppConfig.bkStoreServiceDetailUrl);
            assertEquals("信息填写错误，重新拍", text(apply.getWindow().getDecorView(), R.id.reasonTxt));
            // return and refund; pictures: the add cell opens the picker, which comes back with the chosen ones
            click(apply.findViewById(R.id.feeAndGoodsFrame));
            GridView pics = apply.findViewById(R.id.picsGridView);
            // With no pictures yet, cell 0 is the add cell.
            click(pics.getChildAt(0).findViewById(R.id.iv_goods_icon));
            Intent picker = shadowOf(apply).getNextStartedActivity();
            assertEquals(ImageChooseActivity.class.getName(), picker.getComponent().getClassName());
            // 4 is the same limit that the "/4" count shows.
            assertEquals(4, picker.getIntExtra("maxNum", 0));
            assertEquals("afterSale", picker.getStringExtra("dest"));
            ArrayList<ImageItem> chosen = new ArrayList<>();
            for (String name : new String[] {"goods.png", "banner.png"}) {
                ImageItem picture = new ImageItem();
                picture.sourcePath = new File("stubs/server/data/img/" + name).getAbsolutePath();
                chosen.add(picture);
            }
            // The picker answers with a new intent that carries image_list, not with a result.
            form.newIntent(new Intent().putExtra("image_list", chosen));
            settle();
            assertEquals("2/4", text(apply.getWindow().getDecorView(), R.id.picCount));
            // the first one removed: the count and the upload take the one shown
            click(pics.getChildAt(0).findViewById(R.id.iv_remove));
            settle();
            assertEquals("1/4", text(apply.getWindow().getDecorView(), R.id.picCount));
            click(apply.findViewById(R.id.submit));
            // The upload token is fetched before the apply is sent.
            sent(AppConfig.qiniuTokenUrl);
            ApiServerStandIn.Request applied = sent(BkApi.bkStoreServiceApplyUrl);
            assertEquals("BK20261120003", applied.params.get("order_no"));
            // "2" is the return-and-refund choice tapped on feeAndGoodsFrame.
            assertEquals("2", applied.params.get("type"));
            assertEquals("信息填写错误，重新拍", applied.params.get("reason"));
            // The remarks come from the detail's data; none are typed on the form.
            assertEquals("尺寸不合适", applied.params.get("remarks"));
            // the kept picture went to the upload stand-in, and its URL (only its) is sent
            String[] urls = applied.params.get("imgs").split(",");
            assertEquals(1, urls.length);
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/img/banner.png").toPath()), uploadedAt(urls[0]));
            assertTrue(apply.isFinishing());

            // cancel it; the seller then agrees to the return, and its express number is sent
            click(row(rows, 0).findViewById(R.id.item));
            detail = kept(follow(list, ShellOrderAfterSaleDetailActivity.class));
            click(detail.findViewById(R.id.cancelApply));
            click(shown(AlertDialog.class).findViewById(R.id.cancel));
            assertEquals("9001", sent(AppConfig.bkStoreCancelServiceUrl).params.get("id"));
            // The replaced text must match the stored JSON exactly, or the answer stays the same
            // and the wait for the send button times out.
            server.answer(DETAIL, waiting.replace("\"id\":\"9001\",\"status\":\"1\"", "\"id\":\"9001\",\"status\":\"2\""));
            // Moves the main looper's clock on three seconds, so that work posted with a delay
            // after the cancel runs and takes the new answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View send = detail.findViewById(R.id.sendGoods);
            waitFor("the send button", () -> send.getVisibility() == View.VISIBLE);

            click(send);
            ShellOrderSaleAfterSetExpressNumActivity express = follow(detail, ShellOrderSaleAfterSetExpressNumActivity.class);
            assertEquals("售后仓", text(express.getWindow().getDecorView(), R.id.name));
            click(express.findViewById(R.id.submit));
            // An empty number is refused with a toast, before any request.
            assertEquals("请输入单号", ShadowToast.getTextOfLatestToast());
            EditText input = express.findViewById(R.id.input);
            // Tapped first so the field takes focus, as a user's typing would.
            click(input);
            input.setText("SF99887766");
            // Counted before the submit, so the wait below only looks at requests made after it.
            int before = server.requests().size();
            click(express.findViewById(R.id.submit));
            ApiServerStandIn.Request sentNo = sent(AppConfig.bkStoreServiceSendUrl);
            assertEquals("9001", sentNo.params.get("id"));
            assertEquals("SF99887766", sentNo.params.get("send_no"));
            assertTrue(express.isFinishing());
            // the detail underneath reloads
            waitFor("the detail's reload", () -> server.requests().subList(before, server.requests().size())
                    .stream().anyMatch(r -> r.path.equals(DETAIL)));
        } finally {
            server.answer(DETAIL, waiting);
        }
    }
}
