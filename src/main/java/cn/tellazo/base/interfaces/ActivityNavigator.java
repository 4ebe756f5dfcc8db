/*
 * Declares the navigation methods that callers reach by casting a context: messages as text or a
 * resource id, and activity launches by class or intent, with optional extras, flags or a request
 * code. It also declares a login check and plain jump, close and broadcast hooks.
 */
package cn.tellazo.base.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转与提示，由BaseAppCompatActivity实现；adapter和fragment把context强转成它来打开页面。
 * logined/login为true时，只有登录用户才会打开目标页面。
 */
public interface ActivityNavigator {

    void show(String info);

    void show(int id);

    void jumpActivity(Class<? extends Activity> act, boolean logined);

    void jumpActivity(Class<? extends Activity> act, int flag, boolean logined);

    void jumpActivity(Class<? extends Activity> act, Bundle bundle, boolean login);

    void jumpActivity(Class<? extends Activity> act, Bundle bundle, int flag, boolean login);

    void jumpActivity(Intent intent, boolean login);

    void jumpActivityForResult(Class<? extends Activity> act, int requestCode, boolean login);

    void jumpActivityForResult(Class<? extends Activity> act, Bundle bundle, int requestCode, boolean login);

    boolean isLogined();

    /**
     * Unlike jumpActivity(Intent, boolean), this takes no login flag.
     */
    void doJump(Intent intent);

    void doCloseCurrentPage();

    void doSendBroadcast(Intent intent);
}
