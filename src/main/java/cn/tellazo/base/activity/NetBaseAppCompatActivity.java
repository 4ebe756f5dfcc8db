/*
 * Adds a lazily created CircleLoadingDialog for screens that make network requests, shown and
 * hidden through showLoadingDialog and dismissLoadingDialog, and closed in onDestroy so it does
 * not outlive the activity.
 */
package cn.tellazo.base.activity;

import android.app.ActionBar;
import android.app.Dialog;

import cn.tellazo.base.interfaces.ActivityHost;
import cn.tellazo.base.interfaces.NetRequestView;
import cn.tellazo.base.dialog.CircleLoadingDialog;
import cn.tellazo.shell.R;

/**
 * Description:启用网络请求框架的activity
 */
public class NetBaseAppCompatActivity extends BaseAppCompatActivity implements ActivityHost, NetRequestView {
    public static final String LOG_TAG = "NetBaseAppCompatActivity";
    protected ActionBar actionBar;
    public Dialog loadingDialog;
    protected String defaultMessage = "";


    @Override
    public Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            // Built once on first use and reused for every later show.
            loadingDialog = new CircleLoadingDialog(this, R.style.basedDialogStyle);
        }
        return loadingDialog;
    }


    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-showing dialog's window from leaking
        // past the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog() {
        getLoadingDialog();
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
