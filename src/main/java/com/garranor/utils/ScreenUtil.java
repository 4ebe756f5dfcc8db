/*
 * Two display helpers: one reads the display size in pixels into a new Point, the other converts
 * dp to px with the display density.
 */
package com.garranor.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;

/**
 * 屏幕尺寸和单位换算
 */
public class ScreenUtil {

    /**
     * @return 屏幕的宽高（像素），x 为宽，y 为高
     */
    public static Point getScreenSize(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * dp 换算成 px，四舍五入
     */
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds the result, e.g. 3 dp at density 1.5 is 4.5, plus
        // 0.5 is 5.0, giving 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
