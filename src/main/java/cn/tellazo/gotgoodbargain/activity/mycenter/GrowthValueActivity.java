/*
 * Shows the user's growth level. On creation it fetches the experience data once and parses it
 * into `MyGrowthBean`. It then fills the level image, a progress bar with labels at zero, midpoint
 * and maximum, and an HTML detail block in a web view. A custom `WebViewClient` sends links that
 * are not http(s), and http(s) links ending in .apk, to other apps through ACTION_VIEW; every
 * other link loads in the web view.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.base.util.WebViewConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.MyGrowthBean;

import com.google.gson.Gson;

public class GrowthValueActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.levelPic)
    ImageView levelPic;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.minTitle)
    TextView minTitle;
    @BindView(R.id.maxTitle)
    TextView maxTitle;
    @BindView(R.id.value1)
    TextView value1;
    @BindView(R.id.value2)
    TextView value2;
    @BindView(R.id.value3)
    TextView value3;

    @BindView(R.id.intro)
    WebView webView;
    @BindView(R.id.growthNum)
    TextView growthNum;

    /**
     * Holds the latest parsed response; written only in `loadGrowth`'s success callback.
     */
    private MyGrowthBean growthBean;

    private UniversalImageLoader imageLoader;

    private WebViewClient webViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_value);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);

        // The client is built before `applyWebSettings` so it is passed in there with the other
        // settings.
        webViewClient = new WebViewClient() {
            //如果不需要其他对点击链接事件的处理返回true，否则返回false
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (!(s.toLowerCase().startsWith("https://") || s.toLowerCase().startsWith("http://"))) {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                //如果是apk包，直接访问apk包方式跳转
                if (s.toLowerCase().endsWith(".apk")) {
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }

                // Every other http(s) link gets the default handling.
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Logs each page start under the tag "aaa".
                AppLogger.logError("aaa", "****** start load url = " + url);
            }
        };
        WebViewConfig.applyWebSettings(webView,webViewClient,this);

        imageLoader = new UniversalImageLoader();
        loadGrowth();
    }

    private void loadGrowth() {
        HttpUtils.post(this, AppConfig.myExpUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String s) {
                super.onSuccessData(s);
                Gson gson = new Gson();
                growthBean = gson.fromJson(s, MyGrowthBean.class);
                if (growthBean != null) {
                    imageLoader.displayImage(levelPic, growthBean.level_img);
                    // The maximum is set before the progress, because `ProgressBar` clamps
                    // progress to the current maximum. For example, with the default max of 100,
                    // setting progress 350 first would clamp it to 100.
                    progressBar.setMax(growthBean.exp_max);
                    growthNum.setText(String.valueOf(growthBean.user_exp));
                    progressBar.setProgress(growthBean.user_exp);
                    minTitle.setText(growthBean.level_min);
                    maxTitle.setText(growthBean.level_max);
                    // Labels the scale. value2 is `exp_max / 2` using integer division, which is
                    // the midpoint measured from zero, not from `exp_min`: for `exp_min` 200 and
                    // `exp_max` 999 it shows 499.
                    value1.setText(String.valueOf(growthBean.exp_min));
                    value3.setText(String.valueOf(growthBean.exp_max));
                    value2.setText(String.valueOf(growthBean.exp_max / 2));
                    // A null detail becomes an empty string before it is loaded.
                    WebViewConfig.loadHtml(webView, growthBean.user_exp_detail == null ? "" : growthBean.user_exp_detail);
                } else {
                    show("获取数据失败");
                }

            }
        }, null);
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
