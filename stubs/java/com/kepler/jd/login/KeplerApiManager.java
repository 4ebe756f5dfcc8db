// Stand-in for JD Kepler's KeplerApiManager. Opening a JD link would hand it to the JD app,
// which can't be had here, so openAppWebViewPage reports status 3 ("JD app not installed") with
// the link to the OpenAppAction, which the caller answers by opening the link in its own web
// page.
package com.kepler.jd.login;

import android.content.Context;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    private static final int STATUS_NO_JD_APP = 3;
    private static KeplerApiManager instance;

    private KeplerApiManager() {
    }

    public static synchronized KeplerApiManager getWebViewService() {
        if (instance == null) {
            instance = new KeplerApiManager();
        }
        return instance;
    }

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter,
                                   OpenAppAction action) {
        action.onStatus(STATUS_NO_JD_APP, url);
    }
}
