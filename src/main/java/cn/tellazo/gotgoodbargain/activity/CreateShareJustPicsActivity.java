/*
 * Saves or shares the pictures whose URLs come in the "picUrls" intent extra. onCreate shows the
 * first picture. Each button sets shareMedia, which is null for save-only, and then requests
 * storage permission. Once permission is granted, processNextPic loads the URLs one by one into
 * shareGoodsPic, captures the view to a PNG under AppConfig.imageDir, and records the file path.
 * After the last URL it calls shareToPlatform for a non-null shareMedia. The permission callback
 * resets currentIndex and savedPicPaths, while bitmaps is created only on the
 * SHARE_MEDIA.WEIXIN_CIRCLE path.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.callback.ImageLoadListener;
import cn.tellazo.base.interfaces.PermissionCallback;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.ImageDisplayHelper;
import cn.tellazo.base.util.ImageShareHelper;
import cn.tellazo.base.util.ShareUtils;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;

import com.sch.share.d_2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateShareJustPicsActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.shareGoodsPic)
    ImageView shareGoodsPic;

    private ImageDisplayHelper imageLoader;

    /**
     * Chosen by click before the permission request. The end of processNextPic reads it to decide
     * whether to share.
     */
    private SHARE_MEDIA shareMedia;

    /**
     * Created only by the WEIXIN_CIRCLE branch. processNextPic adds captures only when it exists,
     * and shareToPlatform reads it only for that platform.
     */
    private List<Bitmap> bitmaps;


    /**
     * Feedback for the single-image ShareAction path; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(CreateShareJustPicsActivity.this, "成功了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            Toast.makeText(CreateShareJustPicsActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CreateShareJustPicsActivity.this, "取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * onCreate replaces this with the intent extra, which may be null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Index of the next URL to load. It advances on both load success and load failure, so one bad
     * URL does not stop the chain.
     */
    private int currentIndex = 0;
    /**
     * File paths in capture order. A failed URL adds no entry, so this can be shorter than
     * picUrls.
     */
    private ArrayList<String> savedPicPaths;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_share_just_pics);
        ButterKnife.bind(this);
        setStatusBarColor(this, R.color.colorff2424);
        setAndroidNativeLightStatusBar(this, true);
        imageLoader = new ImageDisplayHelper();
        picUrls = getIntent().getStringArrayListExtra("picUrls");

        // With no URLs, the activity stays open with no picture shown.
        if (picUrls == null || picUrls.isEmpty()) {
            ToastUtil.showToast("没有图片信息");
            return;
        }
        imageLoader.displayImage(shareGoodsPic, picUrls.get(0));
    }

    @OnClick({R.id.qqBtn, R.id.qqZoneBtn, R.id.wechatBtn, R.id.wechatCircleBtn, R.id.savePicBtn, R.id.cancelBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.qqBtn: {//QQ
                shareMedia = SHARE_MEDIA.QQ;

                requestStoragePermission();
            }
            break;
            case R.id.qqZoneBtn: {//QQ空间
                shareMedia = SHARE_MEDIA.QZONE;
                requestStoragePermission();
            }
            break;
            case R.id.wechatBtn: {//微信
                shareMedia = SHARE_MEDIA.WEIXIN;
                requestStoragePermission();
            }
            break;
            case R.id.wechatCircleBtn: {//微信朋友圈
                // Only when d_2.b returns true does this go straight to the permission request;
                // otherwise the dialog below is shown first.
                if (d_2.b(this)) {
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    bitmaps = new ArrayList<>();
                    requestStoragePermission();
                } else {
                    new AlertDialog.Builder(this).setCancelable(false).
                            setTitle("开启多图分享").setMessage("到[设置->辅助功能->无障碍]开启多图分享至朋友圈功能。")
                            .setPositiveButton("开启", (dialog, which) -> {
                                dialog.cancel();
                                // The callback passed to d_2.a repeats the direct branch's setup
                                // and also shows the loading dialog.
                                d_2.a(this, allow -> {
                                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                                    bitmaps = new ArrayList<>();
                                    showLoadingDialog();
                                    requestStoragePermission();
                                });
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.cancel();
                            })
                            .show();
                }
            }
            break;
            case R.id.savePicBtn: {//保存本地
                // A null shareMedia makes processNextPic save the pictures and skip sharing.
                shareMedia = null;
                requestStoragePermission();
                show("已下载并保留在本地相册");
            }
            break;
            case R.id.cancelBtn: {//取消
                onBackPressed();
            }
            break;
        }
    }

    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 202, "需要保存图片在设备，请授予权限。", new PermissionCallback() {

            @Override
            public void hasGotPermissions(int requestCode) {
                AppLogger.logError("", "*********************");
                // Each granted request starts a fresh pass from index 0 with an empty path list.
                savedPicPaths = new ArrayList<>();
                currentIndex = 0;
                processNextPic();
            }
        });
    }

    // Loads and saves the pictures one after another, then shares them
    private void processNextPic() {
        // A missing extra leaves picUrls null, so the pass ends here and the loading dialog is
        // closed.
        if (picUrls == null) {
            dismissLoadingDialog();
            return;
        }

        // Only the first step of a pass opens the loading dialog; the later recursive steps reuse
        // it.
        if (currentIndex == 0)
            showLoadingDialog();

        if (currentIndex < picUrls.size()) {
            String pic = picUrls.get(currentIndex);
            // Loading is asynchronous and the next step runs from the callback. Pictures are
            // therefore handled strictly one at a time, in URL order.
            imageLoader.displayImageWithListener(shareGoodsPic, pic, new ImageLoadListener() {
                @Override
                public void onLoadingComplete(ImageView view, String imageUri, Bitmap bitmap) {
                    // The millisecond timestamp gives each capture its own name, such as
                    // myEarn_<millis>.png.
                    String savePath = AppConfig.imageDir + "myEarn_" + String.valueOf(System.currentTimeMillis()) + ".png";
                    savedPicPaths.add(savePath);
                    // shareGoodsPic now shows this picture, so the capture matches imageUri. Its
                    // returned bitmap is kept only when bitmaps exists.
                    Bitmap bitmap1 = DisplayUtils.captureView(shareGoodsPic, savePath);
                    if (bitmaps != null)
                        bitmaps.add(bitmap1);

                    // Asks the media scanner to index the new file so it appears in the device
                    // gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
                    currentIndex++;
                    processNextPic();
                }

                @Override
                public void onLoadingFailed(ImageView view, String imageUri) {
                    currentIndex++;
                    processNextPic();
                }
            });
        } else {
            // Reached after the last URL. With 3 URLs, this runs once currentIndex reaches 3.
            if (shareMedia != null) {
                shareToPlatform(shareMedia);
            }
            dismissLoadingDialog();
        }
    }

    private void shareToPlatform(SHARE_MEDIA platform) {
        // Requests the storage permission again before any sharing happens.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001, "第三方登录需要以下权限", new PermissionCallback() {

            @Override
            public void hasGotPermissions(int requestCode) {

                // WEIXIN gets every saved path, and WEIXIN_CIRCLE gets the captured bitmaps. Any
                // other platform shares only the first saved file through a ShareAction.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    ShareUtils.shareImagesToWeChat(CreateShareJustPicsActivity.this, platform, "", savedPicPaths);
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    // Copied into an array because ImageShareHelper.shareImages takes Bitmap[].
                    Bitmap[] bitmaps2 = new Bitmap[bitmaps.size()];
                    for (int i = 0; i < bitmaps.size(); i++) {
                        bitmaps2[i] = bitmaps.get(i);
                    }
                    ImageShareHelper.shareImages(CreateShareJustPicsActivity.this, bitmaps2, null);
                } else {
                    ToastUtil.showToast("当前平台不支持多图分享，我们将分享一张图片，如需分享多图请手动进行分享");
                    UMImage image = new UMImage(CreateShareJustPicsActivity.this,
                            new File(savedPicPaths.get(0)));//本地文件
                    image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                    // The later assignment wins, so QUALITY is the compress style in effect.
                    image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
                    image.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景的图需要设置这个

                    new ShareAction(CreateShareJustPicsActivity.this)
                            .withMedia(image)
                            .setPlatform(platform)
                            .setCallback(shareListener)
                            .share();
                }
            }
        });
    }
}
