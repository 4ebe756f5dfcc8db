/*
 * Adds push-up-to-load-more on top of pull-to-refresh: a footer view whose height follows the
 * finger while the list is scrolled to its bottom. It keeps its own drag fields and state (state2,
 * touchStartY2, releaseAnimator2), apart from the parent's, and repeats the same pattern.
 * onTouchEvent turns upward finger travel into a height, setState moves through reset, pulling,
 * release-to-load and loading and informs the footer creator, and onLoadMoreRelease animates the
 * footer and fires the listener. Touches not used here go to the parent's onTouchEvent, which
 * handles pull-to-refresh. Callers end a load with loadMoreComplete.
 */
package com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.tellazo.base.util.AppLogger;

import com.norvelix.android.base.widget.xrecyclerview.PullToRefresh.PullToRefreshRecyclerView;

/**
 * 上推加载更多的RecyclerView
 */
public class PushToLoadMoreRecyclerView extends PullToRefreshRecyclerView {

    /**
     * Numbered after the parent's 0 to 3, so the creator can tell them apart; reset and pulling
     * reuse the parent's values.
     */
    public static final int STATE_LOADING = 4;    // 加载
    public static final int STATE_RELEASE_TO_LOAD = 5;   // 松手开始加载

    /**
     * Fraction of upward finger travel applied to footer height.
     */
    private float pullRatio2 = 0.5f;
    /**
     * Raw y where the current push began; dragStarted2 keeps later moves from resetting it.
     */
    private float touchStartY2 = 0f;
    private boolean dragStarted2 = false;
    /**
     * Footer height needed to trigger loading and held while loading; re-read from the creator on
     * each touch.
     */
    private int loadMoreDistance;
    private boolean loadMoreEnabled = true;

    private View loadMoreView;

    private LoadMoreFooterViewCreator loadMoreFooterViewCreator;
    private int state2 = STATE_RESET;
    private ValueAnimator releaseAnimator2;
    /**
     * Kept as a field but only read inside setState, where it is passed to the creator.
     */
    private int previousState;
    private OnLoadMoreListener onLoadMoreListener;

    public PushToLoadMoreRecyclerView(Context context) {
        super(context);
        initLoadMoreView(context);
    }

    public PushToLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadMoreView(context);
    }

    public PushToLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLoadMoreView(context);
    }

    /**
     * Runs after the parent's constructor, so its vertical layout manager replaces the parent's.
     * The default footer starts at 1 px.
     */
    private void initLoadMoreView(Context context) {
        if (loadMoreView == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            this.setLayoutManager(layoutManager);
            loadMoreFooterViewCreator = new ArrowLoadMoreFooterCreator();
            loadMoreView = loadMoreFooterViewCreator.createView(context, this);
            loadMoreDistance = loadMoreFooterViewCreator.getLoadMoreDistance();
            loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The parent adds the refresh header first, then the load-more footer is added.
        super.setAdapter(adapter);
        if (loadMoreView != null) {
            addFooterView(loadMoreView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!loadMoreEnabled) {
            return super.onTouchEvent(e);
        }
        if (loadMoreView == null) {
            return super.onTouchEvent(e);
        }
        // Re-read on every touch, so a distance changed directly on the creator takes effect on
        // the next event.
        loadMoreDistance = loadMoreFooterViewCreator.getLoadMoreDistance();
        if (releaseAnimator2 != null && releaseAnimator2.isRunning()) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //取得MOVE时的y坐标
                float y = e.getRawY();
                // 从起点向上推动的距离
                float moveY;
                // The start point is taken on the first move at which the list cannot scroll
                // further down; earlier moves scroll normally.
                if (!dragStarted2) {
                    //只有滚动到底部时才开始上推
                    if (isAtBottom()) {
                        touchStartY2 = y;
                        AppLogger.logError("AAAA", "isBottom() mFirshtY=" + touchStartY2);
                        // On that first move the start equals y, so moveY is 0.
                        moveY = (int) ((touchStartY2 - y) * pullRatio2);
                    } else {
                        AppLogger.logError("AAAA", "heraere");
                        break;
                    }
                } else {
                    // Upward travel is start minus current: moving up 300 px with ratio 0.5 gives
                    // 150.
                    moveY = (int) ((touchStartY2 - y) * pullRatio2);
                }
                // Downward travel below the start falls through to the parent, which may handle it
                // as pull-to-refresh.
                if (moveY >= 0) {
                    AppLogger.logError("AAA", "distance = " + moveY + "|isBottom=" + isAtBottom());
                    dragStarted2 = true;
                    if (state2 == STATE_LOADING) {
                        // While loading, the held distance is added so the footer grows from its
                        // held height.
                        moveY += loadMoreDistance;
                    }
                    setState(moveY);
                    // Consuming the move keeps both normal scrolling and the parent's pull
                    // handling from seeing it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel is treated like up, so an interrupted push still settles the footer.
                onLoadMoreRelease();
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Separate from the parent's private setState. Reaching the distance exactly counts as release
     * (>=), and a false from either creator callback skips the resize and scroll for that move.
     */
    private void setState(float distance) {
        AppLogger.logError("AAA", "setState(" + distance + ")");
        if (state2 != STATE_LOADING) {
            if (distance == 0) {
                state2 = STATE_RESET;
            } else if (Math.abs(distance) >= loadMoreDistance) {
                previousState = state2;
                state2 = STATE_RELEASE_TO_LOAD;
                if (loadMoreFooterViewCreator != null && !loadMoreFooterViewCreator.onReleaseState((int) distance, previousState)) {
                    // Creator 拒绝时不更新高度
                    return;
                }
            } else if (Math.abs(distance) < loadMoreDistance) {
                previousState = state2;
                state2 = STATE_PULLING;
                if (loadMoreFooterViewCreator != null && !loadMoreFooterViewCreator.onPullState((int) distance, previousState)) {
                    return;
                }
            }
        }
        setLoadMoreViewHeight(distance);
        // With load-more kept as the last footer, scrolling to the last position keeps the growing
        // footer in view.
        scrollToPosition(getLayoutManager().getItemCount() - 1);
    }


    /**
     * Holds the footer's layout params from the last resize.
     */
    ViewGroup.LayoutParams layoutParams;

    private void setLoadMoreViewHeight(float height) {
        // Heights below 1 are held at 1 px, the size the footer starts with.
        if (height < 1) {
            height = 1;
        }
        if (loadMoreView != null) {
            layoutParams = loadMoreView.getLayoutParams();
            layoutParams.height = (int) height;
            loadMoreView.setLayoutParams(layoutParams);
        }
    }

    /**
     * On release, startLoading runs before the listener is called. A listener that calls loadMoreComplete
     * synchronously changes state2, and the check below then returns early.
     */
    protected void onLoadMoreRelease() {
        dragStarted2 = false;
        float targetHeight;
        // Already loading goes back to the held height. Release-to-load starts a load. Reset or
        // pulling collapses the footer.
        if (state2 == PushToLoadMoreRecyclerView.STATE_LOADING) {
            targetHeight = loadMoreDistance;
        } else if (state2 == PushToLoadMoreRecyclerView.STATE_RELEASE_TO_LOAD) {
            state2 = PushToLoadMoreRecyclerView.STATE_LOADING;
            if (loadMoreFooterViewCreator != null) {
                loadMoreFooterViewCreator.startLoading();
            }
            if (onLoadMoreListener != null){
                onLoadMoreListener.onLoadMore();
            }
            if (state2 != PushToLoadMoreRecyclerView.STATE_LOADING) {
                return;
            }
            targetHeight = loadMoreDistance;

        } else {
            // Any other state2 still collapses to zero but keeps its value.
            if (state2 == STATE_RESET || state2 == STATE_PULLING) {
                state2 = STATE_RESET;
            }
            targetHeight = 0f;
        }

        ViewGroup.LayoutParams lp = loadMoreView.getLayoutParams();
        float currentHeight = lp.height;
        // With the 1 px floor, this rarely applies; a 1 px footer animates to 0 with a zero
        // duration.
        if (currentHeight <= 0) {
            return;
        }
        // Half the current height in milliseconds: a 240 px footer settles in 120 ms.
        releaseAnimator2 = ObjectAnimator.ofFloat(currentHeight, targetHeight).setDuration((long) (currentHeight * 0.5));
        releaseAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setLoadMoreViewHeight(value);
            }
        });
        releaseAnimator2.start();
    }

    /**
     * loadMoreDistance is not refreshed here; onTouchEvent reads it from the new creator on the
     * next touch. The old footer is removed only when a wrapping adapter exists.
     */
    public void setLoadMoreViewCreator(LoadMoreFooterViewCreator loadMoreFooterViewCreator) {
        this.loadMoreFooterViewCreator = loadMoreFooterViewCreator;
        if (loadMoreView != null) {
            if (headerFooterAdapter != null) {
                removeFooterView(loadMoreView);
                loadMoreView = null;
            }
        }
        loadMoreView = loadMoreFooterViewCreator.createView(getContext(), this);
        if (headerFooterAdapter != null) {
            addFooterView(loadMoreView);
        }
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addFooterView(View footerView) {
        // Calls go to super so the reordering does not re-enter this override. When no load-more
        // view exists, the footer is simply appended.
        if (footerView != loadMoreView) {
            if (getLoadMoreViewCount() == 0) {
                super.addFooterView(footerView);
            } else {
                // 保证加载更多的View始终在最后
                super.removeFooterView(loadMoreView);
                super.addFooterView(footerView);
                super.addFooterView(loadMoreView);
            }
        } else {
            super.addFooterView(footerView);
        }
    }

    public int getLoadMoreViewCount() {
        // 1 when a load-more view exists, else 0.
        return loadMoreView != null ? 1 : 0;
    }

    public void setLoadMoreEnable(boolean enable) {
        // When off, every touch goes to the parent's handling.
        this.loadMoreEnabled = enable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    protected boolean isAtBottom() {
        // 1 tests the downward direction: true once the list cannot scroll further toward its last
        // item.
        return !canScrollVertically(1);
    }

    /**
     * Cancels the spin and forces reset, so onLoadMoreRelease collapses the footer to zero, then
     * redraws the data.
     */
    public void loadMoreComplete() {
        if (loadMoreFooterViewCreator != null) {
            loadMoreFooterViewCreator.stopLoading();
        }
        state2 = STATE_RESET;
        onLoadMoreRelease();
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Lets callers adjust the footer creator, e.g. its distance, which onTouchEvent re-reads on
     * each touch.
     */
    public LoadMoreFooterViewCreator getLoadMoreFooterViewCreator() {
        return this.loadMoreFooterViewCreator;
    }
}
