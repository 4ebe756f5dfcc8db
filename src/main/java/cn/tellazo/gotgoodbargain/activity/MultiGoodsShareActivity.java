/*
 * Builds one share poster per goods item from the "goods" extra, then shares or saves all the
 * posters together. A button picks the target and starts a chain. shareNextGoods takes the first
 * item whose sharePicSaved is false and posts its id and type to the goods-share endpoint.
 * bindShareInfo then fills the poster views and the QR code, and capturePic writes the poster
 * frame to a PNG, marks the item saved and schedules shareNextGoods again. When no unsaved item is
 * left, the loading dialog closes and shareToPlatform hands the gathered files or bitmaps to the
 * chosen platform; in save-only mode a toast reports the save instead. The flags on the GoodsBean
 * objects, the path and bitmap lists, and shareMedia are the state these steps share.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.interfaces.ImageLoader;
import cn.tellazo.base.interfaces.PermissionCallback;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.base.util.ShareUtils;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.ImageShareHelper;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.GoodsShareInfoBean;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.sch.share.d_2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiGoodsShareActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.shareTopFrame)
    RoundLayout shareTopFrame;
    @BindView(R.id.shareGoodsPic)
    ImageView shareGoodsPic;
    @BindView(R.id.shareIvCode)
    ImageView shareIvCode;

    @BindView(R.id.shareGoodsTitle)
    TextView shareGoodsTitle;

    @BindView(R.id.shareGoodsPrice)
    TextView shareGoodsPrice;

    @BindView(R.id.shareGoodsOldPrice)
    TextView shareGoodsOldPrice;

    @BindView(R.id.shareCoupon)
    TextView shareCoupon;

    /**
     * Items from the "goods" extra. Each GoodsBean carries its own sharePicSaved flag and
     * savePicLocalPath, and items the server answers with code 101 are removed from this list
     * during the chain.
     */
    private ArrayList<GoodsBean> goodsList;
    private UniversalImageLoader imageLoader;

    /**
     * The item the chain is working on; it is null once shareNextGoods finds nothing left.
     */
    private GoodsBean currentGoods;
    /**
     * Logo URL of currentGoods. It goes into the QR payload and is also the picture that must
     * finish loading before the poster is captured.
     */
    private String goodsLogoUrl;
    /**
     * Server reply for currentGoods, replaced on each step of the chain.
     */
    private GoodsShareInfoBean shareInfo;

    /**
     * One PNG path per captured poster, in capture order. WEIXIN shares all of them, while QQ and
     * QZONE send only the first.
     */
    private ArrayList<String> savedPicPaths;
    /**
     * Stays null unless a WEIXIN_CIRCLE chain was started; in that case each capture also adds its
     * bitmap here for ImageShareHelper.
     */
    private List<Bitmap> bitmaps;
    /**
     * Target picked by the button. null means save only, which ends the chain with a toast instead
     * of a share.
     */
    private SHARE_MEDIA shareMedia;

    /**
     * Set once a share request has been handed off, so that onResume closes the screen.
     */
    private boolean shareStarted = false;

    /**
     * Layout text size of the coupon view in pixels, since getTextSize returns px. It is used to
     * undo the 9sp shrink for later items.
     */
    private float couponTextSizePx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muti_goods_share);
        ButterKnife.bind(this);
        // The extra is cast unchecked. A missing or empty list closes the screen before any view
        // is filled, so the code below can assume at least one item.
        goodsList = (ArrayList<GoodsBean>) getIntent().getSerializableExtra("goods");
        if (goodsList == null || goodsList.isEmpty()) {
            ToastUtil.showToast("数据丢失");
            onBackPressed();
            return;
        }

        imageLoader = new UniversalImageLoader();
        savedPicPaths = new ArrayList<>();

        // Until the first server reply arrives, the poster shows the first item's own fields.
        imageLoader.displayImage(shareGoodsPic, goodsList.get(0).goods_logo);
        shareGoodsTitle.setText(goodsList.get(0).goods_title);
        shareGoodsPrice.setText(goodsList.get(0).sale_price);
        shareGoodsOldPrice.setText(goodsList.get(0).market_price);

        // Coupon text longer than 5 characters is shrunk to 9sp. The layout size is kept to set it back.
        couponTextSizePx = shareCoupon.getTextSize();
        if (!TextUtils.isEmpty(goodsList.get(0).coupon_text) && goodsList.get(0).coupon_text.length() > 5)
            shareCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

        if (!TextUtils.isEmpty(goodsList.get(0).coupon_text)) {
            shareCoupon.setText(goodsList.get(0).coupon_text);
        } else {
            shareCoupon.setVisibility(View.GONE);
        }

        UserInfoBean userInfo = GotGoodBargainApplication.getUserInfo();

        if (userInfo != null) {
            // Logged-in users first see a QR image loaded from the API with their token;
            // bindShareInfo replaces it with a locally generated code for each item.
            imageLoader.displayImage(shareIvCode, AppConfig.apiHost + "/api/user/user_qr.html?token=" + userInfo.token);
        }

    }

    /**
     * Each share or save button sets shareMedia, shows the loading dialog and starts the chain;
     * cancel just leaves.
     */
    @OnClick({R.id.wechatBtn, R.id.wechatCircleBtn, R.id.qqBtn, R.id.qqZoneBtn, R.id.cancelBtn, R.id.savePicBtn})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.cancelBtn:
                onBackPressed();
                break;
            case R.id.wechatBtn:
                shareMedia = SHARE_MEDIA.WEIXIN;
                showLoadingDialog();
                shareNextGoods();
                break;
            case R.id.wechatCircleBtn: {
                // When d_2.b(this) is true, the moments chain starts at once with a fresh bitmap
                // list, and the break inside the if skips the dialog below.
                if (d_2.b(MultiGoodsShareActivity.this)) {

                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    bitmaps = new ArrayList<>();

                    showLoadingDialog();
                    shareNextGoods();
                    break;
                }

                // Otherwise the user is asked to turn on an accessibility setting. The positive
                // button calls d_2.a, whose callback starts the same chain as the branch above.
                new AlertDialog.Builder(MultiGoodsShareActivity.this)
                        .setCancelable(false)
                        .setTitle("开启多图分享")
                        .setMessage("到[设置->辅助功能->无障碍]开启多图分享至朋友圈功能。")
                        .setPositiveButton("开启", (dialog, which) -> {
                            dialog.cancel();
                            d_2.a(MultiGoodsShareActivity.this, (granted)->{
                                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                                bitmaps = new ArrayList<>();

                                showLoadingDialog();
                                shareNextGoods();
                            });
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.cancel();
                        })
                        .show();
            }

            break;
            case R.id.qqBtn:
                shareMedia = SHARE_MEDIA.QQ;
                showLoadingDialog();
                shareNextGoods();
                break;
            case R.id.qqZoneBtn:
                shareMedia = SHARE_MEDIA.QZONE;
                showLoadingDialog();
                shareNextGoods();
                break;
            case R.id.savePicBtn:
                // null marks save-only: posters are still captured and written to the album, and
                // the chain then ends with a toast.
                shareMedia = null;
                showLoadingDialog();
                shareNextGoods();
                break;
        }
    }

    /**
     * Runs one step of the loop. Items are taken in list order, and the loop repeats through
     * callbacks, not nested calls. With three unsaved items, three requests and three captures run
     * one after another, then the else branch fires. If every item is already saved, as after an
     * earlier finished chain, it goes straight to the else branch with the paths already gathered.
     */
    private void shareNextGoods() {
        currentGoods = null;
        for (GoodsBean bean : goodsList) {
            if (!bean.sharePicSaved) {
                currentGoods = bean;
                goodsLogoUrl = bean.goods_logo;
                break;
            }
        }
        if (currentGoods != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", currentGoods.item_id);
            map.put("type", currentGoods.type);
            // The request is async. On success the chain continues in bindShareInfo; on failure
            // one of the three branches below runs.
            HttpUtils.post(this, AppConfig.goodsShareUrl, new JsonResponseHandler() {
                @Override
                public void onSuccessData(String data) {
                    super.onSuccessData(data);
                    shareInfo = new Gson().fromJson(data, GoodsShareInfoBean.class);
                    bindShareInfo();
                }

                @Override
                public void onFailure(String code, String msg) {
                    // A 403 whose message is an http URL leads to Taobao authorization. The URL
                    // opens in TaobaoAuthWebViewActivity and this screen closes, ending the chain.
                    if (code.equals("403") && !TextUtils.isEmpty(msg) && msg.toLowerCase().startsWith("http")) {
                        //去淘宝授权

                        AlibcLogin alibcLogin = AlibcLogin.getInstance();

                        // With an existing Alibc login the auth prompt shows directly; otherwise
                        // the login dialog runs first, and the same prompt follows on success.
                        if (alibcLogin.isLogin()) {
                            DialogHelper.showGoTaobaoAuth(MultiGoodsShareActivity.this, () -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", msg);
                                bundle.putString("title", "淘宝授权");
                                jumpActivity(TaobaoAuthWebViewActivity.class, bundle, false);
                                MultiGoodsShareActivity.this.onBackPressed();
                            });
                        } else {
                            // If the login fails the loading dialog closes and the chain stops.
                            alibcLogin.showLogin(new AlibcLoginCallback() {
                                @Override
                                public void onSuccess(int i, String s, String s1) {
                                    DialogHelper.showGoTaobaoAuth(MultiGoodsShareActivity.this, () -> {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", msg);
                                        bundle.putString("title", "淘宝授权");
                                        jumpActivity(TaobaoAuthWebViewActivity.class, bundle, false);
                                        MultiGoodsShareActivity.this.onBackPressed();
                                    });
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    dismissLoadingDialog();
                                    ToastUtil.showToast("淘宝登录失败");
                                }
                            });
                        }

                    } else if (code.equals("101")) {
                        //移除该商品后继续分享
                        goodsList.remove(currentGoods);
                        // Code 101 drops the item and moves on. With items A, B and C where B
                        // fails, B is removed and this call picks C. The removal comes before the
                        // retry so the loop does not pick B again.
                        shareNextGoods();
                    } else {
                        // Any other failure shows the message and closes the screen without
                        // sharing the posters captured so far.
                        show(msg);
                        MultiGoodsShareActivity.this.onBackPressed();
                    }

                }
            }, map);
        } else {
            // Reached when no unsaved item is left, including when 101 replies removed every
            // remaining item.
            dismissLoadingDialog();

            if (shareMedia != null) {
                shareToPlatform(shareMedia);
            } else {
                show("已下载并保留在本地相册");
            }
        }
    }

    /**
     * The parameter is named SHARE_MEDIA and hides the enum type, but SHARE_MEDIA.WEIXIN still
     * resolves to the static enum constant through it. WEIXIN gets every saved path, WEIXIN_CIRCLE
     * gets the captured bitmaps, and any other target gets only the first file, sent through
     * UMeng.
     */
    private void shareToPlatform(SHARE_MEDIA SHARE_MEDIA) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001, "第三方登录需要以下权限", new PermissionCallback() {
            @Override
            public void hasGotPermissions(int requestCode) {

                if (SHARE_MEDIA == SHARE_MEDIA.WEIXIN) {
                    ShareUtils.shareImagesToWeChat(MultiGoodsShareActivity.this, SHARE_MEDIA, "", savedPicPaths);
                } else if (SHARE_MEDIA == SHARE_MEDIA.WEIXIN_CIRCLE) {

                    // The bitmaps are passed on as an array, in capture order.
                    Bitmap[] list = new Bitmap[bitmaps.size()];
                    for (int i = 0; i < bitmaps.size(); i++) {
                        list[i] = bitmaps.get(i);
                    }

                    ImageShareHelper.shareImages(MultiGoodsShareActivity.this, list, null);

                } else {
                    ToastUtil.showToast("当前平台不支持多图分享，我们将分享一张图片，如需分享多图请手动进行分享");

                    // Only the first poster is sent here; the toast above tells the user to share
                    // the rest by hand.
                    UMImage image = new UMImage(MultiGoodsShareActivity.this, new File(savedPicPaths.get(0)));//图片文件
                    image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                    image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
                    image.compressFormat = Bitmap.CompressFormat.PNG;

                    new ShareAction(MultiGoodsShareActivity.this)
                            .withMedia(image)
                            .setPlatform(SHARE_MEDIA)
                            .setCallback(shareListener).share();
                }
            }
        });

        // Set right after the permission request, not inside its callback, so the next onResume
        // closes the screen.
        shareStarted = true;
    }


    /**
     * Fills the poster with the server's data for currentGoods, builds a new QR code, then waits
     * for the logo to load before capturing.
     */
    private void bindShareInfo() {

        shareGoodsTitle.setText(shareInfo.goods_title);
        shareGoodsPrice.setText(shareInfo.sale_price);
        shareGoodsOldPrice.setText(shareInfo.market_price);

        // The size is set for every item because the same view is reused. If the first coupon text
        // has 8 characters it shrinks to 9sp, and a following 3-character text must get the
        // original pixel size back.
        if (!TextUtils.isEmpty(shareInfo.coupon_text) && shareInfo.coupon_text.length() > 5)
            shareCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        else
            shareCoupon.setTextSize(TypedValue.COMPLEX_UNIT_PX, couponTextSizePx);

        // Visibility is set both ways, because an item without coupon text leaves the view hidden
        // for the next one.
        if (!TextUtils.isEmpty(shareInfo.coupon_text)) {
            shareCoupon.setVisibility(View.VISIBLE);
            shareCoupon.setText(shareInfo.coupon_text);
        } else {
            shareCoupon.setVisibility(View.GONE);
        }

        // QR payload: qr_create_url plus query parameters. Title, logo and order URL are encoded
        // with the single-argument URLEncoder.encode; the other values are appended as they are.
        String codeContent = shareInfo.qr_create_url + "?tpwd=" + shareInfo.tpwd +
                "&name=" + URLEncoder.encode(shareInfo.goods_title) +
                "&img=" + URLEncoder.encode(goodsLogoUrl) +
                "&coupon_price=" + shareInfo.coupon_price +
                "&commission_money=" + shareInfo.commission_money +
                "&iv_code=" + shareInfo.iv_code +
                "&order_url=" + URLEncoder.encode(shareInfo.order_url);

        try {
            // 800 is the size passed to the QR encoder. If encoding throws, the payload string
            // itself is handed to the image loader as a URL.
            Bitmap qrBitmap = EncodingHandler.createQRCode(codeContent, 800);
            shareIvCode.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            imageLoader.displayImage(shareIvCode, codeContent);
        }

        // The capture runs only after the goods picture has loaded, so the saved poster includes
        // it. If loading fails the chain stops here and the dialog closes.
        imageLoader.displayImage(shareGoodsPic, goodsLogoUrl, new ImageLoader() {
            @Override
            public void onLoadComplete(ImageView view, String imageUrl, Bitmap loadedImage) {
                view.setImageBitmap(loadedImage);
                capturePic();
            }

            @Override
            public void onLoadFailed(ImageView view, String imageUrl) {
                AppLogger.logError("aaa", "***pic load failed = " + imageUrl);
                dismissLoadingDialog();
                ToastUtil.showToast("图片加载失败");
            }
        });
    }


    /**
     * Marks the item done before writing, so shareNextGoods skips it from now on, even on a later
     * tap.
     */
    private void capturePic() {
        AppLogger.logError("", "*********************");

        currentGoods.sharePicSaved = true;
        // The file name comes from the current milliseconds, so each poster in the chain gets its
        // own PNG under AppConfig.imageDir.
        currentGoods.savePicLocalPath = AppConfig.imageDir + "myEarn_" + String.valueOf(System.currentTimeMillis()) + ".png";
        // captureView writes the frame to that path and returns the bitmap that is kept for
        // moments sharing.
        Bitmap bitmap = DisplayUtils.captureView(shareTopFrame, currentGoods.savePicLocalPath);
        if (bitmaps != null) {
            bitmaps.add(bitmap);
        }
        savedPicPaths.add(currentGoods.savePicLocalPath);

        //通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .fromFile(new File(currentGoods.savePicLocalPath))));

        // The next step is posted with a 10 ms delay, so it runs from the message queue after this
        // image-load callback returns instead of nested inside it.
        shareTopFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                shareNextGoods();
            }
        }, 10);
    }

    /**
     * Toasts the outcome of the single-image UMeng share used for targets other than WEIXIN and
     * WEIXIN_CIRCLE.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MultiGoodsShareActivity.this, "成功了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MultiGoodsShareActivity.this, "失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MultiGoodsShareActivity.this, "取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //已发起分享后回到本页即关闭
        if (shareStarted) {
            onBackPressed();
        }
    }
}
