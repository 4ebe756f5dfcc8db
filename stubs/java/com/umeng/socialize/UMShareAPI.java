// Stand-in for Umeng share's UMShareAPI.
// isInstall asks the package manager whether the platform's app is installed.
// getPlatformInfo is a sign-in: the platforms can't be reached here, so it signs in plainly,
// telling the listener (on the main thread) onStart and then onComplete with an openid, unionid
// and uid generated once per process and platform, so that the code after the sign-in runs.
// No profile (name, gender, icon) is given. onActivityResult has nothing to finish.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, String> ids = new HashMap<>();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String packageName;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                packageName = "com.tencent.mm";
                break;
            default:
                packageName = "com.tencent.mobileqq";
                break;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String id;
        synchronized (ids) {
            String known = ids.get(platform);
            if (known == null) {
                known = UUID.randomUUID().toString().replace("-", "");
                ids.put(platform, known);
            }
            id = known;
        }
        // Never reports onError or onCancel, unlike a real sign-in.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Map<String, String> data = new HashMap<>();
                // All three keys get the same id, while a real WeChat sign-in gives differing
                // openid and unionid.
                data.put("openid", id);
                data.put("unionid", id);
                data.put("uid", id);
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
