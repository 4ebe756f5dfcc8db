/*
 * Follows one goods item from a community post to its share poster and checks the QR code both on
 * screen and in the saved PNG. The test opens the post's picture, goes through GoodsDetailActivity
 * to CreateShareActivity, whose opening sends the share request for goods 6001, then builds the
 * poster and shares it. decodeQr reads any Bitmap, so the ImageView's bitmap and the file decoded
 * with BitmapFactory are both compared with the same order URL built from the server's base URL.
 */
package cn.tellazo.gotgoodbargain;

import static cn.tellazo.gotgoodbargain.SharingViews.row;
import static cn.tellazo.gotgoodbargain.SharingViews.savedPictures;
import static cn.tellazo.gotgoodbargain.SharingViews.savedSince;
import static cn.tellazo.gotgoodbargain.SharingViews.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.CreateShareActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.MultiFormatReader;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A goods item's share poster: picture, prices and QR code, saved to a file and shared. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePosterJobTest extends AppRun {

    @Test
    public void posterShowsQrCodeIsSavedAndShared() throws Exception {
        logIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.shequ));
        sent(AppConfig.fqGoodsUrl);
        View post = row(shownList(main.getWindow().getDecorView()), "保温杯今天券后19.9");
        click(post.findViewById(R.id.pic1));
        GoodsDetailActivity detail = follow(main, GoodsDetailActivity.class);
        click(detail.findViewById(R.id.shareBtn));
        CreateShareActivity share = follow(detail, CreateShareActivity.class);
        assertEquals("6001", sent(AppConfig.goodsShareUrl).params.get("id"));

        click(share.findViewById(R.id.shareBtn));
        // The share button on this screen makes the poster frame visible; the price and QR views
        // inside it are read next.
        assertEquals(View.VISIBLE, share.findViewById(R.id.shareFrame).getVisibility());
        // The price is shown with two decimals.
        assertEquals("19.90", ((TextView) share.findViewById(R.id.shareGoodsPrice)).getText().toString());
        // The cast requires the QR view to hold a BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.shareIvCode)).getDrawable()).getBitmap();
        assertEquals(server.baseUrl() + "/goods/order/6001.html", decodeQr(qr));

        // Remember the files saved so far, so the one new poster can be told apart.
        List<File> before = savedPictures();
        click(share.findViewById(R.id.qqBtn));
        waitFor("the share's answer", () -> "成功了".equals(ShadowToast.getTextOfLatestToast()));
        List<File> saved = savedSince(before);
        assertEquals(1, saved.size());
        byte[] png = Files.readAllBytes(saved.get(0).toPath());
        Bitmap poster = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The saved poster must be taller than it is wide.
        assertTrue(poster.getHeight() > poster.getWidth());
        assertEquals(server.baseUrl() + "/goods/order/6001.html", decodeQr(poster));
    }

    /**
     * Copies every pixel into an ARGB int array with a stride equal to the width, wraps it as a
     * ZXing luminance source, and binarizes it with HybridBinarizer; decode throws when no code is
     * found, which fails the test.
     */
    private static String decodeQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
