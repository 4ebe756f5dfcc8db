/*
 * Builds a share post for one goods item: it fetches share data from the server, lets the user
 * choose pictures and which extras (the tkl block, a link, an invite code) go into the post text,
 * renders a preview card with a QR code, captures it to image files and passes them to a platform
 * or only to the gallery. The intent extras id and type drive the flow, and types "2" and "3"
 * replace server fields with intent values in bindGoodsInfo. Until loadShareInfo stores shareInfo,
 * the back button is the only one that responds. Each share or save button sets shareMedia and
 * calls requestStoragePermission. processNextImage then captures each selected picture in turn,
 * and after the last one shareToPlatform uses that shareMedia.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.interfaces.ImageLoader;
import cn.tellazo.base.interfaces.PermissionCallback;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.base.util.ShareUtils;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.ImageShareHelper;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.GoodsShareInfoBean;
import cn.tellazo.gotgoodbargain.views.GoodsPicInGoodsShareCreateView;

import com.norvelix.android.base.widget.RoundLayout;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.sch.share.d_2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements SelectListener so each picture view added in bindGoodsInfo reports selection changes
 * into selectedPics.
 */
public class CreateShareActivity extends NetBaseAppCompatActivity implements GoodsPicInGoodsShareCreateView.SelectListener {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.articleFrame)
    ScrollView articleFrame;
    @BindView(R.id.article)
    TextView article;
    @BindView(R.id.title)
    TextView goodsName;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.picTitle)
    TextView picTitle;
    @BindView(R.id.picsContainer)
    LinearLayout picsContainer;

    @BindView(R.id.tklBtn)
    LinearLayout tklBtn;
    @BindView(R.id.tklTitle)
    TextView tklTitle;
    @BindView(R.id.tklPic)
    ImageView tklPic;
    @BindView(R.id.linkBtn)
    LinearLayout linkBtn;
    @BindView(R.id.linkTitle)
    TextView linkTitle;
    @BindView(R.id.linkPic)
    ImageView linkPic;
    @BindView(R.id.ivCodeBtn)
    LinearLayout ivCodeBtn;
    @BindView(R.id.ivCodePic)
    ImageView ivCodePic;

    @BindView(R.id.shareFrame)
    ScrollView shareFrame;
    @BindView(R.id.shareTopFrame)
    RoundLayout shareTopFrame;
    @BindView(R.id.shareCoupon)
    TextView shareCoupon;
    @BindView(R.id.shareGoodsPic)
    ImageView shareGoodsPic;
    @BindView(R.id.shareGoodsTitle)
    TextView shareGoodsTitle;
    @BindView(R.id.shareGoodsPrice)
    TextView shareGoodsPrice;
    @BindView(R.id.shareIvCode)
    ImageView shareIvCode;
    @BindView(R.id.shareGoodsOldPrice)
    TextView shareGoodsOldPrice;

    @BindView(R.id.shareBottomFrame)
    RelativeLayout shareBottomFrame;

    /**
     * Null until the server reply is parsed; every click except back, and both text builders, read
     * it.
     */
    private GoodsShareInfoBean shareInfo;
    private UniversalImageLoader session;
    private String goodsId;
    /**
     * Compared against "1", "2" and "3"; any other value follows the else branches, for example
     * app_download_url as the link and the intent's title and prices in the QR URL.
     */
    private String shareType;
    private String picUrl;
    /**
     * Intent values; for types "2" and "3" they overwrite the server's fields in bindGoodsInfo,
     * and for other unmatched types they go straight into the QR URL.
     */
    private String couponPrice;
    private String commissionPrice;
    private String shareTitle;
    private String salePrice;
    private String marketPrice;
    private String couponText;
    private String couponShareUrl;

    /**
     * Track the selected state of tklPic, linkPic and ivCodePic after each toggle; the click
     * handler uses them to keep the last checked option from being unchecked, while the text
     * builders read the ImageView states instead.
     */
    private boolean tklChecked = true;
    private boolean linkChecked = false;
    private boolean ivCodeChecked = false;
    /**
     * Set to false only just before the authorization page opens, so onResume closes this screen
     * when the user returns from it.
     */
    private boolean shouldCloseOnResume = true;
    /**
     * Computed once in onCreate and read by onError to choose between the login/auth path and the
     * not-installed message.
     */
    private boolean taobaoInstalled = false;

    /**
     * Ordered picture URLs; index 0 is shown on the card and encoded into the QR URL.
     * bindGoodsInfo adds the first server image, and later picks are appended to the end.
     */
    private ArrayList<String> selectedPics = new ArrayList<>();
    /**
     * Target chosen by the last share button; null means save only, so processNextImage skips
     * shareToPlatform.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Filled by processNextImage with one file path for each picture that loaded; bitmaps also
     * receives the captured bitmap when it is non-null, which only the WEIXIN_CIRCLE path
     * arranges.
     */
    private ArrayList<String> imagePaths;
    private List<Bitmap> bitmaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_share);
        ButterKnife.bind(this);
        setStatusBarColor(this, R.color.colorff2424);
        setAndroidNativeLightStatusBar(this, true);
        title.setText("创建分享");
        goodsId = getIntent().getStringExtra("id");
        shareType = getIntent().getStringExtra("type");
        picUrl = getIntent().getStringExtra("picUrl");
        couponPrice = getIntent().getStringExtra("couponPrice");
        commissionPrice = getIntent().getStringExtra("commissionPrice");
        shareTitle = getIntent().getStringExtra("title");
        salePrice = getIntent().getStringExtra("salePrice");
        marketPrice = getIntent().getStringExtra("marketPrice");
        couponText = getIntent().getStringExtra("couponText");
        couponShareUrl = getIntent().getStringExtra("couponShareUrl");
        // Without id or type the request can't be built, so the screen backs out, and the return
        // keeps loadShareInfo from running.
        if (TextUtils.isEmpty(goodsId) || TextUtils.isEmpty(shareType)) {
            show("参数丢失，请重试");
            onBackPressed();
            return;
        }
        // Only type "1" starts with the tkl option shown as selected; for "2" and "3",
        // bindGoodsInfo later clears it.
        if (shareType.equals("1")) {
            tklPic.setSelected(true);
        }

        session = new UniversalImageLoader();
        taobaoInstalled = DeviceUtil.isPackageInstalled(this, "com.taobao.taobao");

        shareGoodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中横线
        loadShareInfo();
    }

    /**
     * Posts id and type to goodsShareUrl, adding coupon_share_url only for type "2" when it has a
     * value. On success the JSON becomes shareInfo and bindGoodsInfo fills the screen; failures
     * branch in onError.
     */
    private void loadShareInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        params.put("type", shareType);
        if (!TextUtils.isEmpty(shareType) && shareType.equals("2") && !TextUtils.isEmpty(couponShareUrl)) {
            params.put("coupon_share_url", couponShareUrl);
        }
        HttpUtils.post(this, AppConfig.goodsShareUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String dataJson) {
                super.onSuccess(dataJson);
                shareInfo = new Gson().fromJson(dataJson, GoodsShareInfoBean.class);
                bindGoodsInfo();
            }

            @Override
            public void onError(String code, String message) {
                // A 403 whose message starts with http (any case) carries an authorization URL
                // rather than text; any other error just shows the message.
                if (code.equals("403") && !TextUtils.isEmpty(message)
                        && message.toLowerCase().startsWith("http")) { // 需要淘宝授权
                    if (taobaoInstalled) {
                        // If AlibcLogin is already logged in, the auth dialog opens at once;
                        // otherwise login runs first and its success callback opens the same
                        // dialog with the same URL.
                        if (AlibcLogin.getInstance().isLogin()) {
                            startTaobaoAuth(message);
                        } else { // 需要登录淘宝，后再授权
                            AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                                @Override
                                public void onSuccess(int loginResult, String openId, String nickName) {
                                    startTaobaoAuth(message);
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    show("淘宝登录失败");
                                }
                            });
                        }
                    } else {
                        show("您没有安装手机淘宝");
                    }
                } else {
                    show(message);
                }
            }
        }, params);
    }

    /**
     * Shows a confirm dialog; only on confirm is shouldCloseOnResume cleared and the web view
     * started with the URL and a title in a Bundle.
     */
    private void startTaobaoAuth(String url) {
        DialogHelper.showGoTaobaoAuth(this, () -> {
            shouldCloseOnResume = false;
            Bundle b = new Bundle();
            b.putString("url", url);
            b.putString("title", "淘宝授权");
            jumpActivity(TaobaoAuthWebViewActivity.class, b, false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the auth page has been opened, coming back here backs out of this screen.
        if (!shouldCloseOnResume) {
            onBackPressed();
        }
    }

    @OnClick({R.id.tklBtn, R.id.linkBtn, R.id.ivCodeBtn,
            R.id.iv_back,
            R.id.shareBtn, R.id.wechatBtn, R.id.qqBtn, R.id.wechatCircleBtn, R.id.qqZoneBtn, R.id.savePicBtn, R.id.copyTklBtn})
    public void click(View view) {
        int id = view.getId();
        if (shareInfo == null && id != R.id.iv_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // A checked option flips only if another flag is still set, so the last checked option
            // stays on; an unchecked option always flips. Example: with only tkl checked, tapping
            // tklBtn changes nothing but still rebuilds the text.
            case R.id.tklBtn:
                if (tklChecked) {
                    if (linkChecked || ivCodeChecked) {
                        tklPic.setSelected(!tklPic.isSelected());
                        tklChecked = tklPic.isSelected();
                    }
                } else {
                    tklPic.setSelected(!tklPic.isSelected());
                    tklChecked = tklPic.isSelected();
                }
                refreshContent();
                break;
            case R.id.linkBtn:
                if (linkChecked) {
                    if (tklChecked || ivCodeChecked) {
                        linkPic.setSelected(!linkPic.isSelected());
                        linkChecked = linkPic.isSelected();
                    }
                } else {
                    linkPic.setSelected(!linkPic.isSelected());
                    linkChecked = linkPic.isSelected();
                }
                refreshContent();
                break;
            case R.id.ivCodeBtn:
                if (ivCodeChecked) {
                    if (tklChecked || linkChecked) {
                        ivCodePic.setSelected(!ivCodePic.isSelected());
                        ivCodeChecked = ivCodePic.isSelected();
                    }
                } else {
                    ivCodePic.setSelected(!ivCodePic.isSelected());
                    ivCodeChecked = ivCodePic.isSelected();
                }
                refreshContent();
                break;
            case R.id.copyTklBtn:
                // Types "2" and "3" copy the full post text; other types copy buildCopyText, which
                // leaves out the title and the coupon line.
                DeviceUtil.setClipboardText(this, shareType.equals("2") || shareType.equals("3") ? buildShareText() : buildCopyText());
                show("复制到粘贴板成功");
                break;
            case R.id.qqBtn:
                shareMedia = SHARE_MEDIA.QQ;
                // shareInfo is checked before the switch, so these buttons do nothing until the
                // share info has loaded.
                if (!TextUtils.isEmpty(shareInfo.guide_article)) {
                    // When guide_article is non-empty, share_txt goes to the clipboard with each
                    // <br/> turned into a newline, so "a<br/>b" becomes "a\nb".
                    DeviceUtil.setClipboardText(this, shareInfo.share_txt.replaceAll("<br/>", "\n"));
                }
                // Capture and sharing continue in the permission callback; hiding shareFrame
                // closes the preview card.
                requestStoragePermission();
                shareFrame.setVisibility(View.GONE);
                break;
            case R.id.qqZoneBtn:
                shareMedia = SHARE_MEDIA.QZONE;
                if (!TextUtils.isEmpty(shareInfo.guide_article)) {
                    DeviceUtil.setClipboardText(this, shareInfo.share_txt.replaceAll("<br/>", "\n"));
                }
                requestStoragePermission();
                shareFrame.setVisibility(View.GONE);
                break;
            case R.id.wechatBtn:
                shareMedia = SHARE_MEDIA.WEIXIN;
                if (!TextUtils.isEmpty(shareInfo.guide_article)) {
                    DeviceUtil.setClipboardText(this, shareInfo.share_txt.replaceAll("<br/>", "\n"));
                }
                requestStoragePermission();
                break;
            case R.id.wechatCircleBtn:
                if (!TextUtils.isEmpty(shareInfo.guide_article)) {
                    DeviceUtil.setClipboardText(this, shareInfo.share_txt.replaceAll("<br/>", "\n"));
                }
                // When d_2.b(this) returns true, capture starts at once; otherwise a dialog
                // appears, and its positive button runs the same steps inside the callback passed
                // to d_2.a. The fresh bitmaps list makes processNextImage keep this share's
                // captures.
                if (d_2.b(this)) {
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    bitmaps = new ArrayList<>();
                    showLoadingDialog();
                    requestStoragePermission();
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setTitle("开启多图分享")
                            .setMessage("到[设置->辅助功能->无障碍]开启多图分享至朋友圈功能。")
                            .setPositiveButton("开启", (dialog, which) -> {
                                dialog.cancel();
                                d_2.a(this, (b1) -> {
                                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                                    bitmaps = new ArrayList<>();
                                    showLoadingDialog();
                                    requestStoragePermission();
                                });
                            }).setNegativeButton("取消", (dialog, which) -> {
                        dialog.cancel();
                    }).show();

                }
                break;
            case R.id.savePicBtn:
                // A null shareMedia makes processNextImage only write the captures to files and
                // notify the media scanner.
                shareMedia = null;
                requestStoragePermission();
                show("已下载并保留在本地相册");
                shareFrame.setVisibility(View.GONE);
                break;
            case R.id.shareBtn:
                // Opens the preview card; the image capture happens later, when a share or save
                // button is pressed.
                showShareImage();
                break;
        }
    }

    /**
     * Fills the preview card from the first selected picture and a QR code, then shows shareFrame.
     * The bottom strip is shown only when the first server image is among the selected pictures.
     * The method expects selectedPics to hold at least one entry.
     */
    private void showShareImage() {
        shareBottomFrame.setVisibility(selectedPics.contains(shareInfo.goods_image.get(0)) ? View.VISIBLE : View.GONE);
        session.displayImage(shareGoodsPic, selectedPics.get(0));
        String codeUrl;
        // Type "1" builds a QR generator URL from server data plus the first selected picture; the
        // title, picture and order_url are URL-encoded, while prices and iv_code are appended
        // unchanged. Types "2" and "3" encode order_url itself, and other types take the title and
        // prices from the intent.
        if (shareType.equals("1")) {
            codeUrl = shareInfo.qr_create_url + "?tpwd=" + shareInfo.tpwd + "&name=" + (URLEncoder.encode(shareInfo.goods_title))
                    + "&img=" + (URLEncoder.encode(selectedPics.get(0)))
                    + "&coupon_price=" + (shareInfo.coupon_price)
                    + "&commission_money=" + (shareInfo.commission_money)
                    + "&iv_code=" + (shareInfo.iv_code)
                    + "&order_url=" + (URLEncoder.encode(shareInfo.order_url));
        } else if (shareType.equals("2") || shareType.equals("3")) {
            codeUrl = shareInfo.order_url;
        } else {
            codeUrl = shareInfo.qr_create_url + "?name=" + (URLEncoder.encode(shareTitle))
                    + "&img=" + (URLEncoder.encode(selectedPics.get(0)))
                    + "&coupon_price=" + (couponPrice)
                    + "&commission_money=" + (commissionPrice)
                    + "&iv_code=" + (shareInfo.iv_code);
        }
        // If QR encoding throws WriterException, the fallback hands codeUrl to the image loader as
        // an image URL for shareIvCode.
        try{
            //根据字符串生成二维码图片并显示在界面上，第二个参数为图片的大小
            Bitmap qrCode1 = EncodingHandler.createQRCode(codeUrl, 800);
            shareIvCode.setImageBitmap(qrCode1);
        } catch (WriterException e) {
            e.printStackTrace();
            session.displayImage(shareIvCode, codeUrl);
        }

        AppLogger.logError("aaa", "codeUrl= = " + codeUrl);
        shareFrame.setVisibility(View.VISIBLE);
    }

    private void refreshContent() {
        content.setText(buildShareText());
    }

    /**
     * Builds the post from shareInfo and the selected states of tklPic, linkPic and ivCodePic in
     * this order: title and both prices, the coupon line (types "2"/"3"), link and invite code, a
     * dashed separator, the tkl block, then a closing line for the type. Example: market_price
     * "99" and coupon_price "79" give 【券前价】99元 and 【券后价】79元.
     */
    private String buildShareText() {
        // Shadows the couponText field; for types "2" and "3", bindGoodsInfo has already copied
        // that field into shareInfo.coupon_text.
        String couponText = shareInfo.coupon_text;
        if (!TextUtils.isEmpty(couponText)) {
            couponText = "【优惠券】" + couponText + "\n";
        }
        String str = "👇👇👇 \n" + shareInfo.goods_title + " \n【券前价】" + shareInfo.market_price + "元\n" +
                "【券后价】" + shareInfo.coupon_price + "元\n";

        // An empty coupon text passes the null check but adds nothing, because it was never
        // wrapped.
        if ((shareType.equals("2") || shareType.equals("3")) && couponText != null) {
            str += couponText;
        }
        // Type "2" URL-decodes jd_order_url and jd_buy_url before inserting them, and adds the
        // separator whether or not the tkl option is on.
        if (shareType.equals("2")) { // 京东
            if (linkPic.isSelected()) {
                str += "【下单链接】" + URLDecoder.decode(shareInfo.jd_order_url) + "\n";
            }
            if (ivCodePic.isSelected()) {
                str += "【官方登录邀请码】" + shareInfo.iv_code + "\n";
            }
            str += "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -\n";
            if (tklPic.isSelected()) {
                str += URLDecoder.decode(shareInfo.jd_buy_url);
            }
        } else {
            if (linkPic.isSelected()) {
                if (shareType.equals("3")) {
                    str += "【下单链接】" + shareInfo.order_url + "\n";
                } else {
                    str += "【下载链接】" + shareInfo.app_download_url + "\n";
                }
            }
            if (ivCodePic.isSelected())
                str += "【官方登录邀请码】" + shareInfo.iv_code + "\n";
            // Only type "1" gets the separator and copy_txt here; type "3" and other types end
            // after the invite-code line.
            if (shareType.equals("1")) {
                str += "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -\n";
                if (tklPic.isSelected()) {
                    str += shareInfo.copy_txt;
                }
            }
        }
        if (shareType.equals("2")) {
            str += "\n--------------#换行#\ufe0f点击链接\ufe0f打开页面，即可把我带回家【京東\u24c4】";
        }
        if (shareType.equals("3")) {
            str += "\n--------------#换行#\ufe0f点击链接\ufe0f打开页面，即可把我带回家";
        }
        return str;
    }
    /**
     * Shorter text copied by copyTklBtn for types other than "2" and "3", with no title or coupon
     * line; for type "1" the separator follows, and then copy_txt if tklPic is selected.
     */
    private String buildCopyText() {
        String str = "👇👇👇 \n【券前价】" + shareInfo.market_price + "元\n" +
                "【券后价】" + shareInfo.coupon_price + "元\n";

        if (linkPic.isSelected()) {
            if (shareType.equals("2")) {
                str += "【下单链接】" + shareInfo.jd_order_url + "\n";
            } else if (shareType.equals("3")) {
                str += "【下单链接】" + shareInfo.order_url + "\n";
            } else {
                str += "【下载链接】" + shareInfo.app_download_url + "\n";
            }
        }
        if (ivCodePic.isSelected())
            str += "【官方登录邀请码】" + shareInfo.iv_code + "\n";
        if (shareType.equals("1") || shareType.equals("2")) {
            str += "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -\n";
            if (tklPic.isSelected()) {
                if (shareType.equals("2")) {
                    str += shareInfo.jd_buy_url;
                } else {
                    str += shareInfo.copy_txt;
                }
            }
        }
        return str;
    }

    /**
     * Copies shareInfo into the views and builds the picture list, once for each successful load.
     * For types "2" and "3", intent values overwrite the server's, the picture list becomes the
     * single intent picUrl, and only the link option stays visible.
     */
    private void bindGoodsInfo() {
        if (shareInfo == null) return;
        if (shareType.equals("2") || shareType.equals("3")) {
            tklBtn.setSelected(false);
            tklPic.setSelected(false);
            shareInfo.coupon_price = couponPrice;
            shareInfo.commission_money = commissionPrice;
            shareInfo.goods_title = shareTitle;
            shareInfo.sale_price = salePrice;
            // This fallback must run before market_price is overwritten, because it takes the
            // server's value. Example: an empty couponPrice, a server market_price of "59" and an
            // intent marketPrice of "69" give coupon_price "59" and market_price "69".
            if (TextUtils.isEmpty(shareInfo.coupon_price)) {
                shareInfo.coupon_price = shareInfo.market_price;
            }
            shareInfo.market_price = marketPrice;
            shareInfo.coupon_text = couponText;
        }
        if (!TextUtils.isEmpty(shareInfo.share_txt)) {
            articleFrame.setVisibility(View.VISIBLE);
            article.setText(Html.fromHtml(shareInfo.share_txt));
        } else {
            articleFrame.setVisibility(View.GONE);
        }
        goodsName.setText(shareInfo.goods_title);
        if (shareType.equals("2") || shareType.equals("3")) {
            shareInfo.goods_image = new ArrayList<>();
            shareInfo.goods_image.add(picUrl);
            if (shareType.equals("2") || shareType.equals("3")) {
                tklBtn.setVisibility(View.GONE);
                linkBtn.setSelected(true);
                linkTitle.setText("下单链接");
                ivCodeBtn.setVisibility(View.GONE);
            }
        }
        // Each picture gets a selectable view; only the first starts selected with its tip shown,
        // and only that one is put into selectedPics, so the list matches the view states.
        if (shareInfo.goods_image != null) {
            for (int i = 0; i < shareInfo.goods_image.size(); i++) {
                if (i == 0) {
                    selectedPics.add(shareInfo.goods_image.get(i));
                }
                GoodsPicInGoodsShareCreateView v = new GoodsPicInGoodsShareCreateView(this);
                v.setData(shareInfo.goods_image.get(i), this);
                v.setPicselectStatus(i == 0);
                v.setTipVisible(i == 0);
                picsContainer.addView(v);
            }
        }
        refreshContent();

        // A long press copies the raw tpwd, separate from the assembled text.
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DeviceUtil.setClipboardText(CreateShareActivity.this, shareInfo.tpwd);
                return true;
            }
        });
        shareGoodsTitle.setText(shareInfo.goods_title);

        shareGoodsPrice.setText(shareInfo.coupon_price);
        shareGoodsOldPrice.setText(shareInfo.market_price);
        // Coupon texts longer than five characters drop to 9sp: six characters shrink, while five
        // keep the layout size.
        if (!TextUtils.isEmpty(shareInfo.coupon_text) && shareInfo.coupon_text.length() > 5) {
            shareCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        }
        if (!TextUtils.isEmpty(shareInfo.coupon_text)) {
            shareCoupon.setText(shareInfo.coupon_text);
        } else {
            shareCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for write access with request code 202; once it is granted, clears imagePaths and
     * restarts the capture chain at index 0. Every share and save button goes through here.
     */
    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 202, "需要保存图片在设备，请授予权限。", new PermissionCallback() {
            @Override
            public void hasGotPermissions(int requestCode) {
                AppLogger.logError("", "*********************");
                imagePaths = new ArrayList<>();
                imageIndex = 0;
                processNextImage();
            }
        });
    }

    /**
     * Position of the next picture in selectedPics; reset only in the permission callback and
     * advanced by both loader callbacks.
     */
    private int imageIndex = 0;

    // Loads the selected pictures one after another, captures each share card to a file and shares when done
    private void processNextImage() {
        // The loading dialog opens on the first step only and is dismissed in the final branch,
        // after the last picture.
        if (imageIndex == 0) {
            showLoadingDialog();
        }
        if (imageIndex < selectedPics.size()) {
            String url = selectedPics.get(imageIndex);
            // The next step starts from inside the loader callback, so pictures are handled
            // strictly one after another, and the chain ends once each load has either succeeded
            // or failed.
            session.displayImage(shareGoodsPic, url, new ImageLoader() {
                @Override
                public void onLoadComplete(ImageView imageView, String imgUrl, Bitmap loadedImage) {
                    // Timestamped file in imageDir; each path is appended when its load completes,
                    // so imagePaths keeps the order of selectedPics minus any failed loads.
                    String path = AppConfig.imageDir + "myEarn_" + System.currentTimeMillis() + ".png";
                    imagePaths.add(path);
                    shareBottomFrame.setVisibility(imgUrl.equals(shareInfo.goods_image.get(0)) ? View.VISIBLE : View.GONE);

                    // The first server image is captured together with the whole top card (price,
                    // QR code, bottom strip); any other picture is captured alone from
                    // shareGoodsPic.
                    Bitmap userImage = imgUrl.equals(shareInfo.goods_image.get(0))
                            ? DisplayUtils.captureView(shareTopFrame, path)
                            : DisplayUtils.captureView(shareGoodsPic, path);
                    if (bitmaps != null) {
                        bitmaps.add(userImage);
                    }
                    // Asks the media scanner to index the new file so it appears in the gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));

                    imageIndex++;
                    processNextImage();
                }

                @Override
                public void onLoadFailed(ImageView imageView, String imgUrl) {
                    // A failed load adds no path or bitmap, so imagePaths can hold fewer entries
                    // than selectedPics.
                    imageIndex++;
                    processNextImage();
                }
            });
        } else {
            // Sharing happens only after all pictures are processed; save-only leaves shareMedia
            // null.
            if (shareMedia != null) {
                shareToPlatform(shareMedia);
            }
            dismissLoadingDialog();
            shareFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for the single-image ShareAction path in shareToPlatform; it only shows a toast
     * with the outcome.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(CreateShareActivity.this,"成功了",Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CreateShareActivity.this,"失败"+t.getMessage(),Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CreateShareActivity.this,"取消了",Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Runs after a second permission request with code 2001. WEIXIN gets the text and all file
     * paths through ShareUtils; WEIXIN_CIRCLE gets the captured bitmaps, copied into an array,
     * plus the text through ImageShareHelper; any other platform gets a toast and only the first
     * saved file through a ShareAction.
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001, "第三方登录需要以下权限", new PermissionCallback() {
            @Override
            public void hasGotPermissions(int requestCode) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    ShareUtils.shareImagesToWeChat(CreateShareActivity.this, platform, buildShareText(), imagePaths);
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    Bitmap images[] = new Bitmap[bitmaps.size()];
                    for (int i = 0; i < bitmaps.size(); i++) {
                        images[i] = bitmaps.get(i);
                    }
                    ImageShareHelper.shareImages(CreateShareActivity.this, images, buildShareText());
                } else {
                    ToastUtil.showToast("当前平台不支持多图分享，我们将分享一张图片，如需分享多图请手动进行分享");
                    // imagePaths.get(0) is the first picture that loaded successfully.
                    UMImage umImage = new UMImage(CreateShareActivity.this, new File(imagePaths.get(0)));
                    umImage.compressStyle = UMImage.CompressStyle.SCALE;
                    umImage.compressStyle = UMImage.CompressStyle.QUALITY;
                    umImage.compressFormat = Bitmap.CompressFormat.PNG;
                    ShareAction shareAction = new ShareAction(CreateShareActivity.this).withMedia(umImage).setPlatform(platform)
                            .setCallback(shareListener);
                    shareAction.share();
                }
            }
        });
    }

    private void openWeChatShare(SHARE_MEDIA weChatType, String content) {
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            if (weChatType == SHARE_MEDIA.WEIXIN) {
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            } else if (weChatType == SHARE_MEDIA.WEIXIN_CIRCLE) {
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                int versionCode = ShareUtils.getVersionCode(this, "com.tencent.mm");
                if (versionCode < 1380) {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                } else {
                    intent.setAction(Intent.ACTION_SEND);
                }
            }
            intent.setType("image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (imagePaths != null) {
                ArrayList<Uri> imageUris = new ArrayList<>();
                for (String path : imagePaths) {
                    File file = new File(path);
                    if (file == null || !file.isFile() || !file.exists() || !file.getAbsolutePath().endsWith(".png")) {
                        continue;
                    }
                    Uri shareFileUri = Uri.fromFile(file);
                    if (null != shareFileUri) {
                        imageUris.add(shareFileUri);
                    }
                }
                if (imageUris.isEmpty()) {
                    ToastUtil.showToast("获取图片失败");
                    return;
                }
                if (weChatType == SHARE_MEDIA.WEIXIN) {
                    intent.putExtra(Intent.EXTRA_STREAM, imageUris);
                } else if (weChatType == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    if (!TextUtils.isEmpty(content)) {
                        intent.putExtra("Kdescription", content);
                    }
                    if (ShareUtils.getVersionCode(this, "com.tencent.mm") < 1380) {
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                    } else {
                        // In single-image mode, only the first URI is sent.
                        intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
                    }
                }
            } else {
                ToastUtil.showToast("获取图片失败");
                return;
            }
            startActivity(intent);
        } else {
            ToastUtil.showToast("您需要安装微信客户端");
        }
    }

    @Override
    public void onPicSelected(String url) {
        if (!TextUtils.isEmpty(url)) {
            selectedPics.add(url);
        }
    }

    @Override
    public void onPicDeselected(String url) {
        if (!TextUtils.isEmpty(url)) {
            selectedPics.remove(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a visible preview card and consumes the event; otherwise the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shareFrame.getVisibility() == View.VISIBLE) {
                shareFrame.setVisibility(View.GONE);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each child is cast to GoodsPicInGoodsShareCreateView, which holds because bindGoodsInfo
        // is the only place that adds children, and it adds only that type.
        for (int i = 0; i < picsContainer.getChildCount(); i++) {
            ((GoodsPicInGoodsShareCreateView) picsContainer.getChildAt(i)).clearListener();
        }
    }
}
