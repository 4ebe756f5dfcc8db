/*
 * A ScrollView that asks its parent not to intercept touches whenever it is consulted about
 * interception, so an outer scrolling container leaves the gesture to this view.
 */
package cn.tellazo.gotgoodbargain.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        this(context,null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //请求父类不拦截自己的触摸事件
        this.getParent().requestDisallowInterceptTouchEvent(true);
        // The scroll view's own decision about intercepting from its children is unchanged.
        return super.onInterceptTouchEvent(ev);
    }
}
