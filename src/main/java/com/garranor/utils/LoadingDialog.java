/*
 * A progress dialog with a custom layout whose single hint text shows the stored message.
 * updateMessage always stores the text, but binds it only once onCreate has inflated the layout.
 * onCreate then binds whatever was stored last, so the message can be set before or after the
 * dialog is shown.
 */
package com.garranor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.tellazo.shell.R;

public class LoadingDialog extends ProgressDialog {
    private TextView hintView;
    private String message;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindMessage();
    }

    private void bindMessage(){
        hintView.setText(message);
    }

    public void updateMessage(String message) {
        this.message = message;
        // hintView stays null until onCreate runs, so the binding here is skipped before the
        // dialog is shown.
        if (hintView != null) {
            bindMessage();
        }
    }

    private void initView() {
        setContentView(R.layout.custom_progress_dialog);
        hintView = findViewById(R.id.tv_progress_dialog_hint);
    }
}
