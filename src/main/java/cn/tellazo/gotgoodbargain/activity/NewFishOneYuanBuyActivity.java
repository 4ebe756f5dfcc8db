/*
 * Lists first-time-user goods with paged loading and builds a shareable image carrying the user's
 * name and a QR code. loadPage posts new_user=1 with page and size to the store goods endpoint and
 * feeds the rows to a LoadMoreController. For a logged-in user, the share button fills and shows
 * an overlay; each platform button records a SHARE_MEDIA target and asks for storage permission.
 * Once permission is granted, saveSharePic captures part of the overlay to a PNG, asks the media
 * scanner to index it, shares the bitmap when a target was chosen and hides the overlay.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.interfaces.PermissionCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.NewFishOneYuanAdapter;
import cn.tellazo.gotgoodbargain.model.CupPriceMainPageGoodsListBean;
import cn.tellazo.gotgoodbargain.model.CutPriceMainPageBean;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;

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

public class NewFishOneYuanBuyActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.listView) AutoLoadMoreRecyclerView listView;
    @BindView(R.id.tv_titleBarText) TextView title;
    @BindView(R.id.userName) TextView userName;
    /**
     * Overlay holding the share card; its visibility also decides what the back button does.
     */
    @BindView(R.id.shareFrame) LinearLayout shareFrame;
    @BindView(R.id.shareIvCode) ImageView shareIvCode;
    /**
     * The part of the overlay that is captured into the saved and shared image.
     */
    @BindView(R.id.shareTopFrame) RoundLayout shareTopFrame;

    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
    private NewFishOneYuanAdapter adapter;
    private int pageSize = 10;
    private boolean loaded = false;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * Target chosen by the last platform button, with null meaning save only; it is read later in
     * saveSharePic, after permission is granted.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Bitmap from the most recent capture, reused by the permission callback in shareTo.
     */
    private Bitmap shareBitmap;
    /**
     * Login token cached on first use of the share overlay and placed in the QR code URL.
     */
    private String token;
    private UniversalImageLoader shareHelper = new UniversalImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_fish_one_yuan_buy);
        ButterKnife.bind(this);
        title.setText("新人特惠");
        adapter = new NewFishOneYuanAdapter(this, dataList);
        listView.setAdapter(adapter);
        // The real page number is passed, so scrolling loads later pages.
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> loadPage(page), pageSize*100, dataList);

        loadPage(1);
    }

    private void loadPage(final int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("new_user", "1");
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));

        HttpUtils.post(this, AppConfig.bkStoreGoodsUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                loaded = false;
            }

            @Override
            public void onSuccessData(String data) {
                loaded = true;
                final CupPriceMainPageGoodsListBean result = new Gson().fromJson(data, CupPriceMainPageGoodsListBean.class);
                final List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
                // Both a null result and a null list give zero rows, which is still reported as a
                // successful page.
                if (result != null && result.list != null) {
                    for (CutPriceMainPageBean.CutPriceGoodsBean item : result.list) {
                        dataList.add(new Pair<ItemViewType, Object>(ItemViewType.NewFishOneYuanBuyItemView, item));
                    }
                }
                loadMoreHelper.onLoadSuccess(page, dataList);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // No success callback ran, so the controller is told this page failed.
                if (!loaded) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }

    @OnClick({ R.id.iv_back, R.id.shareBtn, R.id.savePicBtn, R.id.wechatBtn, R.id.wechatCircleBtn, R.id.qqBtn, R.id.qqZoneBtn })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back first closes an open share overlay; only a press with the overlay hidden
                // leaves the screen.
                if (shareFrame.getVisibility()==View.VISIBLE){
                    shareFrame.setVisibility(View.GONE);
                }else {
                    onBackPressed();
                }
                break;
            case R.id.shareBtn:
                // When isLogin returns false, the overlay is not shown.
                if (isLogin()) {
                    showShareFrame();
                }
                break;
            case R.id.qqBtn:
                // Each platform button only stores its target; the actual share waits for the
                // permission callback.
                shareMedia = SHARE_MEDIA.QQ;
                requestSavePermission();
                break;
            case R.id.qqZoneBtn:
                shareMedia = SHARE_MEDIA.QZONE;
                requestSavePermission();
                break;
            case R.id.wechatBtn:
                shareMedia = SHARE_MEDIA.WEIXIN;
                requestSavePermission();
                break;
            case R.id.wechatCircleBtn:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                requestSavePermission();
                break;
            case R.id.savePicBtn:
                // A null target makes saveSharePic stop after the picture is saved.
                shareMedia = null;
                requestSavePermission();
                show("已下载并保留在本地相册");
                shareFrame.setVisibility(View.GONE);
                break;
        }
    }

    private void showShareFrame() {
        // Once set, the cached token is reused on every later opening of the overlay.
        if (TextUtils.isEmpty(token)) {
            UserInfoBean userInfoBean = GotGoodBargainApplication.getUserInfo();
            if (userInfoBean != null) {
                token = userInfoBean.token;
            }
        }
        // The nickname is read fresh on each opening, unlike the token.
        UserInfoBean userInfoBean = GotGoodBargainApplication.getUserInfo();
        if (userInfoBean != null) {
            userName.setText(userInfoBean.nickname);
        }

        // If no user info was ever found, token is still null, and string concatenation puts the
        // text null into the URL.
        shareHelper.displayImage(shareIvCode, AppConfig.apiHost + "/api/user/user_qr.html?token=" + token);
        shareFrame.setVisibility(View.VISIBLE);
    }
    private void requestSavePermission() {
        // The save happens inside the callback, because saveSharePic writes a file to external
        // storage.
        requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 202, "需要保存图片在设备，请授予权限。", new PermissionCallback() {

            @Override
            public void hasGotPermissions(int requestCode) {
                AppLogger.logError("","*********************");
                saveSharePic();
            }
        });
    }

    private void saveSharePic() {
        // The millisecond timestamp keeps file names distinct: "myEarn_", then currentTimeMillis,
        // then ".png".
        String filePath = AppConfig.imageDir + "myEarn_" + String.valueOf(System.currentTimeMillis()) + ".png";
        // The captured bitmap is kept in shareBitmap so that shareTo can send the same picture.
        shareBitmap = DisplayUtils.captureView(shareTopFrame, filePath);
        // The media scanner broadcast makes the new file appear in the device gallery.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
        if (shareMedia != null) {
            shareTo(shareMedia);
        }
        // The overlay closes right after the capture, while a share may still be in progress.
        shareFrame.setVisibility(View.GONE);
    }

    private void shareTo(final SHARE_MEDIA shareMedia) {
        // A second permission request wraps the share; the image sent is whatever shareBitmap
        // holds when the callback runs.
        requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2001, "第三方登录需要以下权限", new PermissionCallback() {

            @Override
            public void hasGotPermissions(int requestCode) {
                // Built from the captured bitmap, so the shared picture matches the saved file.
                UMImage image = new UMImage(NewFishOneYuanBuyActivity.this, shareBitmap);
                image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
                image.compressFormat = Bitmap.CompressFormat.PNG;//PNG 格式

                new ShareAction(NewFishOneYuanBuyActivity.this)
                        .withMedia(image)
                        .setPlatform(shareMedia)//传入平台
                        .setCallback(shareListener)//回调监听器
                        .share();
            }
        });
    }

    /**
     * Shows a short toast on success, on failure (with the throwable's message) and on cancel; the
     * start callback does nothing.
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

            Toast.makeText(NewFishOneYuanBuyActivity.this,"成功了",Toast.LENGTH_SHORT).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(NewFishOneYuanBuyActivity.this,"失败"+t.getMessage(),Toast.LENGTH_SHORT).show();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(NewFishOneYuanBuyActivity.this,"取消了",Toast.LENGTH_SHORT).show();

        }
    };
}
