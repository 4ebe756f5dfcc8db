/*
 * Displays one finance report passed in as a FinaceReportBean.FinaceData argument. The total
 * income and the personal and fan earnings per platform go into text views, and each group's url
 * loads into its own WebView. initView configures both WebViews before lazyLoad fills the texts
 * and starts the page loads, so links followed in either view open in that same view.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.util.WebViewConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.FinaceReportBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;

public class FinaceReportFragment extends BaseLazyLoadFragment {

    private View rootView;

    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.myPddMoney)
    TextView myPddMoney;
    @BindView(R.id.myTbMoney)
    TextView myTbMoney;
    @BindView(R.id.myJdMoney)
    TextView myJdMoney;
    @BindView(R.id.fansPddMoney)
    TextView fansPddMoney;
    @BindView(R.id.fansTbMoney)
    TextView fansTbMoney;
    @BindView(R.id.fansJdMoney)
    TextView fansJdMoney;
    @BindView(R.id.myWebView)
    WebView myWebView;
    @BindView(R.id.fansWebView)
    WebView fansWebView;

    /**
     * Read back from the "bean" argument in onCreate. When it is absent, lazyLoad leaves every
     * view untouched.
     */
    private FinaceReportBean.FinaceData data;

    public FinaceReportFragment() {
    }

    public static FinaceReportFragment newInstance(FinaceReportBean.FinaceData data) {
        FinaceReportFragment fragment = new FinaceReportFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean",data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = (FinaceReportBean.FinaceData) getArguments().getSerializable("bean");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_finace_report, container, false);
        ButterKnife.bind(this,rootView);
        // Returning true after calling loadUrl keeps each followed link inside this WebView
        // instead of leaving it to the system.
        WebViewConfig.applyWebSettings(myWebView, new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                myWebView.loadUrl(url);
                return true;
            }
        }, getActivity());
        // The fans WebView gets the same rule, loading its own links in place.
        WebViewConfig.applyWebSettings(fansWebView, new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                fansWebView.loadUrl(url);
                return true;
            }
        }, getActivity());
        return rootView;
    }

    @Override
    public void lazyLoad() {
        // The my and fans sections are read without their own null checks, so any data object
        // passed in is expected to carry both.
        if (data != null){
            totalMoney.setText(data.sl_income);
            myPddMoney.setText(data.my.pdd);
            myTbMoney.setText(data.my.tb);
            myJdMoney.setText(data.my.jd);
            myWebView.loadUrl(data.my.url);
            fansPddMoney.setText(data.fans.pdd);
            fansTbMoney.setText(data.fans.tb);
            fansJdMoney.setText(data.fans.jd);
            fansWebView.loadUrl(data.fans.url);
        }
    }
}
