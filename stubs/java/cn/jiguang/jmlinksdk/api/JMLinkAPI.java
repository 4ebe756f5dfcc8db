// Stand-in for the JMLink deep-link SDK (JMLinkAPI).
// router(uri) is local work: a link URI names its link key in the "mlinkkey" query parameter;
// the callback registered under that key gets the URI's query parameters and the URI, and a URI
// with no registered key goes to the default callback.
// checkYYB asks the JMLink server for a link saved before the app was installed; that server
// can't be had here, so no such link is found: the callback is told onFailed (on the main thread).
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class JMLinkAPI {
    private static final String KEY_PARAM = "mlinkkey";
    private static JMLinkAPI instance;

    private final Map<String, JMLinkCallback> callbacks = new HashMap<>();
    private JMLinkCallback defaultCallback;

    private JMLinkAPI() {
    }

    public static synchronized JMLinkAPI getInstance() {
        if (instance == null) {
            instance = new JMLinkAPI();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public void setDebugMode(boolean debug) {
    }

    public synchronized void registerDefault(JMLinkCallback callback) {
        defaultCallback = callback;
    }

    public synchronized void register(String key, JMLinkCallback callback) {
        callbacks.put(key, callback);
    }

    public synchronized void unregisterDefault() {
        defaultCallback = null;
    }

    public synchronized void unregister(String key) {
        callbacks.remove(key);
    }

    public void router(Uri uri) {
        if (uri == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        JMLinkCallback callback;
        synchronized (this) {
            String key = params.get(KEY_PARAM);
            callback = key != null ? callbacks.get(key) : null;
            if (callback == null) {
                callback = defaultCallback;
            }
        }
        if (callback != null) {
            callback.execute(params, uri);
        }
    }

    public void checkYYB(final YYBCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed();
            }
        });
    }
}
