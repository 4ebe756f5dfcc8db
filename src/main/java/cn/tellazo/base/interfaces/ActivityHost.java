/*
 * Adds loading-dialog control to navigation and messages, for use by request callbacks.
 */
package cn.tellazo.base.interfaces;

import android.app.Dialog;

/**
 * 能显示网络请求加载框的页面（NetBaseAppCompatActivity），DialogResponseCallback用它显示提示、加载框和跳转登录
 */
public interface ActivityHost extends ActivityNavigator {

    Dialog getLoadingDialog();

    void showLoadingDialog();

    void dismissLoadingDialog();
}
