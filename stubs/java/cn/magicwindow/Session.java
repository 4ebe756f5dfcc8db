// Stand-in for the MagicWindow deep-link SDK's Session: it reports page visits to its server,
// which can't be had here, so these calls record nothing.
package cn.magicwindow;

import android.app.Activity;

public class Session {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
