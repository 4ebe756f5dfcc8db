/*
 * ViewPager that forces an exact height in onMeasure: the value from updateHeight, or when that is
 * 0 or less, the tallest child measured with unlimited height.
 */
package com.norvelix.android.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随内容变化的ViewPager：默认取最高页面的高度，updateHeight 指定高度后改用指定值。
 */
public class WrapContentHeightViewPager extends ViewPager {

    /**
     * updateHeight 指定的高度，0 表示按页面内容测量
     */
    private int height = 0;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把高度设为 height 像素并重新布局
     */
    public void updateHeight(int height) {
        this.height = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = height;
        if (h <= 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unspecified height lets each page report its natural height; only pages
                // currently added as children are measured.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                h = Math.max(h, child.getMeasuredHeight());
            }
        }
        // With no set height and no children, the parent's height spec passes through unchanged.
        if (h > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
