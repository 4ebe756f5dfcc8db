// Stand-in for Alibaba Baichuan's Taobao sign-in (AlibcLogin). The Taobao sign-in service can't
// be had here, so showLogin signs in plainly: it tells the callback onSuccess (on the main
// thread) with an open id generated once per process, and from then on isLogin() is true for
// the rest of the process, so the code after the sign-in runs.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AlibcLogin {
    private static AlibcLogin instance;

    private final String openId = UUID.randomUUID().toString().replace("-", "");
    private volatile boolean loggedIn;

    private AlibcLogin() {
    }

    public static synchronized AlibcLogin getInstance() {
        if (instance == null) {
            instance = new AlibcLogin();
        }
        return instance;
    }

    public boolean isLogin() {
        return loggedIn;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loggedIn = true;
                callback.onSuccess(0, openId, "");
            }
        });
    }
}
