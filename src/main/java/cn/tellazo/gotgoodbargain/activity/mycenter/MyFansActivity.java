/*
 * Shows the user's fan summary and links to fan and order screens. `onCreate` styles the title and
 * status bar and posts to the fans index endpoint with no parameters. The response is parsed by
 * Gson into `MyFansPageBean`, kept in `pageData`, and drawn by `showFansData`; a null result shows
 * an error message instead. Most buttons open `FansOrderMainActivity` with a title plus optional
 * "cate", "level" or "time" extras that pick which fans it lists.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.MyFansPageBean;

import com.norvelix.android.base.view.CircleImageView;
import com.google.gson.Gson;

public class MyFansActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.userImg)
    CircleImageView userImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_titleBarText)
    TextView titleBarText;
    @BindView(R.id.allNum)
    TextView allNum;
    @BindView(R.id.directNum)
    TextView directNum;
    @BindView(R.id.oparetorNun)
    TextView oparetorNun;
    @BindView(R.id.recommendNum)
    TextView recommendNum;
    @BindView(R.id.todayNum)
    TextView todayNum;
    @BindView(R.id.yesterdayNum)
    TextView yesterdayNum;
    @BindView(R.id.ivCode)
    TextView ivCode;

    private UniversalImageLoader imageLoader;
    /**
     * Null until the request succeeds; `showFansData` is only called once it is non-null.
     */
    private MyFansPageBean pageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        titleBarText.setText("我的粉丝");
        setStatusBarColor(this, R.color.colorff2424);
        setAndroidNativeLightStatusBar(this, true);
        imageLoader = new UniversalImageLoader();
        loadFansPage();
    }

    private void loadFansPage() {
        HttpUtils.post(this, AppConfig.myFansIndexUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String responseString) {
                super.onSuccessData(responseString);
                // Gson returns null for an empty body, which leads to the error branch below.
                pageData = new Gson().fromJson(responseString, MyFansPageBean.class);
                if (pageData != null) {
                    showFansData();
                } else {
                    show("获取数据失败");
                }
            }
        }, null);
    }

    private void showFansData() {
        // The profile block is filled only when `puser` is present, but the counts below are set
        // either way.
        if (pageData.puser != null) {
            imageLoader.displayImage(userImg, pageData.puser.headimg);
            name.setText(pageData.puser.nickname);
            phone.setText(pageData.puser.show_phone);
            ivCode.setText("邀请码：" + pageData.puser.iv_code);
        }
        // Note the mapping: count1 all, count2 direct, count3 recommended, count4 today, count5
        // yesterday, and count6 to the operator field.
        allNum.setText(pageData.count1);
        directNum.setText(pageData.count2);
        recommendNum.setText(pageData.count3);
        todayNum.setText(pageData.count4);
        yesterdayNum.setText(pageData.count5);
        oparetorNun.setText(pageData.count6);
    }

    @OnClick({R.id.iv_back,R.id.redPackageBtn, R.id.orderBtn, R.id.allBtn, R.id.directBtn, R.id.oparatorBtn, R.id.recommendBtn, R.id.todayBtn, R.id.yesterdayBtn,R.id.guideBtn})
    public void click(View view) {
        // One Bundle per click, filled only by the branches that need extras; back and red-package
        // ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.guideBtn:
                bundle.putString("title", "爆粉指南");
                // The URL is built by appending "type=bfzn" directly to `richIndexUrl`, so that
                // base must already end where a query parameter can follow.
                bundle.putString("url", AppConfig.richIndexUrl + "type=bfzn");
                jumpActivity(WebViewActivity.class, bundle,false);
                break;
            case R.id.redPackageBtn:
                jumpActivity(RedPackageActivity.class, true);
                break;
            case R.id.orderBtn:
                bundle.putString("type", "2");
                jumpActivity(MainOrderActivity.class, bundle, true);
                break;
            case R.id.allBtn:
                bundle.putString("title", "全部粉丝");
                // No "cate", "level" or "time" extra is passed here, unlike the filtered buttons
                // below.
                jumpActivity(FansOrderMainActivity.class, bundle, true);
                break;
            case R.id.directBtn:
                bundle.putString("title", "直邀粉丝");
                bundle.putString("cate", "2");
                jumpActivity(FansOrderMainActivity.class, bundle, true);
                break;
            case R.id.oparatorBtn:
                bundle.putString("title", "直邀运营");
                // Same "cate" as direct fans; the added "level" "2" is what sets this list apart.
                bundle.putString("cate", "2");
                bundle.putString("level", "2");
                jumpActivity(FansOrderMainActivity.class, bundle, true);
                break;
            case R.id.recommendBtn:
                bundle.putString("title", "推荐粉丝");
                bundle.putString("cate", "3");
                jumpActivity(FansOrderMainActivity.class, bundle, true);
                break;
            case R.id.todayBtn:
                bundle.putString("title", "今日人数");
                // "time" "1" goes with the today title and "2" with the yesterday title.
                bundle.putString("time", "1");
                jumpActivity(FansOrderMainActivity.class, bundle, true);
                break;
            case R.id.yesterdayBtn:
                bundle.putString("title", "昨日人数");
                bundle.putString("time", "2");
                jumpActivity(FansOrderMainActivity.class, bundle, true);
                break;
        }
    }
}
