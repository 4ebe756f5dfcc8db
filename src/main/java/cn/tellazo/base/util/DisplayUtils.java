/*
 * Converts dp sizes to pixels and reads the screen and status bar sizes from the current
 * Resources. It also draws a laid-out View into an ARGB bitmap that can be written to disk, and
 * focuses a view to bring up the soft keyboard. The three dp aliases all call dpToPx, so the
 * rounding rule is kept in one place.
 */
package cn.tellazo.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 屏幕工具：dp与px换算、屏幕尺寸、状态栏高度、把view画成图片并存文件、弹出软键盘
 */
public class DisplayUtils {

    /**
     * dp转px（四舍五入）
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest value when the result is
        // non-negative; for example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 同dpToPx
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * 同dpToPx
     */
    public static int dip2px(Context context, float dip) {
        return dpToPx(context, dip);
    }

    /**
     * 同dpToPx
     */
    public static int dipToPx(Context context, float dip) {
        return dpToPx(context, dip);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        // Read on every call from the current resources, so the value follows the current
        // orientation.
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 按设计稿换算宽度：设计稿总宽designWidth中占width的部分，在本机屏幕上的px宽度。
     * 例如设计稿375宽、元素247宽，屏幕1080px时得711px
     */
    public static int getScaledWidth(Context context, int designWidth, int width) {
        // Widening to long before multiplying keeps screen width times width from overflowing an
        // int; the division truncates, and a designWidth of 0 throws ArithmeticException.
        return (int) ((long) getScreenWidth(context) * width / designWidth);
    }

    /**
     * 状态栏高度（px），取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name; getIdentifier returns 0
        // when it is missing, hence the > 0 check.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 把view按当前大小画成图片，并保存到filePath（.jpg/.jpeg存JPEG，其余存PNG）。
     * 保存失败时仍返回图片；view还没有大小时返回null
     */
    public static Bitmap captureView(View view, String filePath) {
        int width = view.getWidth();
        int height = view.getHeight();
        // createBitmap rejects zero sizes, so a view that has not been measured returns null
        // before any file work.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and its children as they are laid out now; it does not run a
        // layout pass.
        view.draw(canvas);

        if (filePath != null) {
            File file = new File(filePath);
            File dir = file.getParentFile();
            // Missing parent folders are created; the mkdirs result is not checked, so a failure
            // shows up as the IOException below.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            String lower = filePath.toLowerCase();
            // The extension is checked on a lowercased copy, so "A.JPG" is saved as JPEG.
            Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // Quality 100 matters only for JPEG; PNG is lossless and ignores it.
                bitmap.compress(format, 100, out);
                out.flush();
            } catch (IOException e) {
                AppLogger.logError("captureView", "save failed: " + e.getMessage());
            } finally {
                // Closing in finally releases the stream even after a failed write; an error from
                // close is swallowed.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * 让view获得焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, View view) {
        // Focus comes first because the input method attaches to the focused view; SHOW_IMPLICIT
        // marks the request as not made by the user, so the system may decline it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
