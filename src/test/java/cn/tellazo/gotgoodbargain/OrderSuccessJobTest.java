/*
 * Follows orders from the list reached through the my-center tab, covering receipt, appraisal and
 * a balance payment. Confirming receipt on row 1 leads to the success page, whose appraise button
 * starts the appraisal form. That form is built with its own ActivityController so the picker's
 * result can be delivered with newIntent. Submitting uploads two pictures and then sends the
 * appraisal, whose image URLs are checked byte for byte against the files. The test then pays row
 * 0 from the balance after overriding the server's pay answer, and the finally block puts back the
 * answer read from the stubs file. StoreOrderJobTest.forget runs after each test.
 */
package cn.tellazo.gotgoodbargain;

import static cn.tellazo.gotgoodbargain.StoreOrderJobTest.kept;
import static cn.tellazo.gotgoodbargain.StoreOrderJobTest.orders;
import static cn.tellazo.gotgoodbargain.StoreOrderJobTest.row;
import static cn.tellazo.gotgoodbargain.StoreOrderJobTest.shown;
import static cn.tellazo.gotgoodbargain.StoreOrderJobTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.AppraiseActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.AppraiseListActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.OrderDetailActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderMainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderSuccess4H5Activity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderSuccessActivity;
import cn.tellazo.gotgoodbargain.fragment.ShellOrderListFragment;

import com.nui.multiphotopicker.model.ImageItem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The success pages after receipt and payment, and an appraisal sent and listed. */
public class OrderSuccessJobTest extends AppRun {
    /**
     * The pay endpoint's path, which is also the stubs file's name under stubs/server/data.
     */
    private static final String PAY = "/api/bk_store/order_pay.html";

    @After
    public void forgetSubscribers() {
        StoreOrderJobTest.forget();
    }

    @Test
    public void receiptLeadsToAppraisalAndBalancePayToSuccess() throws IOException {
        // The current pay answer is read from disk before anything changes it, so it can be
        // restored afterwards.
        String alipay = new String(Files.readAllBytes(new File("stubs/server/data" + PAY + ".json").toPath()),
                StandardCharsets.UTF_8);
        try {
            logIn();
            MainActivity main = startApp();
            click(main.findViewById(R.id.my));
            settle();
            click(main.findViewById(R.id.willCheck));
            ShellOrderMainActivity orders = follow(main, ShellOrderMainActivity.class);
            ViewPager pager = orders.findViewById(R.id.viewPager);
            // The willCheck button opens the list with status 3, and pager page 3 holds that list.
            assertEquals("3", sent(AppConfig.bkStoreOrderListUrl).params.get("status"));
            // instantiateItem gives the fragment at page 3 so that its list view can be read.
            ShellOrderListFragment tab = (ShellOrderListFragment) pager.getAdapter().instantiateItem(pager, 3);
            RecyclerView list = tab.getView().findViewById(R.id.listView);
            waitFor("orders", () -> orders(list) == 3);

            // confirm receipt: the success page shows recommended goods and leads to the appraisal
            click(row(list, 1).findViewById(R.id.confirm));
            // Tapping the dialog's view with id cancel is what leads to the receive request
            // checked below.
            click(shown(AlertDialog.class).findViewById(R.id.cancel));
            assertEquals("BK20261128002", sent(AppConfig.bkStoreReceiveOrderUrl).params.get("order_no"));
            ShellOrderSuccessActivity success = follow(orders, ShellOrderSuccessActivity.class);
            // The success page requests four recommended goods.
            assertEquals("4", sent(AppConfig.bkStoreGoodsUrl).params.get("size"));
            RecyclerView goods = success.findViewById(R.id.listView);
            waitFor("the recommended goods", () -> goods.getChildCount() > 0);
            click(success.findViewById(R.id.appraiseBtn));
            // The appraisal screen is built from the started intent rather than through follow(),
            // so that form.newIntent can later deliver the picker's result to it.
            Intent toAppraise = shadowOf(success).getNextStartedActivity();
            assertEquals(AppraiseActivity.class.getName(), toAppraise.getComponent().getClassName());
            ActivityController<AppraiseActivity> form = Robolectric.buildActivity(AppraiseActivity.class, toAppraise).setup();
            AppraiseActivity appraise = form.get();
            settle();
            // The success page finishes once it has started the appraisal.
            assertTrue(success.isFinishing());

            click(appraise.findViewById(R.id.submit));
            // Submitting with no text is refused with a toast, before any upload.
            assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
            click(appraise.findViewById(R.id.star3));
            ((EditText) appraise.findViewById(R.id.input)).setText("耳机音质好");
            // two pictures from the picker go to the upload stand-in
            click(((GridView) appraise.findViewById(R.id.picsGridView)).getChildAt(0).findViewById(R.id.iv_goods_icon));
            // The picker is started with dest set to appraise. Its result is simulated below by a
            // new intent carrying image_list.
            assertEquals("appraise", shadowOf(appraise).getNextStartedActivity().getStringExtra("dest"));
            ArrayList<ImageItem> chosen = new ArrayList<>();
            String[] names = {"goods.png", "banner.png"};
            for (String name : names) {
                ImageItem picture = new ImageItem();
                picture.sourcePath = new File("stubs/server/data/img/" + name).getAbsolutePath();
                chosen.add(picture);
            }
            form.newIntent(new Intent().putExtra("image_list", chosen));
            settle();
            // The count 2 of 6 shows the two chosen pictures against the form's limit of six.
            assertEquals("上传图片（2/6）", text(appraise.getWindow().getDecorView(), R.id.uploadPicCount));
            click(appraise.findViewById(R.id.submit));
            // The upload token is requested first, and the appraisal request then follows with the
            // uploaded URLs.
            sent(AppConfig.qiniuTokenUrl);
            ApiServerStandIn.Request sentAppraisal = sent(AppraiseActivity.bkStoreCommentUrl);
            assertEquals("BK20261128002", sentAppraisal.params.get("order_no"));
            // Tapping star3 gives grade 3.
            assertEquals("3", sentAppraisal.params.get("grade"));
            assertEquals("耳机音质好", sentAppraisal.params.get("detail"));
            // imgs joins the uploaded URLs with commas, in the order the files were chosen. The
            // bytes stored at each URL must equal the matching file.
            String[] urls = sentAppraisal.params.get("imgs").split(",");
            assertEquals(2, urls.length);
            for (int i = 0; i < urls.length; i++) {
                assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/img/" + names[i]).toPath()), uploadedAt(urls[i]));
            }

            // the appraised page leads to the order's appraisals
            ShellOrderSuccessActivity appraised = follow(appraise, ShellOrderSuccessActivity.class);
            // The same success activity opens again, now with a tip saying the appraisal
            // succeeded.
            assertEquals("评价成功", text(appraised.getWindow().getDecorView(), R.id.tip));
            click(appraised.findViewById(R.id.appraiseBtn));
            AppraiseListActivity appraisals = follow(appraised, AppraiseListActivity.class);
            assertEquals("BK20261128002", sent(AppraiseListActivity.bkStoreCommentListUrl).params.get("order_no"));
            RecyclerView comments = appraisals.findViewById(R.id.listView);
            // Each poll measures and lays out the list by hand at 720 by 4000 so the RecyclerView
            // attaches its rows. Only rows that contain a detail view count as appraisals.
            waitFor("two appraisals", () -> {
                comments.measure(0, 0);
                comments.layout(0, 0, 720, 4000);
                int n = 0;
                for (int i = 0; i < comments.getChildCount(); i++) {
                    if (comments.getChildAt(i).findViewById(R.id.detail) != null) n++;
                }
                return n == 2;
            });

            // pay from the balance with the pay password: the order success page
            server.answer(PAY, "{\"status\":200,\"info\":\"\",\"data\":{\"money\":\"29.90\",\"payType\":\"balance\","
                    + "\"order_no\":\"BK20261201001\"}}");
            // Row 0's goPay button opens that order's detail screen, where the payment is made.
            click(row(list, 0).findViewById(R.id.goPay));
            OrderDetailActivity detail = kept(follow(orders, OrderDetailActivity.class));
            // The detail screen's user-index request is waited for before the pay sheet is used.
            sent(AppConfig.userIndexUrl);
            Dialog sheet = shown(BottomSheetDialog.class);
            click(sheet.findViewById(R.id.balanceFrame));
            click(sheet.findViewById(R.id.payBtn));
            ((EditText) shown(AlertDialog.class).findViewById(R.id.inputPwd)).setText("123456");
            ApiServerStandIn.Request paid = sent(AppConfig.bkStoreOrderPayUrl);
            // Choosing the balance frame sends pay_type 1 together with the typed pay password.
            assertEquals("1", paid.params.get("pay_type"));
            assertEquals("123456", paid.params.get("pay_pwd"));
            // With the pay answer set above, the detail screen opens the order success page.
            ShellOrderSuccess4H5Activity done = follow(detail, ShellOrderSuccess4H5Activity.class);
            assertEquals("下单成功", text(done.getWindow().getDecorView(), R.id.tv_titleBarText));
            click(done.findViewById(R.id.seeOrderDetailBtn));
            // The see-order-detail button finishes the page with RESULT_OK. The result intent's
            // option and orderId carry the order number from the pay answer.
            assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
            Intent result = shadowOf(done).getResultIntent();
            assertEquals("orderDetail", result.getStringExtra("option"));
            assertEquals("BK20261201001", result.getStringExtra("orderId"));
        } finally {
            // Restoring the pay answer in finally keeps it intact for later tests even when an
            // assertion above fails.
            server.answer(PAY, alipay);
        }
    }
}
