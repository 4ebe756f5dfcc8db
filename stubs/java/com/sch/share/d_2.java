// Stand-in for the com.sch.share multi-picture WeChat share helper (its obfuscated name).
// b(context): whether its accessibility helper service is on. That service is not had here, so
// never. a(context, callback): the real one sends the user to turn the service on and reports
// back; it can't be turned on here, so the callback is told false (on the main thread), and the
// callers go on sharing without it.
// a(context, bitmaps, options): shares the pictures to WeChat Moments. WeChat isn't installed
// here, so that is what the user is told (a toast); when the package manager does know WeChat,
// the pictures are saved to the cache folder and handed to WeChat's Moments screen, with the
// options' text.
package com.sch.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class d_2 {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public interface Callback {
        void a(boolean granted);
    }

    public static boolean b(Context context) {
        return false;
    }

    public static void a(Context context, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(false);
            }
        });
    }

    public static void a(Context context, Bitmap[] bitmaps, b_2 options) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir()
                : context.getCacheDir(), "share");
        dir.mkdirs();
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] == null) {
                continue;
            }
            File file = new File(dir, "share_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmaps[i].compress(Bitmap.CompressFormat.JPEG, 100, out);
                uris.add(Uri.fromFile(file));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (options != null && !TextUtils.isEmpty(options.text)) {
            intent.putExtra("Kdescription", options.text);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
