/*
 * Hosts the five main tabs. A BaseViewPager with swiping turned off holds fragments from
 * HomePageFragment to MyCenterFragment, and each TextImageBubble selects one page by index.
 * onCreate builds the pages, then fetches settings; when that request completes it stores the
 * AppConfigBean in GotGoodBargainApplication.appConfig and rebuilds the pages. The activity also
 * takes registration-reward events from EventBus and a logout broadcast that clears user info and
 * restarts this activity. Half a second after each resume it checks the clipboard to open
 * SearchActivity, and it needs two back presses within one second to leave.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.SpUtil;
import cn.tellazo.base.util.StringUtil;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.login.RegisterActivity;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.fragment.GrowUpPageFragment;
import cn.tellazo.gotgoodbargain.fragment.HomePageFragment;
import cn.tellazo.gotgoodbargain.fragment.MyCenterFragment;
import cn.tellazo.gotgoodbargain.fragment.SendCirclePageFragment;
import cn.tellazo.gotgoodbargain.fragment.VIPPageFragment;
import cn.tellazo.gotgoodbargain.model.AppConfigBean;
import cn.tellazo.gotgoodbargain.model.EventBusEvents;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.norvelix.android.base.view.TextImageBubble;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.home)
    TextImageBubble home;
    @BindView(R.id.vip)
    TextImageBubble vip;
    @BindView(R.id.growth)
    TextImageBubble growth;
    @BindView(R.id.shequ)
    TextImageBubble shequ;
    @BindView(R.id.my)
    TextImageBubble my;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;
    private BaseFragmentAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private LogoutReceiver logoutReceiver;
    private String inviteCode;
    private AppConfigBean appConfig;
    /**
     * Guards the one-time part of initPages (receiver registration and invite-code redirect) and
     * tells onDestroy whether a receiver exists to unregister.
     */
    private boolean receiverRegistered = false;
    /**
     * Starting at 0 makes the first back press always count as more than one second after the
     * last.
     */
    private long lastBackPressTime = 0;

    /**
     * Indexes 0 to 4 map to the bubble and page in the order initPages adds the fragments. Any
     * other value does nothing, and index 4 does nothing unless isLogin() returns true.
     */
    public void selectTab(int position) {
        switch (position) {
            case 0:
                home.select(MainActivity.this, R.id.home);
                viewPager.setCurrentItem(0, false);
                break;
            case 1:
                vip.select(MainActivity.this, R.id.vip);
                viewPager.setCurrentItem(1, false);
                break;
            case 2:
                growth.select(MainActivity.this, R.id.growth);
                viewPager.setCurrentItem(2, false);
                break;
            case 3:
                shequ.select(MainActivity.this, R.id.shequ);
                viewPager.setCurrentItem(3, false);
                break;
            case 4:
                if (isLogin()) {
                    my.select(MainActivity.this, R.id.my);
                    viewPager.setCurrentItem(4, false);
                }
                break;
        }
    }

    /**
     * Uses the same index mapping as selectTab. Only the home tab also broadcasts
     * ACTION_CHANGE_TAB with position 0.
     */
    @OnClick({R.id.home, R.id.vip, R.id.growth, R.id.shequ, R.id.my})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.home:
                home.select(MainActivity.this, view.getId());
                viewPager.setCurrentItem(0, false);
                Intent i = new Intent("com.gotgoodbargain.action.ACTION_CHANGE_TAB");
                i.putExtra("position", 0);
                sendBroadcast(i);
                AppLogger.logError("aaa", "home tab clicked");
                break;
            case R.id.vip:
                vip.select(MainActivity.this, view.getId());
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.growth:
                growth.select(MainActivity.this, view.getId());
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.shequ:
                shequ.select(MainActivity.this, view.getId());
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.my:
                if (isLogin()) {
                    this.my.select(MainActivity.this, view.getId());
                    viewPager.setCurrentItem(4, false);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        // Needed for onRegistSuccess to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // initPages runs here and again in loadAppConfig's onComplete, so the fragments are
        // rebuilt; the logout receiver and the invite-code check run only on the first call.
        initPages();
        loadAppConfig();
        //冷启动，去获取登录记录
        if (isLogined() && GotGoodBargainApplication.getUserInfo() != null) {
            // On a cold start with a saved session, posts to loginRecordUrl with no parameters and
            // ignores the result.
            HttpUtils.post(this, AppConfig.loginRecordUrl, new JsonResponseHandler(), null);
        }
        //判断是否启动过app
        boolean berun = SpUtil.getBoolean2("launched");
        // The "launched" flag is written right after the dialog is shown, not when it is answered,
        // so the notice appears only until the first run stores it. The callback passed to
        // showLawInfo finishes this activity.
        if (!berun) {
            //没有启动,显示启动提示

            DialogHelper.showLawInfo(this, () -> finish());
            SpUtil.putBoolean("launched", true);
        }
    }

    /**
     * Writes body as UTF-8 bytes. Re-decoding those bytes as ISO8859_1 gives one char per byte,
     * and writeBytes writes each char's low byte back. For example, "é" becomes two UTF-8 bytes,
     * then two chars, then the same two bytes. An IOException is only printed.
     */
    private static void writeCityFile(String body) {
        try {
            RandomAccessFile raf = new RandomAccessFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "geihui" + "/cityNew.json", "rw");
            raf.writeBytes(new String(body.getBytes("utf-8"), "ISO8859_1"));

            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {

        super.onResume();
        //弹框判断剪切版的数据
        if (viewPager != null) {
            // Runs 500 ms after every resume. The pair given to the callback carries the search
            // type in first and the keyword in second.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkClipboardContent(pair -> {
                        Bundle bundle = new Bundle();
                        //搜索关键字
                        bundle.putString("keyword", (String) pair.second);
                        bundle.putString("type", (String) pair.first);
                        jumpActivity(SearchActivity.class, bundle, false);
                    });
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when initPages registered the receiver, and any exception from
        // unregisterReceiver is swallowed.
        if (receiverRegistered && logoutReceiver != null) {
            try {
                unregisterReceiver(logoutReceiver);
            } catch (Exception e) {

            }
        }
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    /**
     * The parsed settings are kept on this activity and on the application. onComplete then calls
     * initPages again, which replaces the fragment list and adapter with new instances.
     */
    private void loadAppConfig() {
        HttpUtils.post(this, AppConfig.settingUrl, new DialogResponseCallback(this) {
            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                appConfig = new Gson().fromJson(msg, AppConfigBean.class);
                GotGoodBargainApplication.appConfig = appConfig;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                initPages();
            }
        }, null);
    }

    /**
     * The order of fragments fixes the tab indexes used by selectTab and click.
     * setOffscreenPageLimit(4) keeps the other four pages alive alongside the current one.
     */
    private void initPages() {
        viewPager.setCanScroll(false);
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        fragments.add(HomePageFragment.newInstance());
        fragments.add(VIPPageFragment.newInstance());
        fragments.add(GrowUpPageFragment.newInstance());
        fragments.add(SendCirclePageFragment.newInstance());
        fragments.add(MyCenterFragment.newInstance());

        pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(4);
        if (!receiverRegistered) {
            logoutReceiver = new LogoutReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("cn.tellazo.coupon.action.ACTION_LOGOUT");
            registerReceiver(logoutReceiver, filter);
            receiverRegistered = true;
            //判断是否有邀请码
            inviteCode = SpUtil.getString2("inviteCode");

            if (!TextUtils.isEmpty(inviteCode)) {
                //跳转到注册动画千页
                Bundle bundle = new Bundle();
                bundle.putString("ivCode", inviteCode);
                jumpActivity(RegisterActivity.class, bundle, false);
            }
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. A positive amount shows the red-packet
     * dialog with the value passed through formatTwoDecimals; zero or less shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistSuccess(EventBusEvents.RegistSuccessEvent event) {
        if (event.money > 0) {
            //显示红包提示
            DialogHelper.showRedPacket(this, StringUtil.formatTwoDecimals(event.money), () -> {
            });
        }
    }

    /**
     * Registered in initPages for the logout action only. It clears the user info, finishes this
     * instance and starts a new MainActivity, so the new instance's initPages starts over.
     */
    class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "cn.tellazo.coupon.action.ACTION_LOGOUT":
                    //清楚用户信息
                    GotGoodBargainApplication.clearUserInfo();
                    finish();
                    jumpActivity(MainActivity.class, false);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first press, or any press more than 1000 ms after the last recorded one, only
        // records the time and shows the prompt. For example, presses at 5000 and 5600 ms exit on
        // the second, while presses at 5000 and 6200 ms just show the prompt again.
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showToast("再按一次退出程序");
        } else {
            super.onBackPressed();
        }

    }
}
