/*
 * Shows one flash-sale item passed in as a serialized PanicBuyGoodsDetailBean under the extra
 * "bean", filling the header, price, coupon and detail views from it once in onCreate. Tapping the
 * play button swaps the cover for an inline video player, whose progress is tracked so the
 * full-screen button can hand the position to GSYVideoPlayActivity. Tapping the coupon sends the
 * item's coupon share link to the server for conversion and opens the returned click_url, asking
 * for an Alibc login where needed. A 403 whose message is a link leads to an authorization page
 * instead. Any video is released when the screen is destroyed.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.GoodsUrlConvertResultBean;
import cn.tellazo.gotgoodbargain.model.PanicBuyGoodsDetailBean;
import cn.tellazo.gotgoodbargain.views.PicAndTextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;

public class FastBuyGoodsDetailActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.titleBarLine)
    TextView topLine;
    @BindView(R.id.videoPic)
    ImageView videoPic;
    @BindView(R.id.playBtn)
    ImageView playBtn;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.allTitle)
    TextView allTitle;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.oldPrice)
    TextView oldPrice;
    @BindView(R.id.saleNum)
    TextView saleNum;
    @BindView(R.id.bigCoupon)
    TextView bigCoupon;
    @BindView(R.id.goodsPic)
    ImageView goodsPic;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.goodsOldPrice)
    TextView goodsOldPrice;
    @BindView(R.id.goodsCoupon)
    TextView goodsCoupon;
    @BindView(R.id.goodsRebate)
    TextView goodsRebate;
    @BindView(R.id.detailFrame)
    LinearLayout detailFrame;
    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer player;

    /**
     * Last playback position reported by the progress listener, passed as "seek" when switching to
     * full screen; it stays 0 until the video reports progress.
     */
    private int playPosition = 0;

    private UniversalImageLoader imageLoader;
    /**
     * Set once from the intent; if it is missing, bindData is skipped and the views keep their
     * layout defaults.
     */
    private PanicBuyGoodsDetailBean goodsDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fase_buy_goods_detail);
        ButterKnife.bind(this);
        title.setText("");
        topLine.setVisibility(View.GONE);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        imageLoader = new UniversalImageLoader();
        // Both market price views draw their text struck through.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        goodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        goodsDetail = (PanicBuyGoodsDetailBean) getIntent().getSerializableExtra("bean");
        if (goodsDetail != null) {
            bindData();
        } else {
            show("数据丢失");
        }
    }

    private void bindData() {
        String tipTxt = "";
        // grab_type is matched as a string; any value other than 1, 2 or 3 leaves the tip empty.
        switch (goodsDetail.grab_type) {
            case "1":
                tipTxt = "即将开始";
                break;
            case "2":
                tipTxt = "已抢光";
                break;
            case "3":
                tipTxt = "正在快抢中";
                break;
        }
        tip.setText(tipTxt);
        time.setText(goodsDetail.start_time_txt);
        // The goods logo fills both the top picture and the small goods picture, and the coupon
        // price and market price are likewise each shown twice.
        imageLoader.displayImage(pic, goodsDetail.goods_logo);
        imageLoader.displayImage(goodsPic, goodsDetail.goods_logo);
        title.setText(goodsDetail.goods_title);
        name.setText("      " + goodsDetail.goods_title);
        allTitle.setText(goodsDetail.goods_title);
        imageLoader.displayImage(logo, goodsDetail.type_logo);
        price.setText("￥" + goodsDetail.coupon_price);
        goodsPrice.setText("￥" + goodsDetail.coupon_price);
        oldPrice.setText(goodsDetail.market_price);
        goodsOldPrice.setText(goodsDetail.market_price);
        saleNum.setText("已售 " + goodsDetail.package_sale + "件");
        imageLoader.displayImage(videoPic, goodsDetail.main_video_cover);
        goodsCoupon.setText(goodsDetail.coupon_amount + "元券");
        bigCoupon.setText("领券￥" + goodsDetail.coupon_amount + "元");
        goodsRebate.setText("估计可赚" + goodsDetail.commission_money + "元");

        // Each detail entry becomes a PicAndTextView added in list order. Views are appended
        // without clearing, which holds because bindData runs only from onCreate.
        if (goodsDetail.seckill_content != null) {
            for (PanicBuyGoodsDetailBean.TextAndPic item : goodsDetail.seckill_content) {
                PicAndTextView view = new PicAndTextView(FastBuyGoodsDetailActivity.this);
                view.setData(item);
                detailFrame.addView(view);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.shareBtn, R.id.playBtn, R.id.bigCoupon})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.shareBtn:
                Bundle bundle = new Bundle();
                bundle.putString("id", goodsDetail.item_id);
                bundle.putString("type", "1");
                jumpActivity(CreateShareActivity.class, bundle, true);
                break;
            case R.id.playBtn:
                // The cover picture and play button give way to the player, which is set up on
                // this tap rather than when the page opens.
                playBtn.setVisibility(View.GONE);
                videoPic.setVisibility(View.GONE);
                player.setVisibility(View.VISIBLE);
                player.setBackgroundResource(R.color.colorE5E5E5);
                player.setUpLazy(goodsDetail.main_video_url, true, null, null, goodsDetail.title);

                player.getTitleTextView().setVisibility(View.GONE);
                player.getBackButton().setVisibility(View.GONE);
                player.setRotateViewAuto(true);
                player.setRotateWithSystem(false);
                player.setAutoFullWithSize(true);
                player.setReleaseWhenLossAudio(false);
                player.setShowFullAnimation(false);
                player.setTag(goodsDetail.id);
                player.setIsTouchWiget(false);
                // Clicking the player's own start button starts playback at once, so one tap on
                // playBtn both shows and starts the video.
                player.getStartButton().performClick();
                // Records each reported position for the full-screen switch. Once current reaches
                // total, the player is hidden and the cover and play button come back, so a later
                // tap sets the player up again.
                player.setGSYVideoProgressListener((percent, bufferPercent, current, total) -> {
                    playPosition = current;
                    if(current >= total) {
                        player.setVisibility(View.GONE);
                        playBtn.setVisibility(View.VISIBLE);
                        videoPic.setVisibility(View.VISIBLE);
                    }
                });
                // Replaces the player's own full-screen action. The shared video manager is paused
                // and all videos released before GSYVideoPlayActivity opens with the same URL, the
                // goods title and the last position.
                player.getFullscreenButton().setOnClickListener(v -> {
                    GSYVideoManager.onPause();
                    GSYVideoManager.releaseAllVideos();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("videoUrl", goodsDetail.main_video_url);
                    bundle1.putString("title", goodsDetail.goods_title);
                    bundle1.putInt("seek", playPosition);
                    jumpActivity(GSYVideoPlayActivity.class, bundle1, false);
                });
                break;
            case R.id.bigCoupon:
                onCouponClick();
                break;
        }
    }

    private void onCouponClick() {
        convertGoodsUrl();
    }

    /**
     * Sends the coupon share link with the title and logo; the server answers with JSON whose
     * click_url is the link that gets opened.
     */
    private void convertGoodsUrl() {
        HashMap<String, String> params = new HashMap<>();
        params.put("coupon_share_url", goodsDetail.coupon_share_url);
        params.put("goods_title", goodsDetail.goods_title);
        params.put("goods_logo", goodsDetail.goods_logo);
        HttpUtils.post(this, AppConfig.goodsUrlConvertUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty body means no link came back, so the user is asked to retry; a body
                // that parses to null leads to nothing further here.
                if (!TextUtils.isEmpty(response)) {
                    GoodsUrlConvertResultBean resultBean = new Gson().fromJson(response, GoodsUrlConvertResultBean.class);
                    if (resultBean != null) {
                        openGoodsUrl(resultBean.click_url);
                    }
                } else {
                    FastBuyGoodsDetailActivity.this.show("获取淘宝商品链接失败，请重试");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // The base callback gets an empty message instead of the server's, which below may
                // carry an authorization link rather than text for the user.
                super.onFailure(code, "");
                // Only a 403 whose message starts with http, in any letter case, is treated as a
                // need for authorization. Code 403 with a message beginning HTTPS qualifies, while
                // code 500 does not; other failures end after the base callback.
                if (code.equals("403") && !TextUtils.isEmpty(message) && message.toLowerCase().startsWith("http")) {
                    AlibcLogin alibcLogin = AlibcLogin.getInstance();
                    // The authorization page is offered only after an Alibc login. If already
                    // logged in, the dialog appears at once; otherwise it appears after a
                    // successful login, and a failed login does nothing.
                    if (alibcLogin.isLogin()) {
                        DialogHelper.showGoTaobaoAuth(FastBuyGoodsDetailActivity.this, () -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", message);
                            bundle.putString("title", "淘宝授权");
                            // The server's message is passed as the URL for
                            // TaobaoAuthWebViewActivity.
                            jumpActivity(TaobaoAuthWebViewActivity.class, bundle, false);
                        });
                    } else {
                        alibcLogin.showLogin(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int i, String s, String s1) {
                                DialogHelper.showGoTaobaoAuth(FastBuyGoodsDetailActivity.this, () -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", message);
                                    bundle.putString("title", "淘宝授权");
                                    jumpActivity(TaobaoAuthWebViewActivity.class, bundle, false);
                                });
                            }

                            @Override
                            public void onFailure(int i, String s) {

                            }
                        });
                    }
                }
            }
        }, params);
    }

    private void openGoodsUrl(String goodsUrl) {
        // With the Taobao app installed, a logged-in Alibc session is required before the link
        // opens, and a failed login shows an error and opens nothing. Without the app, the link
        // opens straight away.
        if (DeviceUtil.isPackageInstalled(FastBuyGoodsDetailActivity.this, "com.taobao.taobao")) {
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            if (alibcLogin.isLogin()) {
                openInBrowser(goodsUrl);
            } else {
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        openInBrowser(goodsUrl);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        show("淘宝登录失败");
                    }
                });
            }
        } else {
            openInBrowser(goodsUrl);
        }
    }

    private void openInBrowser(String goodsUrl) {
        // Every branch of openGoodsUrl that opens the link ends here, so this is the single place
        // the converted link is handed on.
        GotGoodBargainApplication.openTaobaoPage(this, goodsUrl, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pausing and releasing all videos stops any playback this screen started, inline or not,
        // when it goes away.
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
    }
}
