/*
 * Extends the header and footer list with a top header that stretches when the user pulls down at
 * the top and springs back on release. A creator builds the header view, which is added to the
 * adapter whenever one is set. Touch moves turn half the finger travel into extra header height,
 * and release animates that height back to the creator's resting height. A scroll listener adds up
 * the vertical scroll so the creator can fade the header as it scrolls away. isDragging,
 * dragStartY and springbackAnimator are shared between the touch handling and the animation.
 */
package com.norvelix.android.base.widget.xrecyclerview.Springback;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.tellazo.base.util.AppLogger;

import com.norvelix.android.base.widget.xrecyclerview.HeaderAndFooterRecyclerView;

/**
 * 描述：带头部回弹效果的XRecyclerView
 * 使用注意事项：暂不支持分页加载功能
 */

public class HeaderSpringbackRecyclerView extends HeaderAndFooterRecyclerView {

    /**
     * 下拉过程中默认移动一半距离
     */
    private float dragFactor = 0.5f;
    /**
     * 开始下拉的Y值
     */
    private float dragStartY = 0;
    /**
     * 下拉状态标记
     */
    private boolean isDragging = false;

    /**
     * 下拉刷新头部View
     */
    private View springbackHeaderView;

    /**
     * 回弹效果头部创建器
     */
    private SpringbackHeaderViewCreator springbackHeaderViewCreator = null;

    /**
     * 回弹动画
     */
    private ValueAnimator springbackAnimator;
    /**
     * Sum of all dy values seen by the scroll listener, taken as the list's distance from its top.
     */
    private int totalScrollY;// 滚动的Y轴总距离

    private RecyclerView.OnScrollListener externalScrollListener;


    public HeaderSpringbackRecyclerView(Context context) {
        super(context);
        initSpringback(context);
    }

    public HeaderSpringbackRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpringback(context);
    }

    public HeaderSpringbackRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSpringback(context);
    }

    /**
     * Runs after the superclass constructor, so the header is built once with a vertical linear
     * layout and the default creator unless one was set earlier.
     */
    private void initSpringback(Context context) {
        if (springbackHeaderView == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            if (springbackHeaderViewCreator == null) {
                springbackHeaderViewCreator = new DefaultSpringbackHeaderViewCreator();
            }
            springbackHeaderView = springbackHeaderViewCreator.createHeaderView(context, this);
            initScrollListener();
        }
    }

    private void initScrollListener() {

        // setOnScrollListener holds a single listener, so calling this method again replaces the
        // previous one instead of adding another.
        this.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int y) {
                super.onScrolled(mRecyclerView, dx, y);
                if (externalScrollListener != null) {
                    externalScrollListener.onScrolled(mRecyclerView, dx, y);
                }
                totalScrollY += y;
                AppLogger.logError("BBBB", "mTotalScrollY=" + totalScrollY + "|onScroll(y=" + y + ")");
                // For a header of 200 that has scrolled 150, diff is 50 and the creator fades and
                // shifts the picture; once the header is fully off screen no update is sent.
                int diff = springbackHeaderViewCreator.getHeaderHeight() - totalScrollY;
                if (diff > 0) {
                    springbackHeaderViewCreator.applyHeaderOffset(diff);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
                super.onScrollStateChanged(mRecyclerView, newState);
                if (externalScrollListener != null) {
                    externalScrollListener.onScrollStateChanged(mRecyclerView, newState);
                }
            }
        });
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // The header goes in only after the adapter is installed, so each new adapter gets it at
        // the top.
        if (springbackHeaderView != null) addHeaderView(springbackHeaderView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (springbackHeaderView == null) {
            return super.onTouchEvent(event);
        }
        // 动画运行中不处理下拉
        if (springbackAnimator != null && springbackAnimator.isRunning()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // 到达顶部时才开始记录下拉起点
                if (!isDragging) {
                    if (!isAtTop()) break;
                    dragStartY = event.getRawY();
                }
                // A move 120 px below the start gives an extra height of 60; on the first move at
                // the top the start equals the current Y, so a drag begins with zero stretch.
                int height = (int) ((event.getRawY() - dragStartY) * dragFactor);
                if (height < 0) break;
                isDragging = true;
                updateHeaderHeight(height);
                // Consuming the move keeps the list from scrolling while the header stretches.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both start the springback and clear isDragging.
                animateHeaderBack();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void updateHeaderHeight(final float offset) {
        if (offset < 0) return;  //不往底部下拉
        if (springbackHeaderView != null) {
            ViewGroup.LayoutParams params = springbackHeaderView.getLayoutParams();
            // Offset is the extra height beyond the resting height, so the creator receives the
            // full height and picks its zoom branch once that height is above rest.
            int realOffset = ((int) offset) + springbackHeaderViewCreator.getHeaderHeight();
            params.height = realOffset;
            springbackHeaderView.setLayoutParams(params);
            springbackHeaderViewCreator.applyHeaderOffset(realOffset);
        }
    }

    private void animateHeaderBack() {
        if (!isDragging) return;
        isDragging = false;
        float target = springbackHeaderViewCreator.getHeaderHeight();
        float cur = springbackHeaderView.getMeasuredHeight();
        if (cur > target) {
            // Duration grows with the current height, e.g. 300 px gives 60 ms; measured height
            // comes from the last layout pass, and nothing animates if the header is not above
            // rest.
            springbackAnimator = ObjectAnimator.ofFloat(cur, target).setDuration((long) (cur * 0.2));
            springbackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float height = (float) animation.getAnimatedValue();
                    // Subtracting the resting height turns the animated full height back into the
                    // extra offset that updateHeaderHeight expects.
                    updateHeaderHeight(height - springbackHeaderViewCreator.getHeaderHeight());
                }
            });
            springbackAnimator.start();
        }
    }

    private boolean isAtTop() {
        // canScrollVertically with -1 is false only when the list cannot scroll further up, that
        // is, when it is already at the top.
        return !ViewCompat.canScrollVertically(this, -1);
    }


    /**
     * 设置Header创建器
     *
     * @param headerViewCreator 回弹效果头部创建器
     */
    public void setSpringbackHeaderViewCreator(SpringbackHeaderViewCreator headerViewCreator) {
        this.springbackHeaderViewCreator = headerViewCreator;
        // The old header is removed before the new one is built, so only one springback header
        // stays in the adapter.
        if (springbackHeaderView != null && headerFooterAdapter != null)
            headerFooterAdapter.removeHeaderView(springbackHeaderView);
        springbackHeaderView = springbackHeaderViewCreator.createHeaderView(getContext(), this);
        if (headerFooterAdapter != null && springbackHeaderView != null)
            addHeaderView(springbackHeaderView);
        if (dataAdapter != null)
            dataAdapter.notifyDataSetChanged();
        // The scroll listener is set up again, and it replaces the one installed earlier.
        initScrollListener();
    }

}
