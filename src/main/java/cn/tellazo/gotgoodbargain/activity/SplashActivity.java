/*
 * Shows a full-screen splash once the storage permission request finishes, then either hands a
 * launch URI to the JMLink SDK or waits and sends the user to MainActivity. startSplashFlow
 * creates the SplashHandler before it registers the link callbacks, and the timed steps run as
 * handler messages. Message 2 routes the launch URI after 100 ms. Message 1 carries a HotPointBean
 * parsed by the "beiked" callback. Message 0 fires after delayMillis and runs the YYB check. The
 * default callback only stores an invite code in SpUtil, and onDestroy unregisters both callbacks.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.SpUtil;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkCallback;
import cn.jiguang.jmlinksdk.api.YYBCallback;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class SplashActivity extends BaseAppCompatActivity {

    /**
     * Created in startSplashFlow, so it stays null until the permission callback runs; the
     * "beiked" callback posts its message here.
     */
    private SplashHandler handler;
    /**
     * Delay before message 0 is sent: 2 * 1000 = 2000 ms.
     */
    private int delayMillis = 2 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means the app's task already existed, so the splash
        // finishes before it sets any window flags, content or permission request.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //隐藏标题栏和状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature only takes effect before content is set, which is why the two
        // window calls above come first.
        setContentView(R.layout.activity_splash);
        // The lambda ignores allPermissionsGranted, so the splash flow starts whether or not the
        // permission is granted.
        requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                20012, "需要访问存储设备，请授予该权限。", (allPermissionsGranted)->{
                    startSplashFlow();
                });
    }

    private void startSplashFlow() {
        // The handler must exist before registerMagicWindow, because the "beiked" callback sends
        // its message to it.
        handler = new SplashHandler();
        registerMagicWindow(this);
        // A launch URI skips the 2-second wait: message 2 fires after 100 ms. Otherwise only the
        // timeout message is queued.
        if (null != getIntent().getData()) {//通过移动魔窗跳转到首页
            handler.sendEmptyMessageDelayed(2, 100);
        }else {
            scheduleTimeout();
        }
    }

    //魔窗
    private void registerMagicWindow(Context context) {
        AppLogger.logError(TAG, "***********mw  registerMagicWindow");
        // Reads the "json" query parameter, URL-decodes it as UTF-8 and parses a HotPointBean. It
        // never posts to the handler; it only saves href as "inviteCode" when link_type is "3" and
        // href is non-empty. An empty parameter returns early.
        JMLinkAPI.getInstance().registerDefault(new JMLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri) {
                AppLogger.logError(TAG, "***********mw execute = " + uri.toString());
                String jsonStr = uri.getQueryParameter("json");
                if (TextUtils.isEmpty(jsonStr)) {
                    return;
                }
                try {
                    String decodeJsonStr = URLDecoder.decode(jsonStr, "utf-8");
                    Gson gson = new Gson();
                    HotPointBean bean = gson.fromJson(decodeJsonStr, HotPointBean.class);
                    if (null != bean) {
                        if (!TextUtils.isEmpty(bean.link_type) && bean.link_type.equals("3")
                                && !TextUtils.isEmpty(bean.href)) {
                            //邀请码
                            SpUtil.putString("inviteCode", bean.href);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        // Unlike the default callback, this one parses json without URL-decoding it, marks the
        // bean openByMW and sends it as message 1 after 100 ms, which leads to jumpToTarget.
        JMLinkAPI.getInstance().register("beiked", new JMLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri) {
                String jsonStr = uri.getQueryParameter("json");
                AppLogger.logError(TAG, "***********mw json = " + jsonStr);
                if (!TextUtils.isEmpty(jsonStr)) {
                    Gson gson = new Gson();
                    HotPointBean bean = gson.fromJson(jsonStr, HotPointBean.class);
                    if (null != bean) {
                        bean.openByMW = true;
                        AppLogger.logError(TAG, "***********mw jumpBean != null ");
                        Message message = new Message();
                        message.obj = bean;
                        message.what = 1;
                        handler.sendMessageDelayed(message, 100);
                    }
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest launch, and message 2 reads the URI
        // from it.
        setIntent(intent);
        Uri data = intent.getData();
        if (null != data) {//通过移动魔窗跳转到首页
            JMLinkAPI.getInstance().router(data);
        }else {
            // Without data the YYB check decides: only onFailed leads to MainActivity, and
            // onSuccess does nothing here.
            JMLinkAPI.getInstance().checkYYB(new YYBCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed() {
                    goHomeActivity();
                }
            });
        }
    }

    private void scheduleTimeout() {
        // Message 0 carries no obj; after delayMillis it only runs the YYB check.
        handler.sendEmptyMessageDelayed(0, delayMillis);
    }

    private void jumpToTarget(HotPointBean bean) {
        AppLogger.logError(TAG, "***********mw jumpToTarget bean = " + bean.toString());
        // Same invite-code rule as the default callback, except that href is stored here even when
        // it is empty.
        if (!TextUtils.isEmpty(bean.link_type) && bean.link_type.equals("3")) {
            SpUtil.putString("inviteCode", bean.href);
        }
        // Passes FLAG_ACTIVITY_CLEAR_TASK to jumpActivity and then finishes the splash;
        // goHomeActivity does the same without reading a bean.
        jumpActivity(MainActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK, false);
        finish();
    }

    private void goHomeActivity() {
        AppLogger.logError(TAG, "***********mw goHomeActivity");
        jumpActivity(MainActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK, false);
        finish();
    }

    /**
     * Created with no looper argument on the main thread in startSplashFlow, so messages are
     * handled there and may touch the UI. Each what value is tested separately, and only 0, 1 and
     * 2 are acted on.
     */
    class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {//无拉起
                AppLogger.logError(TAG, "***********mw msg.what == 0");
                HotPointBean jumpBean = (HotPointBean) msg.obj;
                JMLinkAPI.getInstance().checkYYB(new YYBCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed() {
                        goHomeActivity();
                    }
                });
            }
            if (msg.what == 1) {//正常魔窗拉起
                AppLogger.logError(TAG, "***********mw msg.what == 1");
                HotPointBean jumpBean = (HotPointBean) msg.obj;
                jumpToTarget(jumpBean);
            }
            if (msg.what == 2) {//通过移动魔窗跳转到首页
                AppLogger.logError(TAG, "***********mw msg.what == 2");
                // Reads the current intent, which onNewIntent may have replaced, and finishes
                // without opening MainActivity itself.
                Uri uri = getIntent().getData();
                JMLinkAPI.getInstance().router(uri);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both registrations made in registerMagicWindow.
        JMLinkAPI.getInstance().unregisterDefault();
        JMLinkAPI.getInstance().unregister("beiked");
    }

    /**
     * Empty body, so back presses are ignored while the splash is showing.
     */
    @Override
    public void onBackPressed(){}

}
