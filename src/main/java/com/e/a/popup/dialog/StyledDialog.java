/*
 * A Dialog that applies a theme and a window animation when it is built, and offers chainable
 * setters for window size and cancel behaviour. The one- and two-argument constructors delegate to
 * the three-argument one, where an animation of 0 selects R.style.DialogAnimation.
 */
package com.e.a.popup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import cn.tellazo.shell.R;

import com.garranor.utils.ScreenUtil;

public class StyledDialog extends Dialog {
    private Context context;

    public StyledDialog(Context context) {
        this(context, R.style.DialogTheme, 0);
    }

    public StyledDialog(Context context, int theme) {
        this(context, theme, 0);
    }

    public StyledDialog(Context context, int theme, int animation) {
        super(context, theme);
        this.context = context;

        if (animation == 0) {
            getWindow().setWindowAnimations(R.style.DialogAnimation);
        } else {
            getWindow().setWindowAnimations(animation);
        }
    }

    public void setAnimationStyle(int animationStyle) {
        getWindow().setWindowAnimations(animationStyle);
    }

    public StyledDialog setWidthWithMargin(int marginDp) {
        Point screenSize = ScreenUtil.getScreenSize(getWindow().getWindowManager().getDefaultDisplay());
        int marginPx = ScreenUtil.dpToPx(context, marginDp);
        // The whole margin is taken once from the screen width: a 1080 px screen with a margin
        // that converts to 48 px gives a 1032 px dialog, and the height wraps its content.
        int widthPx = screenSize.x - marginPx;

        getWindow().setLayout(widthPx, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public StyledDialog setSize(int widthPx, int heightPx) {
        getWindow().setLayout(widthPx, heightPx);
        return this;
    }

    public StyledDialog setCancelableOnOutside(boolean cancelable) {
        // One flag drives both the back-key cancel and the touch-outside cancel, so they cannot be
        // set apart here.
        super.setCancelable(cancelable);
        super.setCanceledOnTouchOutside(cancelable);
        return this;
    }


    public void setup() {
    }
}
