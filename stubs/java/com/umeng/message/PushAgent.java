// Stand-in for the Umeng push SDK's PushAgent. The push servers can't be reached here:
// register() hands the callback a device token generated once per process (from a UUID), on the
// main thread; the message handler set by the app is kept so that a test can deliver a push
// message to it (getMessageHandler(), for tests). The other settings are accepted and unused.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private static final String DEVICE_TOKEN = UUID.randomUUID().toString().replace("-", "");

    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setPushCheck(boolean check) {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void onAppStart() {
    }

    /**
     * onFailure is never called here, unlike the real SDK, which reports a failed registration
     * through it.
     */
    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(DEVICE_TOKEN);
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    /** For tests: the handler the app set, to deliver a push message to. */
    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
