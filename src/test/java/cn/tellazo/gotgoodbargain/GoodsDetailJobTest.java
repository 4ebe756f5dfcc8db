/*
 * Runs GoodsDetailActivity under Robolectric with intents shaped like a goods list item's, and
 * checks the screen against the requests recorded by the shared `server`. The first test opens a
 * type "1" goods item by id alone, so every field it checks must arrive from the detail request.
 * The shop ratings and the description HTML come in later, so the test waits for them before
 * reading. It then goes through related goods, favouriting, buying and copying the name, in that
 * order. The second test hands prepared GoodsBean extras for types "2" and "3" and checks the buy
 * request and the web page opened for each, then opens the screen with no extras at all.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.GoodsBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Goods detail, reached from a goods item (SearchJobTest taps one), opened here with the
 * intent that item builds: price, coupon and shop show, favourite toggles, buy goes through the
 * Taobao stand-ins, a long press copies the name.
 */
public class GoodsDetailJobTest extends AppRun {

    /**
     * Puts the "id" and "type" extras in the intent and adds "bean" only when one is given. With
     * no bean, as in the first test, the screen has nothing to show until its detail request
     * answers.
     */
    private static Intent fromGoodsItem(String id, String type, GoodsBean bean) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        it.putExtra("id", id);
        it.putExtra("type", type);
        // A null bean leaves the "bean" key out entirely instead of storing a null value under it.
        if (bean != null) it.putExtra("bean", bean);
        return it;
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView, and with a
     * NullPointerException if the id is not in the layout.
     */
    private static String text(GoodsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Counts every conversion request recorded so far in the run, not just new ones. Callers
     * compare the count with a snapshot taken before the action.
     */
    private static long converts() {
        return server.requests().stream().filter(q -> q.path.equals("/api/goods/url_convert.html")).count();
    }

    /**
     * One long flow, because each step reuses the screen and the requests the earlier steps left
     * behind.
     */
    @Test
    public void showsDetailFavouritesBuysAndCopiesName() {
        logIn();
        // Registers a PackageInfo with this package name in Robolectric's package manager, so the
        // rest of the test sees that app as installed.
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        // Type "1" with no bean, so the name, price, coupon and shop below must come from the
        // detail response.
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, fromGoodsItem("520001", "1", null));
        assertEquals("520001", sent(AppConfig.goodsDetailUrl).params.get("id"));
        TextView name = detail.findViewById(R.id.name);
        // The four leading spaces are part of the shown text. The clipboard check at the end
        // expects the same padded string.
        assertEquals("    夏季新款雪纺连衣裙", name.getText().toString());
        assertEquals("59.00", ((TextView) detail.findViewById(R.id.price)).getText().toString());
        assertEquals("30元券", ((TextView) detail.findViewById(R.id.couponName)).getText().toString());
        assertEquals("雪纺小店", ((TextView) detail.findViewById(R.id.shopName)).getText().toString());
        // the shop block and the description's pictures come from Taobao's detail service (its stand-in)
        waitFor("the shop's ratings", () -> "4.9".equals(text(detail, R.id.descriptionValue)));
        // Read straight away, once the first rating has shown, on the basis that all three arrive
        // together.
        assertEquals("4.8", text(detail, R.id.serviceValue));
        assertEquals("4.7", text(detail, R.id.expressValue));
        assertEquals("天猫店", text(detail, R.id.shopTypeName));
        // The description frame showing is the sign that the WebView has been given its HTML.
        waitFor("the description", () -> detail.findViewById(R.id.detailFrame).isShown());
        // getLastLoadData returns what the WebView last received through loadData, so the check
        // covers the built HTML, not a fetched page.
        String html = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadData().data;
        // The HTML is used as the failure message, so a failed check prints what was actually
        // loaded.
        assertTrue(html, html.contains(server.baseUrl() + "/img/goods.png") && html.contains(server.baseUrl() + "/img/banner.png"));
        ViewGroup relative = detail.findViewById(R.id.relativeGoodsContainer);
        assertEquals(2, relative.getChildCount());
        click(relative.getChildAt(0).findViewById(R.id.item));
        // getNextStartedActivity removes the intent from the queue, so later checks do not see
        // this related goods item again.
        assertEquals("520003", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));

        click(detail.findViewById(R.id.likeBtn));
        ApiServerStandIn.Request fav = sent(AppConfig.goodsFavoriteUrl);
        assertEquals("1", fav.params.get("is_favorite"));
        assertEquals("520001", fav.params.get("goods_id"));
        // Favouriting also turns the like label to colorE64141.
        assertEquals(ContextCompat.getColor(detail, R.color.colorE64141),
                ((TextView) detail.findViewById(R.id.likeTxt)).getCurrentTextColor());

        // the first tap may sign in to Taobao (the stand-in signs in plainly); then it buys
        long before = converts();
        // This sequence handles both outcomes of the first tap. If the snapshot count is unchanged
        // after settling, that tap did not convert the link, so a second tap buys.
        click(detail.findViewById(R.id.goBuyBtn));
        settle();
        if (converts() == before) click(detail.findViewById(R.id.goBuyBtn));
        waitFor("the link's conversion", () -> converts() > before);
        ApiServerStandIn.Request convert = sent(AppConfig.goodsUrlConvertUrl);
        // The share URL sent for conversion ends with the goods id, e=520001.
        assertEquals("https://uland.taobao.com/coupon/edetail?e=520001", convert.params.get("coupon_share_url"));
        // This toast appears even though the package is registered.
        assertEquals("无法打开手机淘宝", ShadowToast.getTextOfLatestToast());

        // performLongClick returns true only if a long-click listener consumed the press, so this
        // also checks that one is attached.
        assertTrue(name.performLongClick());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("    夏季新款雪纺连衣裙", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Type "2" and type "3" goods arrive with their beans, so their price and coupon show without
     * a detail request being checked.
     */
    @Test
    public void jdAndPddGoodsBuyThroughTheirLinksAndAMissingIdLeaves() {
        logIn();
        GoodsBean jd = new GoodsBean();
        jd.item_id = "100012043978";
        jd.type = "2";
        jd.goods_title = "京东好物";
        jd.coupon_price = "19.90";
        jd.is_favorite = "0";
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, fromGoodsItem(jd.item_id, "2", jd));
        // The shown price is the bean's coupon_price.
        assertEquals("19.90", ((TextView) detail.findViewById(R.id.price)).getText().toString());
        click(detail.findViewById(R.id.goBuyBtn));
        assertEquals("100012043978", sent(AppConfig.jdBuyUrl).params.get("item_id"));
        // The buy request is followed by a WebViewActivity on the item's mobile page URL.
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://item.m.jd.com/product/100012043978.html", web.getStringExtra("url"));

        GoodsBean pdd = new GoodsBean();
        pdd.item_id = "88001";
        pdd.type = "3";
        pdd.is_favorite = "1";
        pdd.show_coupon = "1";
        pdd.coupon_text = "5元券";
        detail = open(GoodsDetailActivity.class, fromGoodsItem(pdd.item_id, "3", pdd));
        // For this type the coupon frame buys too, because show_coupon is "1".
        click(detail.findViewById(R.id.couponFrame));
        assertEquals("88001", sent(AppConfig.pddBuyUrl).params.get("item_id"));
        web = shadowOf(detail).getNextStartedActivity();
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=88001", web.getStringExtra("url"));

        // An intent with no id, type or bean makes the screen show a toast and finish at once.
        detail = open(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class));
        assertEquals("丢失商品信息", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }
}
