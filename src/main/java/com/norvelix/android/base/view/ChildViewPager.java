/*
 * ViewPager for use inside another scrolling container: on down and move it asks its parent not to
 * intercept, and on up it compares the lift point with the stored down point against the system
 * touch slop to report a tap. Every event is then passed to ViewPager's own handling.
 */
package com.norvelix.android.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 嵌在可滑动父容器（如另一个ViewPager）里的ViewPager：按下后由自己处理滑动，不让父容器拦截；
 * 手指几乎没动就抬起时算作单击，回调 OnSingleTouchListener。
 */
public class ChildViewPager extends ViewPager {

    private OnSingleTouchListener onSingleTouchListener;
    private float downX;
    private float downY;
    private final int touchSlop;

    public ChildViewPager(Context context) {
        this(context, null);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Repeated on every move so the parent keeps leaving the gesture to this pager.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must stay under the slop, e.g. with a 16 px slop a down at (100, 200)
                // and an up at (110, 205) is a tap, but 16 px on either axis is not.
                if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop
                        && onSingleTouchListener != null) {
                    onSingleTouchListener.onSingleTouch();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    /**
     * 单击回调
     */
    public interface OnSingleTouchListener {
        void onSingleTouch();
    }
}
