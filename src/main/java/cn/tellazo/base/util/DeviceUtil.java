/*
 * Wraps several system services in static helpers that each take a Context and look the service up
 * again on every call. A missing service, an unknown package or an empty result becomes false, an
 * empty string or a no-op instead of an exception or null. appendUserAgent builds on
 * getVersionName, so the web view's agent names the app and its current version.
 */
package cn.tellazo.base.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.webkit.WebView;

/**
 * 设备信息：网络状态、设备id、版本号、已安装的应用、剪切板
 */
public class DeviceUtil {

    /**
     * 当前是否连着网络
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An unavailable connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        // A null active network means there is no network at all; isConnected also rules out one
        // that is still connecting.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 设备id（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, so callers get either the id or an empty string, never null.
        return id == null ? "" : id;
    }

    /**
     * 应用的版本名，取不到时为""
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks only for basic package info, which is enough for versionName; a null
            // versionName also maps to an empty string.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 手机上是否装了包名为packageName的应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters here; the returned PackageInfo is
            // discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 复制文字到剪切板
     */
    public static void setClipboardText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // "text" is only the clip's label; the new clip replaces whatever was on the primary
            // clipboard.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 剪切板上第一条的文字，没有时为""
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Checking hasPrimaryClip first lets an empty clipboard return an empty string without
        // fetching a clip.
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText turns a non-text item, such as a URI or an intent, into text, so the first
        // item is read whatever its kind; later items are ignored.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /**
     * 往webView的userAgent追加应用包名和版本号
     */
    public static void appendUserAgent(WebView webView, Activity activity) {
        if (webView == null || activity == null) {
            return;
        }
        String userAgent = webView.getSettings().getUserAgentString();
        // The suffix is a leading space, the package name, a slash and the version name; for
        // version 2.1, for example, it ends in "/2.1".
        String appAgent = " " + activity.getPackageName() + "/" + getVersionName(activity);
        // A null agent is treated as empty, so the suffix alone becomes the agent.
        if (userAgent == null) {
            userAgent = "";
        }
        // The contains check makes repeated calls on the same WebView add the suffix only once.
        if (!userAgent.contains(appAgent)) {
            webView.getSettings().setUserAgentString(userAgent + appAgent);
        }
    }
}
