/*
 * RelativeLayout that clips its children's drawing to a rounded rectangle the size of the view
 * once a positive radius is set.
 */
package com.norvelix.android.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角布局：把子View裁成圆角矩形。
 */
public class RoundLayout extends RelativeLayout {

    private float roundLayoutRadius = 0f;
    private final Path roundPath = new Path();
    private final RectF rect = new RectF();

    public RoundLayout(Context context) {
        super(context);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param roundLayoutRadius 圆角半径，像素
     */
    public void setRoundLayoutRadius(float roundLayoutRadius) {
        this.roundLayoutRadius = roundLayoutRadius;
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A radius of 0 or less skips clipping and draws the children unchanged.
        if (roundLayoutRadius > 0) {
            // The path is rebuilt every frame from the current size, so a resize needs no extra
            // handling.
            rect.set(0, 0, getWidth(), getHeight());
            roundPath.reset();
            roundPath.addRoundRect(rect, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
            // save and restoreToCount limit the clip to the children, so it does not apply to
            // later drawing on this canvas.
            int saveCount = canvas.save();
            canvas.clipPath(roundPath);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
