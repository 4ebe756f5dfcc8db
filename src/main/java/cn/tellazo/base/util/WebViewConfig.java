/*
 * Static helpers that prepare a WebView. initWebView attaches a client, basic settings and
 * user-agent suffixes; applyWebSettings runs it first and then applies a longer list in which
 * later calls override earlier ones, so the last call for each setting decides its final state.
 * loadHtml escapes an HTML string and shows it. GotGoodBargainApplication.getContext() must
 * already be set, because the user-agent suffix reads the version name through it.
 */
package cn.tellazo.base.util;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;

public class WebViewConfig {

    /**
     * 配置webview
     */
    public static void applyWebSettings(WebView webView, WebViewClient webViewClient, Activity context) {
        // This runs first so the settings below override it; for example, initWebView turns zoom
        // support off and setSupportZoom(true) below turns it back on.
        initWebView(webView, webViewClient, context);
        webView.getSettings().setBuiltInZoomControls(false);//隐藏缩放按钮
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check; compatibility
            // mode lets an HTTPS page load some insecure subresources such as images.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.getSettings().setOffscreenPreRaster(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // As the last layout call, NORMAL replaces the SINGLE_COLUMN set above.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    /**
     * 初始化webview
     */
    public static void initWebView(WebView webView, WebViewClient mWebViewClient, Activity activity) {
        DeviceUtil.appendUserAgent(webView, activity);
        // A null client leaves whatever client the WebView already has in place.
        if (mWebViewClient != null) {
            webView.setWebViewClient(mWebViewClient);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        // This runs after DeviceUtil.appendUserAgent, so the suffix is added to whatever string
        // that call left.
        appendTellazoUserAgent(webView);
    }

    /**
     * 往userAgent追加应用标识和版本号
     */
    public static void appendTellazoUserAgent(WebView webView) {
        if (null != webView) {
            String userAgentString = webView.getSettings().getUserAgentString();
            String tellazoAgent = "; dankalcoupon/" + DeviceUtil.getVersionName(GotGoodBargainApplication.getContext());

            // The contains check stops repeated calls from stacking the suffix: with version name
            // 2.1.2, the first call appends "; dankalcoupon/2.1.2" and later calls find it and do
            // nothing.
            if (!userAgentString.contains(tellazoAgent)) {
                webView.getSettings().setUserAgentString(userAgentString + tellazoAgent);
            }
        }
    }

    /**
     * 显示一段HTML：charset 随 mime type 给出；encoding 为 null 时 loadData 把数据当作 URL 读，
     * 所以 '%' 和 '#' 先转义，null 原样交给 loadData
     */
    public static void loadHtml(WebView webView, String html) {
        // For example, "100% #1" is passed as "100%25 %231".
        webView.loadData(html == null ? null : html.replace("%", "%25").replace("#", "%23"), "text/html; charset=UTF-8", null);
    }
}
