/*
 * Drives the settings screen: profile fields, a message-push toggle, cache clearing, logout, app
 * version and avatar upload. Clicks go through one switch in click(). Most actions post to the
 * server and change the UI only in a success callback. The avatar follows a chain of asynchronous
 * steps. It starts with a camera permission request, and a captured or picked image goes to a crop
 * activity with request code 2555. A successful crop fetches an upload token, the file is sent to
 * Qiniu under a generated key, and domain plus key is saved as the head image and then displayed.
 * The activity registers itself with the application on create and unregisters when back is
 * pressed.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.PhotoCaptureActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.DirUtil;
import cn.tellazo.base.util.ImageUtils;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.AppConfigBean;
import cn.tellazo.gotgoodbargain.model.MyCenterPageBean;
import cn.tellazo.gotgoodbargain.model.QiNiuTokenBean;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;

import com.norvelix.android.base.view.CircleImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

public class SettingActivity extends PhotoCaptureActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.titleBarLine)
    TextView line;
    @BindView(R.id.topGap)
    TextView topGap;

    @BindView(R.id.headPic)
    CircleImageView headPic;

    /**
     * Set just before the cache is cleared and read by the delayed toast, so the toast reports the
     * size measured before deletion.
     */
    private long cacheSize = 0;

    @BindView(R.id.messageToggle)
    ImageView messageToggle;

    /**
     * "1" means messages are on; the toggle's selected state mirrors it. equals is called on it in
     * onCreate, so the launching intent must carry "isSend".
     */
    private String isSendFlag;

    @BindView(R.id.versionName)
    TextView versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        isSendFlag = getIntent().getStringExtra("isSend");

        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, android.R.color.transparent);

        topGap.setVisibility(View.VISIBLE);
        title.setText("设置");
        title.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        line.setVisibility(View.GONE);

        messageToggle.setSelected(isSendFlag.equals("1"));

        UserInfoBean userInfo = GotGoodBargainApplication.getUserInfo();
        if (userInfo != null) {
            // The loader is created only when user info exists. saveHeadPicUrl later calls it
            // without a check, so the upload flow relies on this having happened.
            headPicLoader = new UniversalImageLoader();
            headPicLoader.displayImage(headPic, userInfo.headimg);
        }
        // Matched by removeActivity in onBackPressed.
        GotGoodBargainApplication.addActivity(this);

        // The installed version is shown first and is replaced below when the app config supplies
        // a non-empty Android version.
        versionName.setText("最新版本V" + DeviceUtil.getVersionName(this));

        // Kept for the version row, which opens its download URL on click.
        appConfig = GotGoodBargainApplication.appConfig;
        if (!TextUtils.isEmpty(appConfig.app_android_version)) {
            versionName.setText("最新版本" + appConfig.app_android_version);
        }

        // centerPage arrives asynchronously; an address tap before it is set, or when it has no
        // address, shows a failure toast instead.
        loadCenterPage();
    }

    private MyCenterPageBean centerPage;

    @OnClick({R.id.iv_back, R.id.nickname, R.id.wechat, R.id.messageToggle, R.id.feedback, R.id.deleteCache, R.id.logout, R.id.headPicFrame, R.id.saftySetting, R.id.address, R.id.versionFrame})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.headPicFrame:
                // Starts the avatar chain; once a photo path or picked image arrives, it continues
                // in onPhotoPathReceived or handlePickedUri.
                requestCameraPermission();
                break;
            case R.id.messageToggle:
                toggleMessage();
                break;
            case R.id.saftySetting:
                jumpActivity(AccountSecurityActivity.class, true);
                break;
            // The nickname and WeChat rows open the same editor and differ only in the title,
            // which SetInfoActivity uses to pick the field; onResume refreshes both rows on
            // return.
            case R.id.nickname: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "昵称");
                jumpActivity(SetInfoActivity.class, bundle, true);
            }
            break;
            case R.id.wechat: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "微信号");
                jumpActivity(SetInfoActivity.class, bundle, true);
            }
            break;
            case R.id.address:
                if (centerPage != null && centerPage.shdz != null) {
                    HotPointRouter.openAddress(this, centerPage.shdz);
                } else {
                    ToastUtil.showToast("获取收货地址数据失败");
                }
                break;
            case R.id.feedback:

                // Storage permission uses request code 2001; the lambda opens the feedback screen.
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2001,
                        "示例应用需要访问存储设备的权限，请授予",
                        requestCode -> jumpActivity(FeedBackActivity.class, true));

                break;
            case R.id.deleteCache:
                getLoadingDialog().show();
                // The size for the message is measured before clearing; it shows up 5 seconds later,
                // in whole MB. Example: 3,145,728 bytes shows 3M.
                cacheSize = DirUtil.getDirSize(ImageLoader.getInstance().getDiskCache().getDirectory());
                // Both the app's image directory and the image loader's disk cache are removed,
                // but the size shown was measured on the loader cache only.
                DirUtil.deleteDir(AppConfig.imageDir);
                ImageLoader.getInstance().getDiskCache().clear();
                // The loading dialog stays up for a fixed 5 seconds whatever the deletion actually
                // took.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLoadingDialog().dismiss();
                        show("清除缓存成功,已清除" + (int) (cacheSize / 1024 / 1024) + "M");
                    }
                }, 5000);
                break;
            case R.id.logout:
                // No parameters are sent. Only after success is local user info cleared, the
                // logout broadcast sent and this screen finished.
                HttpUtils.post(this, AppConfig.logoutUrl, new DialogResponseCallback(this) {
                    @Override
                    public void onSuccessData(String s) {
                        super.onSuccessData(s);
                        GotGoodBargainApplication.clearUserInfo();
                        sendBroadcast(new Intent("cn.tellazo.coupon.action.ACTION_LOGOUT"));
                        finish();
                    }
                }, null);
                break;
            case R.id.versionFrame:
                // With a non-empty download URL, ACTION_VIEW hands it to whatever app handles the
                // link; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(appConfig.tbk_app_android_donwload_url)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(appConfig.tbk_app_android_donwload_url);
                    intent.setData(content_url);
                    startActivity(intent);
                }

                break;
        }

    }

    private AppConfigBean appConfig;

    /**
     * Sends the opposite of the current state and flips the toggle only after the server succeeds.
     * Example: when the toggle is selected, "0" is sent, and on success it becomes unselected.
     */
    private void toggleMessage() {
        HashMap<String, String> map = new HashMap<>();
        map.put("is_send", messageToggle.isSelected() ? "0" : "1");
        HttpUtils.post(this, AppConfig.userInfoSaveUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String s) {
                super.onSuccessData(s);
                messageToggle.setSelected(!messageToggle.isSelected());
            }
        }, map);
    }

    @Override
    public void onPhotoPathReceived(String path) {
        AppLogger.logError(CAPTURE_LOG_TAG, "photoFilePath = " + path);
        // 2555 is the request code that onActivityResult matches to continue the upload; a gallery
        // pick uses the same code.
        ImageUtils.startCropActivity(this, path, 100, 2555);
    }

    @Override
    protected void handlePickedUri(Uri selectedImageUri) {
        ImageUtils.startCropActivityWithFlag(this, selectedImageUri.toString(), 100, 2555, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2555) {
                // The crop screen reports through a boolean "result" extra, and false shows an
                // error toast. With RESULT_OK this assumes data is not null.
                boolean result = data.getBooleanExtra("result", false);

                if (result) {
                    requestQiniuToken();
                } else {
                    Toast.makeText(this, "剪切图片出错!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private UniversalImageLoader headPicLoader;
    private UploadManager uploadManager;

    /**
     * Builds a new uploader with a 60 response timeout and shows a progress dialog from 0 to 100.
     * It must run before uploadHeadPic, which does nothing while uploadManager is null.
     */
    private void initUploader() {
        Configuration config = AppConfig.uploadConfig(new Configuration.Builder())
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);
        uploadDialog = new ProgressDialog(SettingActivity.this);
        uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadDialog.setTitle("上传图片");
        uploadDialog.setMax(100);
        uploadDialog.setProgress(0);
        uploadDialog.show();
    }

    private Handler handler = new Handler();

    private ProgressDialog uploadDialog;

    private QiNiuTokenBean qiniuToken;

    /**
     * Runs only after a successful crop. A parsed token triggers initUploader then uploadHeadPic
     * in that order; a null parse shows a failure message.
     */
    private void requestQiniuToken() {
        HttpUtils.post(this, AppConfig.qiniuTokenUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String json) {
                super.onSuccessData(json);
                AppLogger.logError("aaaa", "qiniu token response received");
                Gson gson = new Gson();
                qiniuToken = gson.fromJson(json, QiNiuTokenBean.class);
                if (qiniuToken != null) {
                    AppLogger.logError("aaa", "qiniu token received");
                    initUploader();
                    uploadHeadPic();
                } else {
                    show("获取七牛token失败");
                }

            }
        }, null);
    }

    private String uploadedKey;

    private void uploadHeadPic() {
        if (uploadManager != null) {
            AppLogger.logError("aaa", "qiniu token received");
            // Makes a fresh key for each upload from the current time and a random number from 0
            // to 99998, e.g. "head_pic_1700000000000_4821".
            String key = "head_pic_" + String.valueOf(System.currentTimeMillis()) + "_" + String.valueOf(new Random().nextInt(99999));
            // Uploads the file at AppConfig.tempPicPath with the fetched token; the completion
            // lambda receives the key the upload was stored under.
            uploadManager.put(new File(AppConfig.tempPicPath), key, qiniuToken.token,
                    (key1, info, res) -> {
                        if (info.isOK()) {
                            AppLogger.logError("qiniu", "Upload Success");
                            // The key is stored before saveHeadPicUrl runs, because that method
                            // reads it from the field.
                            uploadedKey = key1;
                            saveHeadPicUrl();
                            uploadDialog.dismiss();
                        } else {
                            AppLogger.logError("qiniu", "Upload Fail info=" + info + " res = " + res);
                            show("上传图片失败");
                            uploadDialog.dismiss();
                        }
                        AppLogger.logError("qiniu", key1 + ",\r\n " + info + ",\r\n " + res);
                    }, new UploadOptions(null, null, false,
                            (key1, percent) -> {
                                uploadDialog.setMax(100);
                                // The progress callback gives a fraction; 0.42 becomes 42 on the
                                // 0–100 dialog.
                                uploadDialog.setProgress((int) (percent * 100));
                                uploadDialog.setMessage("上传图片中");
                                AppLogger.logError("qiniu", "key = " + key1 + ",percent = " + percent);
                            }, null));
        }
    }

    private void saveHeadPicUrl() {

        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(uploadedKey)) {
            // The public address is the token's domain, a slash and the uploaded key. The avatar
            // changes on screen only after the server stores this URL.
            final String headPicUrl = qiniuToken.qiniu_domain + "/" + uploadedKey;
            params.put("headimg", headPicUrl);
            HttpUtils.post(this, AppConfig.userInfoSaveUrl, new DialogResponseCallback(this) {
                @Override
                public void onSuccessData(String s) {
                    super.onSuccessData(s);
                    headPicLoader.displayImage(headPic, headPicUrl);
                }
            }, params);
        }
    }

    /**
     * Fetches the center-page data only to keep centerPage for the address row; nothing is shown
     * from it here.
     */
    private void loadCenterPage() {
        HttpUtils.post(this, AppConfig.userIndexUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String json) {
                super.onSuccessData(json);
                Gson gson = new Gson();
                centerPage = gson.fromJson(json, MyCenterPageBean.class);
            }
        }, null);
    }

    @BindView(R.id.nicknameTxt)
    TextView nicknameTxt;
    @BindView(R.id.wechatBinded)
    TextView wechatBinded;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so edits saved by SetInfoActivity appear when returning. The
        // WeChat row shows only whether an ID is set, not the ID itself.
        UserInfoBean userInfo = GotGoodBargainApplication.getUserInfo();
        if (userInfo != null) {
            nicknameTxt.setText(userInfo.nickname);
            wechatBinded.setText(TextUtils.isEmpty(userInfo.wechat_id)?"未绑定":"已绑定");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Unregisters from the application's activity list; this runs only on the back path.
        GotGoodBargainApplication.removeActivity(this);
    }
}
