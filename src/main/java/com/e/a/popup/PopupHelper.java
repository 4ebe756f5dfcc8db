/*
 * Static helpers that create, show and dismiss PopupWindow and Dialog instances behind state
 * checks, plus small listener interfaces for callers. The show methods act only when the activity
 * is not finishing and the window is not already showing, so repeated calls never stack a second
 * copy. The dismiss methods act only on a window that is showing. A popup from createPopupWindow
 * is meant to be passed to showPopupAsDropDown and later to dismissPopup.
 */
package com.e.a.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public class PopupHelper {
    /**
     * Static field, so one slot is shared by every caller in the process.
     */
    public static Dialog currentDialog;

    /**
     * 反射设置 popupWindow setTouchModal
     */
    public static void setPopupTouchModal(PopupWindow popupWindow, boolean flag) {
        if (popupWindow == null) return;
        try {
            // setTouchModal is not public on PopupWindow, so it is looked up by name and made
            // accessible. Any lookup or invoke failure is caught and only printed, which leaves
            // the popup unchanged.
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据view创建一个popupWindow
     *
     * @param root    view
     */
    public static PopupWindow createPopupWindow(Context context, View root, int width,
                                                int height) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable and focusable so that a
        // touch outside the popup closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(root);
        return popupWindow;
    }

    /**
     * show popupWindow
     *
     * @param anchor      view
     */
    public static void showPopupAsDropDown(PopupWindow popupWindow, Activity activity,
                                           View anchor) {
        // Showing a window for a finishing activity is avoided because its window token is going
        // away.
        if (popupWindow != null && !activity.isFinishing() && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * cancel popupWindow
     */
    public static void dismissPopup(PopupWindow popupWindow, Context context) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * showDialog
     */
    public static void showDialog(Dialog dialog, Activity activity) {
        if (dialog != null && !activity.isFinishing()
                && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * cancel dialog
     */
    public static void dismissDialog(Dialog dialog, Context context) {
        // Dismissal needs an Activity context that is not finishing, so a non-Activity context
        // leaves the dialog showing.
        if (context != null && context instanceof Activity
                && dialog != null && !((Activity) context).isFinishing()
                && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnTriggerListener {
        public void onTrigger();
    }

    public interface OnStateChangedListener {
        public void onStateChanged(boolean on, BaseAdapter adapter);
    }

    public interface OnIndexSelectedListener {
        public void onSelected(int index);
    }

    public interface OnActionListener {
        public void onConfirm();

        public void onCancel();
    }


}
