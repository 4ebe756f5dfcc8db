/*
 * Sends every toast through one static method, which moves to the main thread when needed and
 * calls itself again there.
 */
package cn.tellazo.base.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;

/**
 * 用application的context显示Toast，不需要activity
 */
public class ToastUtil {

    /**
     * 显示短Toast。空文字不显示（回调把不想显示的错误信息换成""再交给这里）。
     * 不在主线程时（如七牛上传的回调）交给主线程显示
     */
    public static void showToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posts the same call again; on the main thread the check passes and the toast shows.
            // A thread with no looper has a null myLooper and also takes this branch.
            new Handler(Looper.getMainLooper()).post(() -> showToast(text));
            return;
        }
        Toast.makeText(GotGoodBargainApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
