/*
 * A loading dialog that centers a wrap-content view from base_dialog_circle and cannot be
 * cancelled by outside touches or back presses.
 */
package cn.tellazo.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tellazo.shell.R;

/**
 * Description:圆形进度条对话框
 */

public class CircleLoadingDialog extends Dialog {
    public CircleLoadingDialog(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_circle, null);
        this.getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setContentView(view);
        this.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onBackPressed() {
        // A back press reaches the dialog only while it is showing, so this return swallows it and
        // only dismiss() closes the dialog.
        if (isShowing()) {
            return;
        }
        super.onBackPressed();

    }

}
