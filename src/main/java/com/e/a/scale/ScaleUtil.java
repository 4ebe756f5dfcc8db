/*
 * Turns a fraction of the screen width or height into whole pixels, with common fractions kept as
 * float constants such as RATIO_5_7 (5/7).
 */
package com.e.a.scale;

import android.content.Context;

import cn.tellazo.base.util.DisplayUtils;

public class ScaleUtil {
    public static final float RATIO_5_7 = 0.7142857142857143f;

    public static final float RATIO_3_7 = 0.42857142857142855f;

    public static final float RATIO_2_7 = 0.2857142857142857f;

    public static final float RATIO_2_7_ALT = 0.2857142857142857f;

    public static final float RATIO_1 = 1f;

    public static final float RATIO_1_4 = 0.25f;

    public static final float RATIO_1_5 = 0.2f;

    public static final float RATIO_1_7 = 0.14285714285714285f;

    public static final float RATIO_1_3 = 0.3333333333333333f;

    public static final float RATIO_2_11 = 0.18181818181818182f;

    /**
     * get width of percent
     */
    public static int getWidthPercent(Context context, float ratio) {
        // The product is truncated toward zero, so a 1080 px width with RATIO_1_7 gives 154.28 and
        // returns 154.
        return (int) (DisplayUtils.getScreenWidth(context) * ratio);
    }

    /**
     * get height of percent
     */
    public static int getHeightPercent(Context context, float ratio) {
        return (int) (DisplayUtils.getScreenHeight(context) * ratio);
    }
}
