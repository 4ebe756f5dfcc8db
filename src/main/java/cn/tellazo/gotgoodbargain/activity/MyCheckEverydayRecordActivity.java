/*
 * Shows the user's daily check-in history as a paged list and lets them share a picture of their
 * totals. onCreate fills the summary from the "bean" extra and wires a LoadMoreController whose
 * page requests go to loadPage. Page 1 also carries the user's score, which becomes the list's top
 * row and is kept in myScore. The top row's share action calls onShare, which copies the score
 * into the share panel and shows it. Each panel button captures sharePicFrame to a PNG through
 * savePicToAlbum; except for save, the button then passes that file to WeChat, QQ or QZone.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.interfaces.PermissionCallback;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.ShareUtils;
import cn.tellazo.base.util.StringUtil;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.CheckEverydayTopItemDelegate;
import cn.tellazo.gotgoodbargain.adapter.CheckEverydayAdapter;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.CheckEverydayMyRecordPageBean;
import cn.tellazo.gotgoodbargain.model.CheckEverydayMyRecordTopBean;
import cn.tellazo.gotgoodbargain.model.CheckEverydayPageBean;
import cn.tellazo.gotgoodbargain.model.CheckEverydayRecordBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCheckEverydayRecordActivity extends NetBaseAppCompatActivity implements CheckEverydayTopItemDelegate.ShareListener {

    @BindView(R.id.tv_titleBarText)
    TextView titleTv;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.shareUserCheckTimes)
    TextView shareUserCheckTimes;
    @BindView(R.id.shareEarnMoney)
    TextView shareEarnMoney;

    @BindView(R.id.money1)
    TextView money1;

    @BindView(R.id.money2)
    TextView money2;

    @BindView(R.id.money3)
    TextView money3;

    @BindView(R.id.shareFrame)
    ScrollView shareFrame;

    @BindView(R.id.sharePicFrame)
    RoundLayout sharePicFrame;

    /**
     * Data passed in the "bean" extra. Only its my_score feeds the summary, and the extra may be
     * absent.
     */
    private CheckEverydayPageBean pageBean;

    /**
     * Rows of the list as pairs of view type and bean; the same list is given to both the adapter
     * and the load-more controller.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private CheckEverydayAdapter adapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    private int pageSize = 10;

    /**
     * True only once the current request has delivered data; onComplete reads it to report a
     * failed page.
     */
    private boolean loading = false;
    /**
     * Set from page 1. onShare reads it, so the share panel needs page 1 to have returned
     * my_score.
     */
    private CheckEverydayMyRecordTopBean myScore;
    /**
     * Path of the latest capture. Only savePicToAlbum's callback sets it, and shareToPlatform
     * reads it.
     */
    private String sharePicPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_check_everyday_record);
        ButterKnife.bind(this);
        titleTv.setText("我的战绩");
        pageBean = (CheckEverydayPageBean) getIntent().getSerializableExtra("bean");


        bindSummary();

        adapter = new CheckEverydayAdapter(this, items, this);
        listView.setAdapter(adapter);

        // The controller asks loadPage for later pages; page 1 is requested directly below.
        loadMoreHelper = new LoadMoreController<>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int page) {
                MyCheckEverydayRecordActivity.this.loadPage(page);
            }
        }, pageSize, items);

        loadPage(1);
    }

    private void loadPage(int page) {

        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));

        // onStart resets loading and onSuccessData sets it. onComplete therefore sees false for
        // any request that delivered no data and reports that page as failed.
        HttpUtils.post(this, AppConfig.signinRecordUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                loading = false;
            }

            @Override
            public void onSuccessData(String data) {
                loading = true;
                ArrayList<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
                // This local pageBean hides the field filled from the intent; it holds the
                // server's page.
                CheckEverydayMyRecordPageBean pageBean = new Gson().fromJson(data, CheckEverydayMyRecordPageBean.class);

                // The score row is added only on page 1, ahead of the records, so it stays the
                // first row.
                if (page == 1 && pageBean.my_score != null) {
                    dataList.add(new Pair<ItemViewType, Object>(ItemViewType.CheckEverydayTopItemView, pageBean.my_score));
                    myScore = pageBean.my_score;
                }

                if (pageBean.list != null) {
                    for (CheckEverydayRecordBean bean : pageBean.list) {
                        dataList.add(new Pair<ItemViewType, Object>(ItemViewType.CheckEverydayRecordItemView, bean));
                    }
                }
                // Hands the page's rows to the controller, with the score row included on page 1.
                loadMoreHelper.onLoadSuccess(page, dataList);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                if (!loading) loadMoreHelper.onLoadFailure(page);
            }
        }, map);
    }

    private void bindSummary() {
        if (pageBean != null) {

            // Runs only when an intent bean exists, and then reads pageBean.my_score without a
            // null check, so the bean must carry a score.
            shareUserCheckTimes.setText(Html.fromHtml("我已累计打卡<font color=''>" + pageBean.my_score.morning_times + "</font>天，获得了"));

            shareEarnMoney.setText(StringUtil.formatTwoDecimals(pageBean.my_score.gain_money));
        }
    }


    @OnClick({R.id.iv_back, R.id.savePicBtn, R.id.qqBtn, R.id.qqZoneBtn, R.id.wechatBtn, R.id.wechatCircleBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back first closes an open share panel, and only leaves the screen when the panel
                // is hidden.
                if (shareFrame.getVisibility() == View.VISIBLE) {
                    shareFrame.setVisibility(View.GONE);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.savePicBtn:
                // Every button calls savePicToAlbum first, because shareToPlatform sends the file
                // at sharePicPath.
                savePicToAlbum();
                show("已下载并保留在本地相册");
                shareFrame.setVisibility(View.GONE);
                break;
            case R.id.qqBtn:
                savePicToAlbum();
                shareToPlatform(SHARE_MEDIA.QQ);
                shareFrame.setVisibility(View.GONE);
                break;
            case R.id.qqZoneBtn:
                savePicToAlbum();
                shareToPlatform(SHARE_MEDIA.QZONE);
                shareFrame.setVisibility(View.GONE);
                break;
            // The WeChat targets leave the share panel open, unlike save, QQ and QZone, which hide
            // it.
            case R.id.wechatBtn:
                savePicToAlbum();
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.wechatCircleBtn:
                savePicToAlbum();
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Called from the top row's share action, so myScore must already be set by page 1. money3
     * shows the check-in count, not an amount.
     */
    @Override
    public void onShare() {
        money1.setText(myScore.enroll_money);
        money2.setText(myScore.gain_money);
        money3.setText(myScore.morning_times);
        shareFrame.setVisibility(View.VISIBLE);
    }

    private void savePicToAlbum() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 202, "需要保存图片在设备，请授予权限。", new PermissionCallback() {
            @Override
            public void hasGotPermissions(int requestCode) {
                AppLogger.logError("", "*********************");
                // The name depends only on the formatDate result, so two captures that format to
                // the same string write to the same file.
                String fileName = "myCheckEveryday_" + StringUtil.formatDate("yyyy-mm-dd", System.currentTimeMillis()) + ".png";

                sharePicPath = AppConfig.imageDir + fileName;

                // Captures the panel as currently drawn, so onShare must have filled the amounts
                // before this runs.
                DisplayUtils.captureView(sharePicFrame, sharePicPath);

                //通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(new File(sharePicPath))));
            }
        });
    }

    private void shareToPlatform(SHARE_MEDIA SHARE_MEDIA) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                2001, "第三方登录需要以下权限", new PermissionCallback() {
                    @Override
                    public void hasGotPermissions(int requestCode) {

                        // Both WeChat targets go through ShareUtils with a one-item list. Other
                        // platforms send the file through UMeng, with shareListener reporting the
                        // outcome.
                        if (SHARE_MEDIA == SHARE_MEDIA.WEIXIN || SHARE_MEDIA == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(sharePicPath);
                            ShareUtils.shareImagesToWeChat(MyCheckEverydayRecordActivity.this, SHARE_MEDIA, "", list);
                        } else {
                            ToastUtil.showToast("当前平台不支持多图分享，我们将分享一张图片，如需分享多图请手动进行分享");

                            UMImage image = new UMImage(MyCheckEverydayRecordActivity.this, new File(sharePicPath));//图片文件
                            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                            image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
                            image.compressFormat = Bitmap.CompressFormat.PNG;

                            new ShareAction(MyCheckEverydayRecordActivity.this)
                                    .withMedia(image)
                                    .setPlatform(SHARE_MEDIA)
                                    .setCallback(shareListener).share();
                        }
                    }
                });
    }

    /**
     * Toasts the outcome of UMeng shares to targets other than WEIXIN and WEIXIN_CIRCLE.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyCheckEverydayRecordActivity.this, "成功了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyCheckEverydayRecordActivity.this, "失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyCheckEverydayRecordActivity.this, "取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
