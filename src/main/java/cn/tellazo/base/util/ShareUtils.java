/*
 * Shares local PNG images to WeChat by starting its share screens through explicit components
 * rather than a chooser. shareImagesToWeChat checks that WeChat is installed and picks the chat or
 * timeline screen by channel. It keeps only existing .png files and attaches them as file URIs.
 * For the timeline, getVersionCode decides the form: versions below WECHAT_MIN_TIMELINE_VERSION
 * get the whole list through ACTION_SEND_MULTIPLE, newer ones only the first image through
 * ACTION_SEND, with the title as a description extra.
 */
package cn.tellazo.base.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.tellazo.base.activity.BaseAppCompatActivity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;

public class ShareUtils {

    public static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    public static final int WECHAT_MIN_TIMELINE_VERSION = 1380;

    /**
     * Returns 0 when the package lookup fails, as when the app is not installed, so that case
     * compares as older than any threshold.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void shareImagesToWeChat(BaseAppCompatActivity activity, SHARE_MEDIA share_channel, String title, ArrayList<String> bitmapPaths) {
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            Intent intent = new Intent();
            if (share_channel == SHARE_MEDIA.WEIXIN) {
                intent.setComponent(new ComponentName(WECHAT_PACKAGE_NAME, "com.tencent.mm.ui.tools.ShareImgUI"));
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            } else if (share_channel == SHARE_MEDIA.WEIXIN_CIRCLE) {
                intent.setComponent(new ComponentName(WECHAT_PACKAGE_NAME, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));

                if (getVersionCode(activity, WECHAT_PACKAGE_NAME) < WECHAT_MIN_TIMELINE_VERSION) {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                } else {
                    intent.setAction(Intent.ACTION_SEND);
                }
            }
            intent.setType("image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (bitmapPaths == null) {
                ToastUtil.showToast("");
                return;
            }

            ArrayList<Uri> uriArrayList = new ArrayList<>();
            // Paths that are not existing regular files ending in .png are skipped silently; if
            // none remain, a failed-image toast is shown and nothing is launched.
            for (String path : bitmapPaths) {
                File f = new File(path);
                if (f != null && f.isFile() && f.exists() && f.getAbsolutePath().endsWith(".png")) {
                    Uri u = Uri.fromFile(f);
                    if (u != null) uriArrayList.add(u);
                }
            }
            if (uriArrayList.isEmpty()) {
                ToastUtil.showToast("获取图片失败");
                return;
            }
            if (share_channel == SHARE_MEDIA.WEIXIN) {

                intent.putExtra(Intent.EXTRA_STREAM, uriArrayList);
            } else if (share_channel == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra("Kdescription", title);
                }

                // Repeats the version check so the extra matches the action chosen earlier: a list
                // for ACTION_SEND_MULTIPLE, a single URI for ACTION_SEND. Version 1380 or higher
                // therefore shares only the first path.
                if (getVersionCode(activity, WECHAT_PACKAGE_NAME) < WECHAT_MIN_TIMELINE_VERSION) {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList);
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, uriArrayList.get(0));
                }
            }
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast("");
        }
    }
}
