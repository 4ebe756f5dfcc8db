/*
 * Static helpers send GET, POST, multipart upload and file download requests through
 * com.lidroid.xutils and relay each outcome to a ResponseCallback or UploadCallback. Every request
 * method first checks DeviceUtil.isNetworkConnected and returns without sending when offline; all
 * but getWithoutParams also report onNoNetwork. postWithTimeout and upload pass caller params
 * through mergeParams, which adds device and login fields, then log a URL built by buildUrl with
 * the token removed. The ResponseCallback paths report start, then either onResponse or onFailure,
 * each followed by onComplete. md5, md5Digest and toHexString turn bytes into lowercase hex
 * digests.
 */
package cn.tellazo.base.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import cn.tellazo.base.callback.ResponseCallback;
import cn.tellazo.base.callback.UploadCallback;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.StringUtil;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;

import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.c_2;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.lidroid.xutils.d.b.b_2.a_2.GET;
import static com.lidroid.xutils.d.b.b_2.a_2.POST;

/**
 * HTTP请求客户端
 *
 */
public class HttpUtils {
    /**
     * Log tag for the connectivity and URL messages written by postWithTimeout and upload.
     */
    public static final String TAG = HttpUtils.class.getSimpleName();

    /**
     * Http Get请求
     *
     * @param url    地址
     * @param params 参数
     */
    public static void get(Context context, String url, final ResponseCallback callback, HashMap<String, String> params) {

        // The empty branch lets connected devices fall through to send; offline calls show a long
        // toast, call onNoNetwork and return, so onStart, onFailure and onComplete never fire on
        // this path.
        if (DeviceUtil.isNetworkConnected(context)) {       //有网络的状态下
        } else {
            Toast.makeText(context, "请打开网络！", Toast.LENGTH_LONG).show();
            callback.onNoNetwork();
            return;
        }

        // realUrl is built only for the log line; the params are attached to the request one by
        // one below.
        String realUrl = buildUrl(url, params);
        AppLogger.logError("url", realUrl);

        // 设置请求参数
        c_2 temp = new c_2();

        final c_2 requestParams =
                temp;
        // params may be null here, and no common fields are merged in, so GET requests carry only
        // the caller's own pairs.
        if (params != null) {
            for (String key : params.keySet()) {
                requestParams.d(key, params.get(key));
            }
        }

        com.lidroid.xutils.c_2 httpUtils = new com.lidroid.xutils.c_2();
        httpUtils.a(GET, url, requestParams,
                new d<String>() {
                    @Override
                    public void a() {
                        callback.onStart();
                    }

                    @Override
                    public void a(com.lidroid.xutils.d.d<String> stringResponseInfo) {
                        // The success override casts the response's a field to String and passes
                        // it to onResponse, then calls onComplete, so callers always see the body
                        // before completion.
                        String value = (String) stringResponseInfo.a;
                        AppLogger.logError("result", value);
                        callback.onResponse(value);
                        callback.onComplete();
                    }

                    @Override
                    public void a(com.lidroid.xutils.c.c_2 httpException, String s) {
                        // Failure drops the exception and maps every error to code -3 with a fixed
                        // message; the raw message s reaches only the log.
                        AppLogger.logError("请求失败:", s);
                        callback.onFailure("-3", "请求失败！");
                        callback.onComplete();
                    }
                }
        );
    }

    /**
     * Http Post请求
     *
     * @param url
     * @param params
     * @param timeout 超时时间
     */
    public static void postWithTimeout(Context context, String url, final ResponseCallback callback, HashMap<String, String> params, int timeout) {
        // Offline calls get onNoNetwork, then onFailure with code -2, then onComplete, so
        // onComplete still runs on this path, unlike in get and postForm.
        if (!DeviceUtil.isNetworkConnected(context)) { //没有网络的状态下
            AppLogger.logError(TAG, "isNetworkAvailable = false");
            ToastUtil.showToast("您的设备目前没有连接网络！");
            callback.onNoNetwork();
            callback.onFailure("-2", "网络连接失败，请查看网络连接");
            com.d.b.a_2.e("HttpPost***" + "url=" + url + "\n请求失败：网络连接失败，请查看网络连接");
            callback.onComplete();
            return;
        }

        c_2 requestParams = new c_2();
        // mergeParams copies the caller's params first and the common fields last, so a caller key
        // such as app_type is replaced; a caller token survives only when no user token is stored.
        Map<String, String> p0 = mergeParams(context, params);
        for (String key : p0.keySet()) {
            requestParams.d(key, p0.get(key));
        }
        // 日志中不输出用户token
        HashMap<String, String> logParams = new HashMap<>(p0);
        // Removing token from the copy keeps it out of the logged URL, while requestParams,
        // already filled, still carries it.
        logParams.remove("token");
        AppLogger.logError("url", "HttpPostRequest*** " + "url =" + buildUrl(url, logParams));

        com.lidroid.xutils.c_2 httpUtils = new com.lidroid.xutils.c_2();
        httpUtils.a(30000L);

        // A timeout of 0 or below, which post always passes, skips this call, so only positive
        // values are applied.
        if (timeout > 0) {
            httpUtils.d(timeout);
        }
        httpUtils.e(5);

        AppLogger.logError(TAG, "REQUEST URL = " + url);
        httpUtils.a(POST, url, requestParams,
                new d<String>() {
                    @Override
                    public void a() {
                        com.d.b.a_2.e("HttpPostRequest*** " + "开始请求[" + System.currentTimeMillis() + "]" + "" + " url=" + url);
                        callback.onStart();
                    }

                    @Override
                    public void a(com.lidroid.xutils.d.d<String> response) {
                        String r = response.a;
                        // The full body is logged with its length before onResponse and onComplete
                        // run.
                        com.d.b.a_2.e("HttpPostRequest*** " + "请求成功[" + System.currentTimeMillis() + "]" + " url=" + url + "--：结果：【size=" + r.length() + "】" + r);
                        callback.onResponse(r);
                        callback.onComplete();
                    }

                    @Override
                    public void a(com.lidroid.xutils.c.c_2 httpException, String msg) {
                        com.d.b.a_2.e("HttpPostRequest*** " + "请求失败[" + System.currentTimeMillis() + "]" + " url=" + url + "--错误信息：" + msg);
                        // Failure uses code -3 with a different user message than get; msg is only
                        // logged.
                        callback.onFailure("-3", "网络开小差啦，请重试呦。。。");
                        callback.onComplete();
                    }
                }
        );
    }

    /**
     * 上传图片
     *
     * @param url
     * @param callback
     * @param imgFiles
     * @param params
     */
    public static void upload(Context context, String url, final UploadCallback callback, ArrayList<File> imgFiles, HashMap<String, String> params) {

        if (DeviceUtil.isNetworkConnected(context)) {       //有网络的状态下
        } else {
            // Offline upload reports onNoNetwork, onFailure with a message only, then onComplete;
            // callback must be non-null on this path because it is not checked here.
            AppLogger.logError(TAG, "isNetworkAvailable = false");
            Toast.makeText(context, "您的设备目前没有连接网络！", Toast.LENGTH_SHORT).show();
            callback.onNoNetwork();
            callback.onFailure("网络连接失败，请查看网络连接");
            com.d.b.a_2.e("HttpPost***" + "url=" + url + "\n请求失败：网络连接失败，请查看网络连接");
            callback.onComplete();
            return;
        }

        c_2 r = new c_2();

        // index counts only files that exist, so part names stay consecutive: for [a, missing, b]
        // the parts are img1 and img2.
        int index = 0;
        if (imgFiles != null && imgFiles.size() > 0) {
            for (File f : imgFiles) {
                if (f.exists()) {
                    index += 1;
                    // Every part gets the content type image/jpg whatever the file's extension.
                    r.a("img" + index, f, "image/jpg");

                    AppLogger.logError("111", "img" + index + ":" + f.getPath() + "/" + f.getName());
                }
            }
        }

        // Text fields follow the image parts and include the merged common fields, token among
        // them when a user is logged in.
        Map<String, String> p = mergeParams(context, params);
        for (String key : p.keySet()) {
            r.d(key, p.get(key));
        }

        // 日志中不输出用户token
        HashMap<String, String> logParams = new HashMap<>(p);
        logParams.remove("token");
        AppLogger.logError("url", "HttpPostRequest*** " + "url =" + buildUrl(url, logParams));
        com.lidroid.xutils.c_2 httpUtils = new com.lidroid.xutils.c_2();
        httpUtils.e(5);
        httpUtils.a(POST, url, r,
                new d<String>() {
                    // Each override null-checks callback, so a null callback is tolerated once the
                    // request is sent; this one forwards cancellation to onCancel.
                    @Override
                    public void b() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }

                    @Override
                    public void a() {
                        com.d.b.a_2.e("HttpPostRequest*** " + "开始请求[" + System.currentTimeMillis() + "]" + " url=" + url);
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void a(long l, long l1, boolean b) {
                        com.d.b.a_2.e("HttpPostRequest*** " + "onLoading [" + System.currentTimeMillis() + "]" + " url=" + url + "--进度：" + l + "/" + l1);
                        if (callback != null) {
                            callback.onLoading(l, l1);
                        }
                    }

                    @Override
                    public void a(com.lidroid.xutils.c.c_2 httpException, String msg) {
                        // Failure passes the library's raw message straight to onFailure, and
                        // neither this nor the success override calls onComplete.
                        com.d.b.a_2.e("HttpPostRequest*** " + "请求失败[" + System.currentTimeMillis() + "]" + " url=" + url + "--错误信息：" + msg);
                        if (callback != null) {
                            callback.onFailure(msg);
                        }
                    }

                    @Override
                    public void a(com.lidroid.xutils.d.d<String> response) {
                        String res = response.a;
                        com.d.b.a_2.e("HttpPostRequest*** " + "请求成功[" + System.currentTimeMillis() + "]" + " url=" + url + "--：结果：【size=" + res.length() + "】" + response.a);
                        if (callback != null) {
                            // Success hands the body to onSuccess, not onResponse as the
                            // ResponseCallback paths do.
                            callback.onSuccess(response.a);
                        }
                    }
                }
        );
    }

    /**
     * Http Post请求
     *
     * @param url
     * @param params
     */
    public static void post(Context context, String url, final ResponseCallback callback, HashMap<String, String> params) {
        // Passing 0 means postWithTimeout skips its timeout call.
        postWithTimeout(context, url, callback, params, 0);
    }


    /**
     * 下载apk文件
     *
     * @param url
     */
    public static void downloadApk(Context context, String url, final ResponseCallback callback) {
        if (DeviceUtil.isNetworkConnected(context)) {       //有网络的状态下
        } else {
            // Offline downloads toast, call onNoNetwork and return without onError.
            Toast.makeText(context, "请打开网络！", Toast.LENGTH_LONG).show();
            callback.onNoNetwork();
            return;
        }
        // The file name is cut from url between the last slash and either the end or the '?' that
        // follows ".apk".
        int lastSlash = url.lastIndexOf("/");
        int len = url.length();

        String uri = url.toLowerCase();
        // With no ".apk?" lastIndexOf gives -1, so nameEnd becomes 3, which the next check sends
        // to the end because any URL with a scheme has its last slash past index 3.
        int nameEnd = uri.lastIndexOf(".apk?") + 4;
        // For .../App.APK?v=3 the search runs on the lowercased copy, nameEnd stops just before
        // '?', and the name keeps its case as App.APK; for .../app.apk or .../dl?id=7 the name
        // runs to the end, giving app.apk or dl?id=7.
        nameEnd = (uri.endsWith(".apk") || nameEnd <= lastSlash) ? len : nameEnd;

        String fileName = url.substring(lastSlash + 1, nameEnd);

        AppLogger.logError("apk下载地址", "apk名称: " + fileName);
        // imageDir is joined by plain concatenation, so it needs its own trailing separator.
        String apkPath = AppConfig.imageDir + fileName;

        com.lidroid.xutils.c_2 x = new com.lidroid.xutils.c_2();
        x.a(30000L);
        x.a(url, apkPath, false, false, new d<File>() {

            @Override
            public void a() {
                callback.onStart();
            }

            @Override
            public void a(long current, long total, boolean isUploading) {
                // Download progress is not forwarded to the callback; this override only calls the
                // superclass.
                super.a(current, total, isUploading);
            }

            @Override
            public void a(com.lidroid.xutils.d.d<File> responseInfo) {
                // Success reports the saved file's path through onWarning and failure goes to
                // onError; neither calls onComplete.
                callback.onWarning(responseInfo.a.getPath());
            }

            @Override
            public void a(com.lidroid.xutils.c.c_2 httpException, String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 以表单的形式发送数据
     *
     * @param url
     * @param params
     */
    public static void postForm(Context context, String url, final ResponseCallback callback, HashMap<String, String> params) {
        if (DeviceUtil.isNetworkConnected(context)) {       //有网络的状态下
        } else {
            Toast.makeText(context, "请打开网络！", Toast.LENGTH_LONG).show();
            callback.onNoNetwork();
            return;
        }
        c_2 requestParams = new c_2();

        // Only the caller's params are sent; no token or common fields are merged in, unlike post.
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                requestParams.d(key, params.get(key));
            }
        }
        com.lidroid.xutils.c_2 httpUtils = new com.lidroid.xutils.c_2();
        httpUtils.a(30000L);

        httpUtils.a(POST, url, requestParams,
                new d<String>() {
                    @Override
                    public void a() {
                        callback.onStart();
                    }

                    @Override
                    public void a(com.lidroid.xutils.d.d<String> stringResponseInfo) {
                        String value = (String) stringResponseInfo.a;
                        AppLogger.logError("result", value);
                        callback.onResponse(value);
                        callback.onComplete();
                    }

                    @Override
                    public void a(com.lidroid.xutils.c.c_2 httpException, String s) {
                        AppLogger.logError("请求失败:", s);
                        // Failure maps every error to code -3 with a fixed message, as get does.
                        callback.onFailure("-3", "请求失败！");
                        callback.onComplete();
                    }
                }
        );
    }

    public static void getWithoutParams(Context context, String url, final ResponseCallback callback) {
        // Offline calls return silently, so callers get no onNoNetwork, onFailure or onComplete.
        if (!DeviceUtil.isNetworkConnected(context)) { //没有网络的状态下
            return;
        }

        com.lidroid.xutils.c_2 httpUtils = new com.lidroid.xutils.c_2();
        httpUtils.a(30000L);

        // Sent with null params, so the URL must already hold any query string.
        httpUtils.a(GET, url, null,
                new d<String>() {
                    @Override
                    public void a() {
                        callback.onStart();
                    }

                    @Override
                    public void a(com.lidroid.xutils.d.d<String> stringResponseInfo) {
                        String value = (String) stringResponseInfo.a;
                        AppLogger.logError("result", value);
                        callback.onResponse(value);
                        callback.onComplete();
                    }

                    @Override
                    public void a(com.lidroid.xutils.c.c_2 httpException, String s) {
                        AppLogger.logError("请求失败:", s);
                        callback.onFailure("-3", "请求失败！");
                        callback.onComplete();
                    }
                }
        );
    }

    /**
     * 根据参数构建完整的url
     *
     * @param url
     * @param params
     * @return
     */
    public static String buildUrl(String url, HashMap<String, String> params) {
        // A null or empty url yields "" whatever params holds.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // With no params the url comes back unchanged.
        if (params == null || params.isEmpty()) {
            return url;
        }

        StringBuilder newUrl = new StringBuilder(url);
        int size = params.entrySet().size();
        if (size > 0) {
            // A url that already has a query gets '&', otherwise '?'.
            if (url.contains("?")) {
                newUrl.append('&');
            } else {
                newUrl.append('?');
            }
        }

        // Keys already in url's query are skipped, so the url's own value wins over params.
        Map<String, String> oldParams = StringUtil.parseQueryParams(url);

        // For a?x=1 with {x=9, y=2}: '&' is appended, x is skipped, y=2& is added and the trailing
        // '&' removed, giving a?x=1&y=2; if every key is skipped the delete removes the lone
        // separator, returning a?x=1. Keys and values are appended without URL encoding.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!oldParams.containsKey(entry.getKey())) {
                newUrl.append(entry.getKey());
                newUrl.append('=');
                newUrl.append(entry.getValue());
                newUrl.append('&');
            }
        }
        if (size > 0) {
            newUrl.deleteCharAt(newUrl.length() - 1);
        }

        return newUrl.toString();
    }

    /**
     * Builds the device and login fields added by mergeParams; token is present only when a user
     * is stored with a non-empty token.
     */
    private static HashMap<String, String> commonParams(Context context) {
        HashMap<String, String> leftHascMap = new HashMap<String, String>();

        UserInfoBean bean = GotGoodBargainApplication.getUserInfo();
        if (bean != null && !TextUtils.isEmpty(bean.token)) {
            leftHascMap.put("token", bean.token);  // 用户登录token
        }

        leftHascMap.put("app_type", "2");         // 平台类型
        leftHascMap.put("system_version", Build.VERSION.RELEASE);
        leftHascMap.put("device_id", DeviceUtil.getDeviceId(context));
        leftHascMap.put("model", Build.MANUFACTURER + "-" + Build.MODEL);
        leftHascMap.put("vsn", AppConfig.appVersion);

        return leftHascMap;
    }

    /**
     * Returns a new map and leaves params unchanged; a null params gives just the common fields.
     */
    public static HashMap<String, String> mergeParams(Context context, HashMap<String, String> params) {

        HashMap<String, String> leftHashMap = new HashMap<>();

        if (null != params) {
            leftHashMap.putAll(params);
        }
        leftHashMap.putAll(commonParams(context));

        List<Map.Entry<String, String>> entryList = new ArrayList<Map.Entry<String, String>>(leftHashMap.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> lhs, Map.Entry<String, String> rhs) {
                return lhs.getKey().compareTo(rhs.getKey());
            }
        });
        StringBuffer tempStr = new StringBuffer("");
        for (Map.Entry<String, String> stringStringEntry : entryList) {
            tempStr.append(stringStringEntry.getKey() + stringStringEntry.getValue());
        }

        return leftHashMap;
    }

    /**
     * getBytes uses the platform default charset, so non-ASCII input hashes by that encoding.
     */
    public static String md5(String string) {
        return md5Digest(string.getBytes());
    }

    public static String md5Digest(byte[] data) {
        // result stays null if the MD5 algorithm is unavailable, so callers may receive null.
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            // An empty separator gives the usual 32-character lowercase hex string for the 16-byte
            // digest.
            result = toHexString(digest.digest(), "");
        } catch (NoSuchAlgorithmException e) {

        }
        return result;
    }

    /**
     * @param data
     * @param separator 连接符
     * @return
     */
    public static String toHexString(byte[] data, String separator) {
        StringBuilder result = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff maps negative bytes into 0 to 255, so byte -1 becomes ff rather
            // than ffffffff.
            String hex = Integer.toHexString(0x000000ff & b);
            // Single-digit values get a leading zero, e.g. 10 becomes 0a, keeping two characters
            // per byte.
            if (hex.length() == 1) {
                result.append('0');
            }
            // The separator follows every byte including the last, so {1, 2} with ":" gives
            // 01:02:.
            result.append(hex).append(separator);
        }
        return result.toString();
    }

}
