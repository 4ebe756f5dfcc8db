package cn.tellazo.gotgoodbargain.activity;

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
import cn.tellazo.base.util.WebViewConfig;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import com.google.gson.Gson;

/**
 * One expert article. The list cells pass the article "id" and its h5 page as "url"; the page (which
 * already names the article) is shown in a web view, and a link the page sends through the "androidJS" bridge opens like any
 * other hot point.
 */
public class DaRenSayDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_da_ren_say_detail);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);

        url = getIntent().getStringExtra("url");

        WebViewClient pageClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The article page names itself, so its title becomes the screen title.
                title.setText(webView.getTitle());
            }
        };
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // Shown while loading and hidden once progress reaches 100; INVISIBLE rather than
                // GONE keeps the layout from shifting.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // The bridge is registered before the page loads, so the page's scripts can call
        // androidJS.jump as soon as they run.
        webView.addJavascriptInterface(new JsBridge(), "androidJS");
        WebViewConfig.applyWebSettings(webView, pageClient, this);
        // A cell without an h5 page leaves the screen blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick({R.id.iv_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back in the title bar behaves like the hardware back key in onKeyDown: web
                // history first, then the screen.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the article's own pages first.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.stopLoading();
        super.onDestroy();
    }

    public class JsBridge {

        /**
         * The page sends a hot point as JSON (e.g. a goods in the article) and it opens on the UI
         * thread.
         */
        @JavascriptInterface
        public void jump(String jumpStr) {
            // Called on a WebView background thread, not the UI thread; an empty string or a null
            // parse result does nothing.
            if (!TextUtils.isEmpty(jumpStr)) {
                HotPointBean jumpBean = new Gson().fromJson(jumpStr, HotPointBean.class);
                if (jumpBean != null) {
                    // Opening a hot point touches views and starts screens, so it is posted to the
                    // UI thread.
                    runOnUiThread(() -> HotPointRouter.openHotPoint(DaRenSayDetailActivity.this, jumpBean));
                }
            }
        }
    }
}
