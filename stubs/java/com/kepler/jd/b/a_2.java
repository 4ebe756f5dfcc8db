// Stand-in for JD Kepler's init (its obfuscated name): a(application, appKey, appSecret, callback).
// There is no JD server to check the keys with, so it reports success (a()) on the main thread.
package com.kepler.jd.b;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.a.b_2;

public class a_2 {

    public static void a(Application application, String appKey, String appSecret, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a();
            }
        });
    }
}
