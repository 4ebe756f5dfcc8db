// Stand-in for the Umeng common SDK's UMConfigure: the Umeng servers can't be reached here, so
// init only keeps nothing and reports nothing; the app goes on as after a normal init.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
