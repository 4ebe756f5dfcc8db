/*
 * Shares an array of bitmaps with optional text after first checking d_2.b(activity); when that
 * returns false, a non-cancelable dialog points the user to the accessibility settings, and either
 * button still ends in d_2.a(activity, bitmaps, taskParams).
 */
package cn.tellazo.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sch.share.b_2;
import com.sch.share.d_2;

public class ImageShareHelper {

    public static void shareImages(@NonNull final Activity activity, @NonNull final Bitmap[] bitmaps, String content) {
        b_2 taskParams = new b_2();
        // Null or empty content is skipped, so taskParams.a(String) is only called with real text.
        if (!TextUtils.isEmpty(content)) {
            taskParams.a(content);
        }

        taskParams.c(true);

        taskParams.b(false);
        // 服务未开启时先询问用户是否去开启
        if (!d_2.b(activity)) {
            new AlertDialog.Builder(activity).setCancelable(false).setTitle("开启多图分享")
                    .setMessage("到[设置->辅助功能->无障碍]开启多图分享至朋友圈功能。")
                    .setPositiveButton("", (dialog, which) -> {
                        dialog.cancel();
                        // The positive button waits for this callback and passes its boolean
                        // argument to taskParams.a before sharing, while the negative button
                        // passes false directly.
                        d_2.a(activity, (granted) -> {
                            taskParams.a(granted);
                            d_2.a(activity, bitmaps, taskParams);
                        });
                    }).setNegativeButton("", (dialog, which) -> {
                        dialog.cancel();
                        taskParams.a(false);
                        d_2.a(activity, bitmaps, taskParams);
                    }).show();
        } else
            d_2.a(activity, bitmaps, taskParams);
    }
}
