/*
 * Supplies a base activity that other activities in this code extend: lifecycle hooks forward to
 * PushAgent, Session and MobclickAgent, toast helpers and a typed view lookup sit beside a family
 * of jumpActivity methods that start a screen, optionally only after a login check. That check,
 * isLogin, reads the application's stored user and token, and opens LoginActivity itself when
 * there is none, so a guarded jump starts either the target or the login screen, never both.
 * Permission requests go through EasyPermissions, with one pending callback and request code held
 * in fields until the result arrives. Touches outside a focused EditText hide the soft keyboard.
 */
package cn.tellazo.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.interfaces.UiHandler;
import cn.tellazo.base.interfaces.PermissionCallback;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.activity.LoginActivity;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;
import cn.magicwindow.Session;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:app父类
 */
public class BaseAppCompatActivity extends AppCompatActivity implements ActivityNavigator, UiHandler, EasyPermissions.PermissionCallbacks {
    /**
     * Resolved per instance, so each subclass logs under its own simple name.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Created lazily by postRunnable and stays null until a runnable is first posted.
     */
    private Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session and MobclickAgent are paired with the matching calls in onPause; a subclass that
        // overrides either method must still call super to keep the pair balanced.
        Session.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Session.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void show(String info) {
        ToastUtil.showToast(info);
    }

    @Override
    public void show(int id) {
        // Resolves the string resource and reuses the text overload, so both paths show the same
        // toast.
        show(getResources().getString(id));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public final <E extends View> E getView(int id) {
        try {
            // The cast is unchecked: E is inferred from the caller's assignment, and an id with no
            // matching view yields null rather than an exception.
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            AppLogger.logError("getView error", "Could not cast View to concrete class.");
            throw ex;
        }
    }

    @Override
    public void jumpActivity(Class<? extends Activity> act, boolean logined) {
        // When logined is true the target starts only if isLogin succeeds; otherwise isLogin has
        // already opened LoginActivity and the requested screen is dropped, not queued.
        if (logined) {
            boolean isLogined = isLogin();
            if (isLogined) {
                startActivity(new Intent(this, act));
            }
        } else {
            startActivity(new Intent(this, act));
        }
    }

    @Override
    public void jumpActivity(Class<? extends Activity> act, int flag, boolean logined) {
        if (logined) {
            boolean isLogined = isLogin();

            if (isLogined) {
                Intent intent = new Intent(this, act);
                // setFlags replaces any flags already on the Intent rather than adding to them.
                intent.setFlags(flag);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, act);
            intent.setFlags(flag);
            startActivity(intent);
        }
    }


    @Override
    public void jumpActivityForResult(Class<? extends Activity> act,
                                      int requestCode, boolean login) {
        if (login) {
            boolean isLogined = isLogin();
            if (isLogined) {
                startActivityForResult(new Intent(this, act), requestCode);
            }
        } else {
            startActivityForResult(new Intent(this, act), requestCode);
        }
    }

    @Override
    public void jumpActivityForResult(Class<? extends Activity> act, Bundle bundle, int requestCode, boolean login) {
        if (login) {
            boolean isLogined = isLogin();
            if (isLogined) {
                Intent intent = new Intent(this, act);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCode);
            }
        } else {
            Intent intent = new Intent(this, act);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void jumpActivity(Class<? extends Activity> act, Bundle bundle, boolean login) {
        if (login) {
            boolean isLogined = isLogin();
            if (isLogined) {
                Intent intent = new Intent(this, act);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, act);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void jumpActivity(Class<? extends Activity> act, Bundle bundle, int flag, boolean login) {
        if (login) {
            boolean isLogined = isLogin();

            if (isLogined) {
                Intent intent = new Intent(this, act);
                intent.putExtras(bundle);
                intent.setFlags(flag);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, act);
            intent.putExtras(bundle);
            intent.setFlags(flag);
            startActivity(intent);
        }
    }

    @Override
    public void jumpActivity(Intent intent, boolean login) {
        if (login) {
            boolean isLogined = isLogin();
            if (isLogined) {
                // The caller's Intent is started as given, so its own extras and flags are kept.
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean isLogined() {
        UserInfoBean user = GotGoodBargainApplication.getUserInfo();
        // A user object alone is not enough: the token must be non-null and non-empty, so a stored
        // user with an empty token counts as logged out.
        return user != null && !TextUtils.isEmpty(user.token);
    }

    /**
     * Unlike isLogined, this has a side effect: when logged out it opens LoginActivity, with no
     * login check of its own so it cannot loop, and then returns false.
     */
    public boolean isLogin() {
        boolean logined = isLogined();
        if (!logined) {

            jumpActivity(LoginActivity.class, false);
        }
        return logined;
    }

    @Override
    public void doJump(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void doCloseCurrentPage() {
        finish();
    }

    @Override
    public void doSendBroadcast(Intent intent) {
        sendBroadcast(intent);
    }


    @Override
    public void postRunnable(Runnable runnable) {
        if (runnable != null) {
            // new Handler() binds to the looper of the thread making the first call, so later
            // posts run on that thread; from the main thread that means after the current message
            // finishes.
            if (handler == null)
                handler = new Handler();
            handler.post(runnable);
        }
    }

    /**
     * Only one request is tracked at a time; a second requestPermissions call before the first
     * result arrives overwrites both fields.
     */
    private PermissionCallback permissionRequestCallback;
    private int permissionRequestCode;

    public void requestPermissions(@NonNull String[] permission, @NonNull int requestCode, @NonNull String rationale, PermissionCallback callback) {
        // The callback and code are stored before the check so that onPermissionsGranted can
        // report them once the system dialog returns.
        this.permissionRequestCallback = callback;
        this.permissionRequestCode = requestCode;
        // If every permission is already held, the callback fires at once and synchronously, and
        // no system dialog appears.
        if (EasyPermissions.hasPermissions(this, permission)) {
            AppLogger.logError("aaa", "************hasPermissions");
            if (permissionRequestCallback != null) {
                permissionRequestCallback.hasGotPermissions(requestCode);
            }
        } else {
            AppLogger.logError("aaa", "************has NO Permissions");
            EasyPermissions.requestPermissions(this, rationale, requestCode, permission);
        }
    }

    /*
    * 接收请求权限的回调结果
    * */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what turns the raw result into onPermissionsGranted or
        // onPermissionsDenied calls on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (permissionRequestCallback != null) {
            // Reports the code stored by requestPermissions, not the requestCode argument.
            permissionRequestCallback.hasGotPermissions(permissionRequestCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial opens an AppSettingsDialog and permissionRequestCallback is not called, so
        // callers hear only about grants.
        new AppSettingsDialog.Builder(this).a("权限已经被您拒绝").b("如果不打开权限则app可能有部分功能无法正常使用,点击确定去打开权限").f(requestCode).build().a();
    }

    /**
     * 改变状态栏颜色 API>=21时生效
     *
     * @param activity
     * @param colorId
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        // Below API 21 the call does nothing. Translucent status must be cleared and system bar
        // background drawing enabled for the status bar color to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }

    /**
     * 设置状态栏黑色字体图标，
     * 如果主页部分页面白色 部分页面黑色  ，可用此方法   和 setStatusBarColor
     */
    protected static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            // The light status bar flag makes the icons dark. Both branches keep
            // LAYOUT_FULLSCREEN, so content draws under the status bar, and each call replaces
            // every other visibility flag on the decor view.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 获取剪切板内容
     */
    public void checkClipboardContent(@NonNull DialogHelper.SelectionCallback selectionCallback) {
        String s = DeviceUtil.getClipboardText(this);
        // An empty or absent clipboard shows no dialog, and the callback is never reached.
        if (!TextUtils.isEmpty(s)) {
            DialogHelper.showClipboardDialog(this, s, null, selectionCallback);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN triggers the keyboard check; the event then takes the normal Activity
        // dispatch path.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns false for null.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);

    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can cause the keyboard to hide; any other focused view, or none,
        // returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are strict, so a touch on an edge counts as outside. Example: left 100 and
            // width 200 give right 300; with y inside, a down at x 300 returns true and hides the
            // keyboard, while x 299 keeps it open.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
