/*
 * Shows one bargain: its goods, its progress in cuts, an expiry countdown and the list of cut
 * records, and makes the main button act according to the bargain state. onCreate either asks the
 * server to create a bargain and uses the id it returns, or uses the given id directly. Both paths
 * end in loadDetail, which stores the parsed page in detailPage and calls renderDetail. The button
 * handlers read detailPage, and the self-cut and assist calls reload the detail afterwards so the
 * screen follows the server. The countdown timer outlives a single render; it is cancelled before
 * each new one starts and in onDestroy.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.StringUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.GoodsListAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.CutPriceDetailPageBean;
import cn.tellazo.gotgoodbargain.model.CutPriceMainPageBean;
import cn.tellazo.gotgoodbargain.model.CutPriceSelfCutResultBean;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CutPriceDetailActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.title)
    TextView goodsTitle;
    @BindView(R.id.oldPrice)
    TextView oldPrice;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.progressPicsFrame)
    LinearLayout progressPicsFrame;
    @BindView(R.id.cutPriceBtn)
    TextView cutPriceBtn;
    @BindView(R.id.countDownTime)
    TextView countDownTime;
    @BindView(R.id.listView)
    RecyclerView listView;
    private UniversalImageLoader imageLoader;
    /**
     * Starts as the id from the intent; after a successful create call it holds the id the server
     * returned, which loadDetail then sends.
     */
    private String goodsId;
    /**
     * Last parsed detail response; null until the first load succeeds, and the click handlers
     * check it before acting.
     */
    private CutPriceDetailPageBean detailPage;
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private GoodsListAdapter adapter;
    private CountDownTimer countDownTimer;
    /**
     * Ticks counted since the current countdown started; reset by each render that starts a timer.
     */
    private int elapsedSeconds = 0;
    /**
     * Defaults to true when the intent has no such extra, so creating a bargain is the default
     * path.
     */
    private boolean needCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_price_detail);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("id");
        needCreate = getIntent().getBooleanExtra("needCreate", true);

        title.setText("砍价详情");
        // Strikes through the original price.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        imageLoader = new UniversalImageLoader();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);

        adapter = new GoodsListAdapter(this, items);
        listView.setAdapter(adapter);

        if (needCreate) {
            requestBargainId();
        } else {
            loadDetail();
        }
    }

    private void requestBargainId() {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        HttpUtils.post(this, AppConfig.createBargainUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                // The response body itself is taken as the new id.
                goodsId = data;
                loadDetail();
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                // A failed create leaves the screen, because there is no bargain to show.
                onBackPressed();
            }
        }, params);
    }

    private void loadDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        HttpUtils.post(this, AppConfig.bargainDetailUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                detailPage = new Gson().fromJson(data, CutPriceDetailPageBean.class);
                renderDetail();
            }
        }, params);
    }

    private void renderDetail() {
        // Measured width at the moment the response arrives; the spacing of the knife icons below
        // is derived from it.
        final int width = progressPicsFrame.getMeasuredWidth();
        AppLogger.logError("AAA", "width = " + width);

        if (detailPage != null) {
            if (detailPage.bargain != null) {
                final CutPriceMainPageBean.CutPriceGoodsBean goods = detailPage.bargain;
                imageLoader.displayImage(pic, goods.goods_logo);
                goodsTitle.setText(goods.goods_title);
                oldPrice.setText("原价￥" + goods.sale_price);
                tip.setText(goods.already_bargain_count + "人" + goods.floor_price + "元拿");
                price.setText(goods.floor_price);
                msg.setText(Html.fromHtml("砍<font color='#F54635'>" + goods.bargain_times + "</font>刀，" +
                        "可<font color='#F54635'>" + goods.floor_price + "</font>元得到该商品，马上发起砍价吧！"));
                progress.setMax(goods.bargain_times);
                progress.setProgress(goods.already_bargain_times);

                // 按砍价次数平均排布刀图标，已砍的次数用亮色
                int space = width / goods.bargain_times;
                // Cleared first so a reload after a cut does not add a second row of icons.
                progressPicsFrame.removeAllViews();
                for (int i = 0; i < goods.bargain_times; i++) {
                    // This local hides the pic field; it is a new icon view, not the goods image.
                    ImageView pic = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 18.0F), DisplayUtils.dp2px(this, 18.0F));
                    params.leftMargin = space - DisplayUtils.dp2px(this, 18.0F);
                    if (i < goods.already_bargain_times) {
                        pic.setImageResource(R.mipmap.ic_knife_light);
                    } else {
                        pic.setImageResource(R.mipmap.ic_knife_gray);
                    }
                    progressPicsFrame.addView(pic, params);
                    AppLogger.logError("aaa", "add point pic to view " + params.leftMargin);
                }

                cutPriceBtn.setText(goods.btn_txt);
                // A diff_time of zero or less means no time is left, so the countdown is hidden
                // and no timer is started.
                if (goods.diff_time <= 0) {
                    countDownTime.setVisibility(View.GONE);
                } else {
                    countDownTime.setVisibility(View.VISIBLE);
                    elapsedSeconds = 0;
                    // Any earlier timer is cancelled, so the new one uses this render's goods
                    // object and diff_time.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    if (countDownTimer == null) {
                        // 每秒刷新剩余时间，到期后隐藏倒计时
                        countDownTimer = new CountDownTimer(1000 * 60 * 60, 1000) {
                            @Override
                            public void onTick(long l) {
                                elapsedSeconds++;
                                // Example: with diff_time 3 the first two ticks show 2 and 1; the
                                // third reaches 0, cancels the timer and hides the text.
                                if (goods.diff_time - elapsedSeconds <= 0) {
                                    countDownTimer.cancel();
                                    countDownTime.setVisibility(View.GONE);
                                } else {
                                    showCountDown(goods.diff_time - elapsedSeconds);
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                    }
                }
            }

            if (detailPage.bargain_record != null) {
                // The list is rebuilt each render, so a reload replaces the records instead of
                // adding to them.
                items.clear();

                int size = detailPage.bargain_record.size();
                for (int i = 0; i < size; i++) {
                    // Only the last record has no bottom line; with three records the flags are
                    // true, true, false.
                    detailPage.bargain_record.get(i).showBottomLine = (i != size - 1);
                    items.add(new Pair<>(ItemViewType.CutPriceRecordItemView, detailPage.bargain_record.get(i)));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showCountDown(int seconds) {
        // The hour, minute and second entries of the map from splitDuration are joined with colons
        // ahead of the expiry text.
        HashMap<String, String> countDown = StringUtil.splitDuration(seconds);
        countDownTime.setText(countDown.get("hour") + ":" + countDown.get("minute") + ":" + countDown.get("second") + " 后砍价过期");
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no tick touches the views once the activity is
        // torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.cutPriceBtn, R.id.ruleBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.cutPriceBtn:
                // Nothing happens until a detail has loaded; a state other than 1, 2, 3 or 4 also
                // does nothing.
                if (detailPage != null && detailPage.bargain != null) {
                    if (detailPage.bargain.bargain_state.equals("1")) {
                        selfCut();
                    } else if (detailPage.bargain.bargain_state.equals("4")) {
                        assistCut();
                    } else if (detailPage.bargain.bargain_state.equals("2")) {
                        shareBargain();
                    } else if (detailPage.bargain.bargain_state.equals("3")) {
                        // The local goods URL is preferred and flagged as local; without one, the
                        // remote goods_url is opened.
                        if (!TextUtils.isEmpty(detailPage.bargain.local_goods_url)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", detailPage.bargain.goods_title);
                            bundle.putString("url", detailPage.bargain.local_goods_url);
                            bundle.putBoolean("isLocalUrl", true);
                            bundle.putBoolean("showRefreshAndCloseBtn", false);
                            jumpActivity(WebViewActivity.class, bundle, true);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", detailPage.bargain.goods_title);
                            bundle.putString("url", detailPage.bargain.goods_url);
                            bundle.putBoolean("showRefreshAndCloseBtn", false);
                            jumpActivity(WebViewActivity.class, bundle, true);
                        }
                    }
                }
                break;
            case R.id.ruleBtn:
                if (detailPage != null && !TextUtils.isEmpty(detailPage.lyggz_url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "活动规则");
                    bundle.putString("url", detailPage.lyggz_url);
                    jumpActivity(WebViewActivity.class, bundle, false);
                }
                break;
        }
    }

    /**
     * Reports the share outcome with a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(CutPriceDetailActivity.this, "成功了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(CutPriceDetailActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(CutPriceDetailActivity.this, "取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Called only from the state 2 branch, after detailPage and its bargain were checked, so both
     * are non-null here.
     */
    private void shareBargain() {
        // 分享到微信
        UMImage image = new UMImage(this, R.mipmap.logo);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;

        String text = "就差你了，拜托帮我点一下吧！活动100%真实有效";
        String title = detailPage.bargain.goods_title;

        // Shares the bargain's share_url as a web card with the fixed text, the goods title and
        // the app logo, to WeChat only.
        UMWeb umWeb = new UMWeb(detailPage.bargain.share_url, text, title, image);
        new ShareAction(this).withMedia(umWeb).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener).share();
    }

    private void selfCut() {
        HashMap<String, String> params = new HashMap<>();
        // Needs a loaded bargain; the click handler checks for one before calling.
        params.put("bargain_id", detailPage.bargain.id);
        HttpUtils.post(this, AppConfig.selfBargainUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                CutPriceSelfCutResultBean bean = new Gson().fromJson(data, CutPriceSelfCutResultBean.class);

                // The invite dialog shows the amount cut, the number of cuts still needed and the
                // floor price; its callback reloads the detail so the progress and records update.
                DialogHelper.showCutPriceInvite(CutPriceDetailActivity.this, bean.bargain_money, String.valueOf(bean.diff_times), bean.floor_price, () -> loadDetail());
            }
        }, params);
    }

    private void assistCut() {
        HashMap<String, String> params = new HashMap<>();
        params.put("bargain_id", detailPage.bargain.id);
        // Sends the bargain id and reloads the detail on success; nothing is redrawn on failure.
        HttpUtils.post(this, AppConfig.resetBargainUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                loadDetail();
            }
        }, params);
    }
}
