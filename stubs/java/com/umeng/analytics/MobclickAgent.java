// Stand-in for Umeng analytics (MobclickAgent): page statistics go to Umeng's servers, which
// can't be reached here, so these calls record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {
        MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
