/*
 * Loads an authorization page from the "url" extra in a WebView and handles the JSON result that
 * the page sends through the "androidJS" bridge. A success with a click_url runs
 * ensureTaobaoLogin, which opens that URL through openTaobaoPage and closes this screen. An Alibc
 * login comes first when the checked app is installed and not logged in. Other results go back or
 * offer a reload through a dialog. Bridge calls arrive off the UI thread, so they post Runnables
 * to the WebView. Link clicks are filtered: non-http schemes and .apk links open by intent, and
 * URLs that match the config's goods-id rules open GoodsDetailActivity.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.WebViewConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.AppConfigBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.JSCallBackBean;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;

public class TaobaoAuthWebViewActivity extends BaseAppCompatActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_titleBarText)
    TextView title;

    /**
     * content acts only as a flag: when non-empty it lets setup run without url and keeps the
     * intent title instead of the page title.
     */
    private String url, pageTitle, content;
    private WebViewClient pageClient;
    private WebChromeClient chromeClient;
    private AppConfigBean appConfig;

    private boolean showRefreshAndCloseBtn = false;

    /**
     * Written on the bridge thread and read by authorizedTask on the UI thread after the 100 ms
     * post.
     */
    private String clickUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);

        pageTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(pageTitle)) {
            title.setText(pageTitle);
        }
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");
        showRefreshAndCloseBtn = getIntent().getBooleanExtra("showRefreshAndCloseBtn", false);

        // Application-wide config that may be null; extractGoodsId checks for that.
        appConfig = GotGoodBargainApplication.appConfig;
        // With neither extra set, no clients, bridge or load are set up and the WebView stays
        // empty.
        if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(content)) {
            chromeClient = new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    progressBar.setProgress(newProgress);
                    // The bar shows below 100 and hides at 100; for example, progress 60 is
                    // visible and 100 is invisible.
                    progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.INVISIBLE);
                }
            };

            pageClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Schemes other than http and https go to the system by intent. A missing
                    // handler throws inside the try and is only logged, and returning true keeps
                    // the WebView from loading the URL.
                    if (!url.toLowerCase().startsWith("https://") && !url.toLowerCase().startsWith("http://")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            TaobaoAuthWebViewActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // APK links go to the system viewer instead of loading in the page.
                    if (url.toLowerCase().endsWith(".apk")) {
                        Uri URI = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, URI);
                        TaobaoAuthWebViewActivity.this.startActivity(intent);
                        return true;
                    }
                    // A URL that matches a goods-id rule opens the native detail screen with type
                    // "tb", and the WebView stays on its current page.
                    String id = extractGoodsId(url);
                    if (!TextUtils.isEmpty(id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("type", "tb");
                        jumpActivity(GoodsDetailActivity.class, bundle, false);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    AppLogger.logError("aaa", "****** start load url = " + url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (TextUtils.isEmpty(content)) {
                        // The page title replaces the intent title only when no content extra was
                        // given.
                        title.setText(webView.getTitle());
                    }
                }
            };
            // Exposes JsBridge to page scripts as androidJS. It is added before the load below so
            // that the first page can already call it.
            webView.addJavascriptInterface(new JsBridge(), "androidJS");
            WebViewConfig.applyWebSettings(webView, pageClient, this);
            GotGoodBargainApplication.openTaobaoPage(this, url, true, webView, pageClient, chromeClient);
        }
    }

    @OnClick({R.id.iv_back, R.id.closeBtn, R.id.refreshBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Title-bar back steps through WebView history first and leaves only when there is
                // none; closeBtn leaves at once.
                if (webView.canGoBack()) {
                    webView.stopLoading();
                    webView.goBack();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.closeBtn:
                webView.stopLoading();
                onBackPressed();
                break;
            case R.id.refreshBtn:
                webView.reload();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back mirrors iv_back, and returning true consumes the event so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView.stopLoading();
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * JavaScript calls these methods on a WebView background thread, so every UI effect is posted
     * to webView or run with runOnUiThread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void objectcSelector(String str) {
            AppLogger.logError("aaa", "&&&&&&&&&& Referer = " + str);
            if (!TextUtils.isEmpty(str)) {
                Gson gson = new Gson();
                JSCallBackBean bean = gson.fromJson(str, JSCallBackBean.class);
                if (bean.status.equals("200")) {
                    AppLogger.logError("aaa", "&&&&&&&&&& 200 = " + str);
                    if (!TextUtils.isEmpty(bean.data.click_url)) {
                        clickUrl = bean.data.click_url;
                        // The 100 ms post moves the login and open steps onto the UI thread after
                        // clickUrl has been set.
                        webView.postDelayed(authorizedTask, 100);
                    } else {
                        webView.postDelayed(goBackTask, 100);
                    }
                } else {
                    AppLogger.logError("aaa", "&&&&&&&&&& ！=200 = " + str);
                    DialogHelper.showTaobaoAuthFailure(TaobaoAuthWebViewActivity.this, bean.info,
                            () -> {
                                webView.postDelayed(goBackTask, 100);
                            },
                            () -> {
                                webView.postDelayed(loadUrlTask, 100);
                            });
                }
            }
        }

        @JavascriptInterface
        public void jump(String jumpStr) {
            AppLogger.logError("aaa", "&&&&&&&&&& jump json = " + jumpStr);
            if (!TextUtils.isEmpty(jumpStr)) {
                Gson gson = new Gson();
                // The parsed bean is routed on the UI thread; a null parse result is ignored.
                HotPointBean jumpBean = gson.fromJson(jumpStr, HotPointBean.class);
                if (null != jumpBean) {
                    runOnUiThread(() -> {
                        HotPointRouter.openHotPoint(TaobaoAuthWebViewActivity.this, jumpBean);
                    });
                }
            }
        }

    }

    /**
     * Reloads the original url rather than the current page; the failure dialog's retry action
     * uses it.
     */
    private Runnable loadUrlTask = new Runnable() {
        @Override
        public void run() {
            webView.loadUrl(url);
        }
    };

    private Runnable goBackTask = new Runnable() {
        @Override
        public void run() {
            onBackPressed();
        }
    };

    /**
     * Reads clickUrl when it runs, so a bridge call that overwrites the field before then changes
     * the target.
     */
    private Runnable authorizedTask = new Runnable() {
        @Override
        public void run() {
            ensureTaobaoLogin(clickUrl);
        }
    };

    /**
     * Login is required only when the package checked here is installed and the Alibc session is
     * not logged in. If the app is missing or already logged in, the URL opens straight away. A
     * failed login shows a message and leaves this screen open.
     */
    private void ensureTaobaoLogin(String clickUrl) {
        if (DeviceUtil.isPackageInstalled(this, "com.taobao.taobao")) {
            if (AlibcLogin.getInstance().isLogin()) {
                handleAuthUrl(clickUrl);
            } else {
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String nickname) {
                        handleAuthUrl(clickUrl);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //登录失败
                        show("淘宝登录失败");
                    }
                });
            }
        } else {
            handleAuthUrl(clickUrl);
        }
    }

    private void handleAuthUrl(String clickUrl) {
        // Opens clickUrl, then closes this screen so the auth page is not returned to.
        GotGoodBargainApplication.openTaobaoPage(this, clickUrl, false);
        onBackPressed();
    }


    /**
     * Returns the value of the first query parameter named by a rule's need_parse_key. A rule is
     * checked only when one of its url_contain_key entries appears in the URL. Example: a rule
     * with key "id" and contain key "item.htm", on a URL containing item.htm with the query
     * a=1&id=42, gives "42". Returns null with no config, no match or a malformed URL.
     */
    private String extractGoodsId(String url) {
        if (null != appConfig && null != appConfig.check_goodsId_rules) {
            for (AppConfigBean.CheckGoodsIdRules check_goodsId_rule : appConfig.check_goodsId_rules) {
                if (!TextUtils.isEmpty(check_goodsId_rule.need_parse_key)) {
                    for (String key : check_goodsId_rule.url_contain_key) {
                        if (url.contains(key)) {
                            try {
                                String query = new URL(url).getQuery();
                                String[] params = query == null ? new String[0] : query.split("&");
                                for (String p : params) {
                                    if (p.startsWith(check_goodsId_rule.need_parse_key + "=")) {
                                        // lastIndexOf keeps only the text after the final '=', so
                                        // the parameter id=a=b yields "b".
                                        return p.substring(p.lastIndexOf("=") + 1);
                                    }
                                }
                            } catch (MalformedURLException e) {
                                // A malformed URL ends the whole search at once instead of trying
                                // further rules.
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
