/*
 * Shows one product's detail screen and sends the buy action to one of three stores, chosen by the
 * product type "1", "2" or "3". The product comes either as a serialized bean in the launching
 * intent or is fetched by id. Both paths end in showGoodsInfo, which fills the banner, prices,
 * coupon, commission, favorite state, description and related goods. For goods fetched with type
 * "1", extra requests to the Taobao mobile API load shop ratings and description images into the
 * shop panel and the WebView. The goodsBean and goodsType fields are the shared state read by the
 * click handlers, the favorite toggle and the buy flows, and those flows return early while
 * goodsBean is null.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.LoggingResponseHandler;
import cn.tellazo.base.callback.ResponseCallback;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.WebViewConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.GoodsDetailInfoFromTaobaoBean;
import cn.tellazo.gotgoodbargain.model.GoodsUrlConvertResultBean;
import cn.tellazo.gotgoodbargain.model.TaobaoGoodsDetailBean;
import cn.tellazo.gotgoodbargain.views.RelativeGoodsInGoodsDetailView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.Gson;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnLongClick;
import com.stx.xhb.xbanner.XBanner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class GoodsDetailActivity extends NetBaseAppCompatActivity {

    @ViewInject(R.id.titleBarFrame)
    private LinearLayout titleBarFrame;
    @ViewInject(R.id.topGap)
    private TextView topGap;
    @ViewInject(R.id.tv_titleBarText)
    private TextView titleBarText;
    @ViewInject(R.id.backPic)
    private ImageView backPic;

    @ViewInject(R.id.titleBarLine)
    private TextView titleBarLine;
    @ViewInject(R.id.xbanner)
    private XBanner xBanner;
    @ViewInject(R.id.name)
    private TextView goodsName;
    @ViewInject(R.id.goodsNameLogo)
    private ImageView goodsNameLogo;
    @ViewInject(R.id.shopPic)
    private ImageView shopPic;
    @ViewInject(R.id.shopTypePic)
    private ImageView shopTypePic;

    @ViewInject(R.id.saledNum)
    private TextView saleCount;
    @ViewInject(R.id.shopName)
    private TextView shopName;
    @ViewInject(R.id.shopTypeName)
    private TextView shopTypeName;
    @ViewInject(R.id.price)
    private TextView price;
    @ViewInject(R.id.oldPrice)
    private TextView oldPrice;
    @ViewInject(R.id.earnMoney)
    private TextView earnMoney;
    @ViewInject(R.id.upgradeMoney)
    private TextView upgradeMoney;
    @ViewInject(R.id.couponName)
    private TextView couponName;
    @ViewInject(R.id.couponTime)
    private TextView couponTime;
    @ViewInject(R.id.couponLeftFrame)
    private LinearLayout couponLeftFrame;
    @ViewInject(R.id.couponFrame)
    private RelativeLayout couponFrame;
    @ViewInject(R.id.couponPrice)
    private TextView couponPrice;
    @ViewInject(R.id.likeBtn)
    private LinearLayout likeBtn;
    @ViewInject(R.id.likePic)
    private ImageView likePic;
    @ViewInject(R.id.likeTxt)
    private TextView likeTxt;
    @ViewInject(R.id.shareEarnBtn)
    private TextView shareEarnBtn;
    @ViewInject(R.id.goBuyBtn)
    private LinearLayout goBuyBtn;
    @ViewInject(R.id.detailFrame)
    private LinearLayout detailFrame;
    @ViewInject(R.id.webview)
    private WebView webView;
    @ViewInject(R.id.descriptionValue)
    private TextView descriptionValue;
    @ViewInject(R.id.serviceValue)
    private TextView serviceValue;
    @ViewInject(R.id.expressValue)
    private TextView expressValue;
    @ViewInject(R.id.guessULikeTitle)
    private LinearLayout guessULikeTitle;
    @ViewInject(R.id.relativeGoodsFrame)
    private HorizontalScrollView relativeGoodsFrame;
    @ViewInject(R.id.relativeGoodsContainer)
    private LinearLayout relativeGoodsContainer;

    @ViewInject(R.id.shopRelativeFrame)
    private LinearLayout shopRelativeFrame;

    /**
     * One loader instance serves the banner pages, the type logos and the shop icon.
     */
    private UniversalImageLoader imageLoader = new UniversalImageLoader();

    /**
     * Id taken from the intent; used only when no bean was passed, both for the detail request and
     * for the shop-info request.
     */
    private String goodsId;
    /**
     * Set once in onCreate from the intent or later by loadGoodsDetail; toggleFavorite also
     * changes its is_favorite value in place.
     */
    private GoodsBean goodsBean;
    private WebViewClient webViewClient;
    /**
     * Decides which buy flow runs; it starts at "1" when the intent has no type and is replaced by
     * the bean's type whenever showGoodsInfo runs.
     */
    private String goodsType;
    /**
     * Checked once in onCreate, so loginAndBuy uses the install state from screen creation, while
     * openTaobaoLink checks again at call time.
     */
    private boolean hasTaobao;
    /**
     * Picks the conversion endpoint and the request parameters in convertAndOpenTaobaoLink.
     */
    private boolean isNewPersonBuy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ViewUtils.inject(this);

        // The intent must carry either an id or a serialized bean; with neither, the screen closes
        // itself right away.
        goodsId = getIntent().getStringExtra("id");
        goodsType = getIntent().getStringExtra("type");
        // An empty or missing type counts as "1", which routes the buy buttons to the Taobao flow.
        if (TextUtils.isEmpty(goodsType)) {
            goodsType = "1";
        }
        isNewPersonBuy = getIntent().getBooleanExtra("isNewPersonBuy", false);

        // The return after onBackPressed stops the view setup below, which would otherwise run
        // without any product to show.
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("bean");
        if (TextUtils.isEmpty(goodsId) && goodsBean == null) {
            show("丢失商品信息");
            onBackPressed();
            return;
        }

        // The install check uses the package name of the Taobao app.
        hasTaobao = DeviceUtil.isPackageInstalled(this, "com.taobao.taobao");

        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, android.R.color.transparent);
        titleBarLine.setVisibility(View.GONE);
        topGap.setVisibility(View.VISIBLE);
        titleBarText.setText("商品详情");
        //设置TextView中间将部分添加一条中间线
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) couponLeftFrame.getLayoutParams();
        layoutParams.width = DisplayUtils.getScaledWidth(this, 375, 247);
        couponLeftFrame.setLayoutParams(layoutParams);

        // Every link tapped inside the description is loaded in this same WebView, because
        // returning true keeps the system from handing it to another app.
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppLogger.logError("aaa", "****** start load url = " + url);
            }

        };
        WebViewConfig.applyWebSettings(webView, webViewClient, this);

        // Without a bean the page starts empty and is filled when the detail request answers. A
        // passed bean is shown at once, with its image list replaced by a single entry holding
        // goods_logo, so the banner shows one page.
        if (goodsBean == null) {
            loadGoodsDetail();
        } else {

            goodsBean.goods_image = new ArrayList<>();
            goodsBean.goods_image.add(goodsBean.goods_logo);
            // showGoodsInfo sets goodsType from the bean as well, so this assignment and that one
            // agree.
            goodsType = goodsBean.type;

            showGoodsInfo();
        }


    }

    @OnClick({2131231244, 2131231120, 2131231304, 2131230957, 2131231861, 2131231724, 2131231191})
    public void click(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;
            // The share screen always gets id and type. For types "2" and "3" it also gets
            // picture, prices, commission, coupon text and share URL; salePrice is given the
            // coupon price and marketPrice the sale price. The picture is goods_image.get(0), so
            // this path needs a non-empty image list.
            case R.id.shareBtn:
                if (goodsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", goodsBean.item_id);
                    bundle.putString("type", goodsBean.type);
                    if (goodsBean.type.equals("2") || goodsBean.type.equals("3")) {
                        bundle.putString("picUrl", goodsBean.goods_image.get(0));
                        bundle.putString("couponPrice", goodsBean.coupon_price);
                        bundle.putString("commissionPrice", goodsBean.commission_money);
                        bundle.putString("title", goodsBean.goods_title);
                        bundle.putString("salePrice", goodsBean.coupon_price);
                        bundle.putString("marketPrice", goodsBean.sale_price);
                        bundle.putString("couponText", goodsBean.coupon_text);
                        bundle.putString("couponShareUrl", goodsBean.coupon_share_url);
                    }
                    jumpActivity(CreateShareActivity.class, bundle, true);
                }
                break;
            // Favorites need an item_id, because toggleFavorite sends it as goods_id.
            case R.id.likeBtn:
                if (goodsBean != null && !TextUtils.isEmpty(goodsBean.item_id)) {
                    toggleFavorite();
                }
                break;
            // The buy button and the coupon frame run the same dispatch; any type other than "1",
            // "2" or "3" does nothing.
            case R.id.goBuyBtn:

                if (goodsType.equals("1")) {
                    loginAndBuy();
                } else if (goodsType.equals("2")) {
                    openJdLink();
                } else if (goodsType.equals("3")) {
                    openPddLink();
                }
                break;
            case R.id.couponFrame:

                if (goodsType.equals("1")) {
                    loginAndBuy();
                } else if (goodsType.equals("2")) {
                    openJdLink();
                } else if (goodsType.equals("3")) {
                    openPddLink();
                }
                break;
            // FLAG_ACTIVITY_CLEAR_TOP is passed so that an existing main screen is brought forward
            // and the screens above it are cleared.
            case R.id.homeBtn:
                jumpActivity(MainActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, false);
                break;
        }
    }

    /**
     * Returning true consumes the long press. The copied text includes the four leading spaces
     * that showGoodsInfo puts before the title.
     */
    @OnLongClick(R.id.name)
    public boolean copyGoodsName(View view) {

        DeviceUtil.setClipboardText(this, goodsName.getText().toString());
        show("复制成功");
        return true;
    }

    /**
     * Posts the id to the detail endpoint and parses the reply into goodsBean before showing it.
     * Only type "1" goods then show the shop panel and start a second, unauthenticated GET for
     * shop data.
     */
    private void loadGoodsDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", goodsId);
        HttpUtils.post(this, AppConfig.goodsDetailUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                Gson gson = new Gson();
                goodsBean = gson.fromJson(data, GoodsBean.class);

                showGoodsInfo();
                if (goodsBean != null && !TextUtils.isEmpty(goodsBean.type) && goodsBean.type.equals("1")) {

                    shopRelativeFrame.setVisibility(View.VISIBLE);

                    // The JSON {"itemNumId":"<id>"} is URL-encoded and appended as the data query
                    // parameter. It uses goodsId from the intent, which on this path is the id
                    // that was requested.
                    String detailData = "{\"itemNumId\":\"" + goodsId + "\"}";

                    try {
                        String param = URLEncoder.encode(detailData, "utf-8");
                        String paramUrl = AppConfig.taobaoDetailHost("http") + "/h5/mtop.taobao.detail.getdetail/6.0?data=" + param;
                        // Only onSuccess does work. Failures and the other callbacks are empty, so
                        // when this request fails the shop panel keeps its defaults and no message
                        // is shown.
                        HttpUtils.getWithoutParams(GoodsDetailActivity.this, paramUrl, new ResponseCallback() {
                            @Override
                            public void onSuccess(String data) {

                                AppLogger.logPlain(data);
                                Gson gson = new Gson();
                                TaobaoGoodsDetailBean taobaoGoodsDetailBean = gson.fromJson(data, TaobaoGoodsDetailBean.class);
                                if (taobaoGoodsDetailBean != null) {
                                    showShopInfo(taobaoGoodsDetailBean);
                                }

                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onFailure(String errorCode, String message) {
                            }

                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onSuccessData(String data) {
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onError(String message) {
                            }

                            @Override
                            public void onWarning(String message) {
                            }

                            @Override
                            public void onNotice(String message) {
                            }
                        });

                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this branch is
                        // not reached in practice.
                        e.printStackTrace();
                    }

                } else {
                    shopRelativeFrame.setVisibility(View.GONE);
                }

            }
        }, map);
    }

    /**
     * Runs after showGoodsInfo has already set shop_type_name, so a non-empty shopType here
     * overwrites that label. Each guard skips only its own widget when part of the response is
     * missing.
     */
    private void showShopInfo(TaobaoGoodsDetailBean taobaoGoodsDetailBean) {

        if (taobaoGoodsDetailBean.data != null) {

            if (taobaoGoodsDetailBean.data.seller != null && taobaoGoodsDetailBean.data.seller.shopIcon != null) {
                imageLoader.displayImage(shopPic, taobaoGoodsDetailBean.data.seller.shopIcon);
            }
            if (taobaoGoodsDetailBean.data.seller != null) {

                if (taobaoGoodsDetailBean.data.seller.evaluates != null) {

                    // Ratings are matched by title. The first two titles fill the description and
                    // service scores, and every other title writes to expressValue, so with
                    // several other entries the last one wins.
                    for (TaobaoGoodsDetailBean.Evaluates evaluates : taobaoGoodsDetailBean.data.seller.evaluates) {

                        if (evaluates.title.equals("宝贝描述")) {

                            descriptionValue.setText(evaluates.score);
                        } else if (evaluates.title.equals("卖家服务")) {
                            serviceValue.setText(evaluates.score);
                        } else {
                            expressValue.setText(evaluates.score);
                        }
                    }
                }

                // A shopType of "b" in either case gives the first label; any other non-empty
                // value gives the second.
                if (!TextUtils.isEmpty(taobaoGoodsDetailBean.data.seller.shopType)) {
                    shopTypeName.setText(taobaoGoodsDetailBean.data.seller.shopType.equalsIgnoreCase("b") ? "天猫店" : "淘宝店");
                }

            }

        }
    }

    /**
     * Fills every widget from goodsBean and does nothing when it is null; it is called once per
     * load, from either onCreate or the detail callback.
     */
    private void showGoodsInfo() {

        if (goodsBean != null) {
            goodsType = goodsBean.type;
            if (goodsBean.goods_image != null) {

                ArrayList<String> goodsUrl = goodsBean.goods_image;

                // The adapter reads from the same list given to setData, so position n shows image
                // n.
                xBanner.setData(goodsUrl, null);
                xBanner.setmAdapter((banner, view, position) -> imageLoader.displayImage((ImageView) view, goodsUrl.get(position)));
            } else {
                xBanner.setVisibility(View.GONE);
            }

            goodsName.setText("    " + goodsBean.goods_title);
            price.setText(goodsBean.coupon_price);
            oldPrice.setText("￥" + goodsBean.sale_price);

            imageLoader.displayImage(shopTypePic, goodsBean.type_logo);
            imageLoader.displayImage(goodsNameLogo, goodsBean.type_logo);
            shopName.setText(goodsBean.shop_title);
            shopTypeName.setText(goodsBean.shop_type_name);

            // The coupon block shows only when show_coupon is exactly "1". Inside it, the end-time
            // row hides itself when the time is empty.
            if (!TextUtils.isEmpty(goodsBean.show_coupon) && goodsBean.show_coupon.equals("1")) {
                couponTime.setVisibility(TextUtils.isEmpty(goodsBean.coupon_end_time) ? View.GONE : View.VISIBLE);
                couponTime.setText(goodsBean.coupon_end_time);
                couponName.setText(goodsBean.coupon_text);
                couponFrame.setVisibility(View.VISIBLE);
            } else {
                couponFrame.setVisibility(View.GONE);
            }

            earnMoney.setText("预估可赚" + goodsBean.commission_money + "元");
            // An empty upgrade_money hides the row. Nothing makes it visible again, which is
            // enough because the bean is set only once per screen.
            if (!TextUtils.isEmpty(goodsBean.upgrade_money)) {
                upgradeMoney.setText("升级可赚" + goodsBean.upgrade_money + "元");
            } else {
                upgradeMoney.setVisibility(View.GONE);
            }
            saleCount.setText("已售" + goodsBean.package_sale + "件");

            couponPrice.setText("自购省￥" + goodsBean.commission_money);
            shareEarnBtn.setText("分享赚￥" + goodsBean.commission_money);

            // Called here so the heart icon matches is_favorite as soon as the bean is shown.
            refreshFavoriteState();

            // The frame is hidden only when both goods_content and goods_content_url are empty.
            // The next branch can still show it: inline HTML always does, and the rich-URL path
            // does once at least one image arrives.
            detailFrame.setVisibility((TextUtils.isEmpty(goodsBean.goods_content) && TextUtils.isEmpty(goodsBean.goods_content_url)) ? View.GONE : View.VISIBLE);

            // Inline HTML comes first. Description images are fetched only when there is no inline
            // content and goods_rich_url is set, and the fetch uses item_id, not that URL.
            if (!TextUtils.isEmpty(goodsBean.goods_content)) {
                detailFrame.setVisibility(View.VISIBLE);
                WebViewConfig.loadHtml(webView, goodsBean.goods_content);
            } else if (!TextUtils.isEmpty(goodsBean.goods_rich_url)) {
                loadDescriptionImages(goodsBean.item_id);
            }

            // The container is cleared before the items are added, so a second call does not
            // duplicate them. A null or empty list leaves it unchanged.
            if (goodsBean.you_like != null && !goodsBean.you_like.isEmpty()) {
                relativeGoodsContainer.removeAllViews();
                for (GoodsBean bean : goodsBean.you_like) {
                    RelativeGoodsInGoodsDetailView view = new RelativeGoodsInGoodsDetailView(this);
                    view.setData(bean);
                    relativeGoodsContainer.addView(view);
                }
            }
        }


    }


    /**
     * Fetches the description pages for an item and turns those that start with an img tag into
     * one HTML string of full-width images loaded into the WebView. Pages of any other kind are
     * dropped.
     */
    private void loadDescriptionImages(String goodsId) {
        // Builds {"id":"<id>","type":"0","f":""}, URL-encoded into the data parameter of a fixed
        // query string.
        String detailData = "{\"id\":\"" + goodsId + "\",\"type\":\"0\",\"f\":\"\"}";
        try {
            String param = URLEncoder.encode(detailData, "utf-8");
            String paramUrl = AppConfig.taobaoDetailHost("https") + "/h5/mtop.taobao.detail.getdesc/6.0/?jsv=2.4.11&api=mtop.taobao.detail.getdesc&v=6.0&type=jsonp&dataType=jsonp&data=" + param;
            HttpUtils.getWithoutParams(GoodsDetailActivity.this, paramUrl, new LoggingResponseHandler() {
                @Override
                public void onSuccess(String data) {
                    AppLogger.logError("aaaa", "***** data = " + data);
                    Gson gson = new Gson();
                    GoodsDetailInfoFromTaobaoBean goodsDetailInfoFromTaobaoBean = gson.fromJson(data, GoodsDetailInfoFromTaobaoBean.class);
                    // Each level of the parsed reply may be missing, so the chain stops at the
                    // first null or at an empty page list and leaves the WebView as it is.
                    if (goodsDetailInfoFromTaobaoBean != null && goodsDetailInfoFromTaobaoBean.data != null && goodsDetailInfoFromTaobaoBean.data.wdescContent != null && goodsDetailInfoFromTaobaoBean.data.wdescContent.pages != null && !goodsDetailInfoFromTaobaoBean.data.wdescContent.pages.isEmpty()) {
                        StringBuffer imgBuffer = new StringBuffer("");
                        for (String imagePageData : goodsDetailInfoFromTaobaoBean.data.wdescContent.pages) {
                            if (imagePageData.toLowerCase().startsWith("<img")) {
                                String subStr = imagePageData.replace(">//", ">http://").replace("</img>", "");
                                String imgUrl = subStr.substring(subStr.indexOf(">") + 1);

                                // Only the first image is added without a leading "<br/>", so the
                                // images are separated by line breaks and none comes before the
                                // first.
                                if (imgBuffer.toString().equals("")) {
                                    imgBuffer.append("<img src='" + imgUrl + "' width='100%'>");
                                } else {
                                    imgBuffer.append("<br/><img src='" + imgUrl + "' width='100%'>");
                                }
                            }
                        }

                        AppLogger.logError("adfa", "img data = " + imgBuffer.toString());
                        // When no page yielded an image the buffer stays empty and the frame keeps
                        // the visibility set by showGoodsInfo.
                        if (!TextUtils.isEmpty(imgBuffer.toString())) {
                            detailFrame.setVisibility(View.VISIBLE);
                            WebViewConfig.loadHtml(webView, imgBuffer.toString());

                        }

                    }

                }
            });


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 需要先判断是否有淘宝，然后再判断是否授权
     */
    private void loginAndBuy() {

        // A failed login only shows a toast, and a failed install check ends the flow with a
        // message.
        if (hasTaobao) {

            if (AlibcLogin.getInstance().isLogin()) {
                convertAndOpenTaobaoLink();
            } else {
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String nickname) {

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
    }

    /**
     * Asks the server for a buy link and opens its click_url. A new-user purchase sends only
     * item_id to its own endpoint; otherwise coupon_share_url, title and logo go to the conversion
     * endpoint.
     */
    private void convertAndOpenTaobaoLink() {

        if (goodsBean == null) {
            return;
        }
        String url = isNewPersonBuy ? AppConfig.buyNewUserGoodsUrl : AppConfig.goodsUrlConvertUrl;
        HashMap<String, String> map = new HashMap<>();
        if (isNewPersonBuy) {
            map.put("id", goodsBean.item_id);

        } else {
            map.put("coupon_share_url", goodsBean.coupon_share_url);
            map.put("goods_title", goodsBean.goods_title);
            map.put("goods_logo", goodsBean.goods_logo);

        }

        HttpUtils.post(this, url, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                // An empty reply shows a retry message. A reply that parses to null opens nothing
                // and shows nothing.
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    GoodsUrlConvertResultBean resultBean = gson.fromJson(data, GoodsUrlConvertResultBean.class);
                    if (resultBean != null) {
                        openTaobaoLink(resultBean.click_url);
                    }

                } else {
                    show("获取淘宝商品链接失败，请重试");
                }
            }

            // The base handler gets an empty message, and this method decides itself whether to
            // show the server message.
            @Override
            public void onFailure(String errorCode, String message) {
                super.onFailure(errorCode, "");
                // A 403 whose message starts with "http" in any case is an authorization URL: the
                // dialog opens it in TaobaoAuthWebViewActivity when confirmed. Any other failure
                // just shows the message.
                if (errorCode.equals("403")) {
                    if (!TextUtils.isEmpty(message) && message.toLowerCase().startsWith("http")) {
                        DialogHelper.showGoTaobaoAuth(GoodsDetailActivity.this, () -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", message);
                            bundle.putString("title", "淘宝授权");
                            jumpActivity(TaobaoAuthWebViewActivity.class, bundle, false);
                        });

                    } else {
                        show(message);
                    }

                } else {
                    show(message);
                }

            }
        }, map);

    }

    /**
     * Sends the opposite of the current is_favorite; for example "1" sends "0", while "0", null or
     * any other value sends "1". The local value is flipped only after the server reports success,
     * so a failed request leaves the icon unchanged.
     */
    private void toggleFavorite() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", goodsBean.type);
        map.put("goods_id", goodsBean.item_id);
        map.put("is_favorite", "1".equals(goodsBean.is_favorite) ? "0" : "1");

        HttpUtils.post(this, AppConfig.goodsFavoriteUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                // This uses the same rule as the request, so the local value matches what was
                // sent.
                goodsBean.is_favorite = "1".equals(goodsBean.is_favorite) ? "0" : "1";
                refreshFavoriteState();
            }
        }, map);

    }

    /**
     * 刷新收藏icon状态
     */
    private void refreshFavoriteState() {
        // Only an exact "0" gives the uncollected icon and the grey text. Null, empty, "1" or any
        // other value shows the collected icon in the red color.
        likePic.setImageResource(!TextUtils.isEmpty(goodsBean.is_favorite) && goodsBean.is_favorite.equals("0") ? R.mipmap.ic_home_details_collect : R.mipmap.ic_home_details_collect2);
        likeTxt.setTextColor(ContextCompat.getColor(this, !TextUtils.isEmpty(goodsBean.is_favorite) && goodsBean.is_favorite.equals("0") ? R.color.color666666 : R.color.colorE64141));
    }

    /**
     * 用APP打开淘宝链接
     *
     * @param link 淘宝链接
     */
    private void openTaobaoLink(String link) {

        // Without the Taobao app the link opens straight away. With it, a logged-in user opens it
        // at once, and otherwise the link opens only after the login succeeds.
        if (!DeviceUtil.isPackageInstalled(this, "com.taobao.taobao")) {
            openInApp(link);
        } else {
            if (AlibcLogin.getInstance().isLogin()) {

                openInApp(link);
            } else {
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String nickname) {
                        openInApp(link);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        show("淘宝登录失败");
                    }
                });
            }
        }
    }

    private void openInApp(String link) {
        GotGoodBargainApplication.openTaobaoPage(this, link, false);
    }

    /**
     * Posts item_id, plus coupon_share_url when it is non-empty, and treats the reply body as the
     * URL to open.
     */
    private void openJdLink() {
        if (goodsBean == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("item_id", goodsBean.item_id);

        if (!TextUtils.isEmpty(goodsBean.coupon_share_url)) {
            map.put("coupon_share_url", goodsBean.coupon_share_url);
        }

        HttpUtils.post(this, AppConfig.jdBuyUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);

                // The Kepler SDK path is used only when the application flag reports it
                // initialized; otherwise the URL opens in WebViewActivity.
                if (GotGoodBargainApplication.keplerInitialized) {
                    openJdApp(data);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data);
                    jumpActivity(WebViewActivity.class, bundle, true);
                }

            }
        }, map);
    }

    /**
     * The reply body goes to openPinduoduoApp unchanged as the link.
     */
    private void openPddLink() {
        if (goodsBean == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("item_id", goodsBean.item_id);

        HttpUtils.post(this, AppConfig.pddBuyUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                openPinduoduoApp(data);
            }
        }, map);
    }

    private void openPinduoduoApp(String link) {
        // A link is acted on only if it contains the mobile web host; a link without it opens
        // nothing.
        if (link.toLowerCase().contains("https://mobile.yangkeduo.com")) {
            if (DeviceUtil.isPackageInstalled(this, "com.xunmeng.pinduoduo")) {

                AppLogger.logError("", "should  app installed");

                try {
                    // Only the first occurrence of the web host prefix is swapped for the app
                    // scheme prefix, and the path and query stay the same. startActivity throws
                    // when no app handles the scheme, and the catch then opens the web page.
                    String appLink = link.replaceFirst("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
                    finish();
                } catch (Exception e) {
                    openWebViewPage(link);
                }

            } else {
                openWebViewPage(link);
            }
        }
    }

    /**
     * The JD SDK opens the URL and reports back through onStatus, where the fallback cases open
     * the URL the SDK returns in data, not the original one.
     */
    private void openJdApp(String url) {
        KeplerAttachParameter jdApp = new KeplerAttachParameter();
        OpenAppAction jdAppCallback = new OpenAppAction() {
            @Override
            public void onStatus(int statusCode, String data) {
                AppLogger.logError("aaa", "JD SDK STATUS =" + statusCode + "| url = " + data);
                // status codes reported by the JD SDK: 2, 3 and 4 fall back to the web page, -1100 is a network error
                postRunnable(() -> {
                    // The status work goes through postRunnable, and any status not handled here,
                    // 0 included, does nothing.
                    if (statusCode == 3) {
                        openWebViewPage(data);
                    } else if (statusCode == 4) {
                        openWebViewPage(data);
                    } else if (statusCode == 2) {
                        openWebViewPage(data);
                    } else if (statusCode != 0 && statusCode == -1100) {
                        ToastUtil.showToast("网络异常");
                    }
                });

            }
        };
        KeplerApiManager.getWebViewService().openAppWebViewPage(this, url, jdApp, jdAppCallback);
    }

    /**
     * Used by both the Pinduoduo and JD fallbacks to show a URL in WebViewActivity.
     */
    private void openWebViewPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        jumpActivity(WebViewActivity.class, bundle, true);
    }
}
