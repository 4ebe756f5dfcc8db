/*
 * Extends a header-and-footer RecyclerView with pull-down-to-refresh: a header view whose height
 * follows the finger while the list is at its top. onTouchEvent turns finger travel into a height,
 * and setState moves through reset, pulling, release-to-refresh and refreshing, telling the header
 * creator. onRelease then animates the height to the refresh distance or back to zero and fires
 * the listener. The caller ends a refresh with refreshComplete. State, drag start and release
 * animator are shared across these methods, and while that animator runs, touches go straight to
 * normal scrolling.
 */
package com.norvelix.android.base.widget.xrecyclerview.PullToRefresh;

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

import com.norvelix.android.base.widget.xrecyclerview.HeaderAndFooterRecyclerView;

/**
 * 下拉刷新的RecyclerView
 */
public class PullToRefreshRecyclerView extends HeaderAndFooterRecyclerView {
    /**
     * These values are also passed to the header creator as the previous state; the load-more
     * subclass continues the numbering from 4.
     */
    public static final int STATE_RESET = 0;    // 复位
    public static final int STATE_PULLING = 1;  // 下拉或滚动
    public static final int STATE_RELEASE_TO_REFRESH = 2;   // 松开开始刷新
    public static final int STATE_REFRESHING = 3;   // 刷新中

    private RefreshHeaderViewCreator refreshHeaderViewCreator;

    private View refreshView;
    private View loadingView;
    private int state = STATE_RESET;

    /**
     * Fraction of finger travel applied to header height: with 0.5, a 300 px drag gives a 150 px
     * header.
     */
    private float pullRatio = 0.5f;
    /**
     * Raw y where the current drag began. It is recorded on the first move seen at the top, and
     * dragStarted keeps later moves from resetting it.
     */
    private float touchStartY = 0f;
    private boolean dragStarted = false;
    private ValueAnimator releaseAnimator;
    /**
     * Header height past which a release starts a refresh, and the height held while refreshing;
     * copied from the creator.
     */
    private int invokeRefreshDistance;
    private boolean refreshEnabled = true;

    private OnRefreshListener onRefreshListener;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Each constructor calls this. It installs a vertical linear layout manager and the default
     * arrow header, which starts 1 px high so it shows nothing until pulled.
     */
    private void initView(Context context) {
        if (refreshView == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            this.setLayoutManager(layoutManager);
            refreshHeaderViewCreator = new ArrowRefreshHeaderCreator();
            refreshView = refreshHeaderViewCreator.createView(context, this);
            invokeRefreshDistance = refreshHeaderViewCreator.getRefreshDistance();
            refreshView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // The refresh header is added each time an adapter is set.
        if (refreshView != null) {
            addHeaderView(refreshView);
        }
    }

    public void setInvokeRefreshDistance(int invokeRefreshDistance) {
        if (invokeRefreshDistance > 0) {
            // The value is read back from the creator rather than used as given, so the list and
            // creator agree even if the creator ignores it.
            if (refreshHeaderViewCreator != null) {
                refreshHeaderViewCreator.setRefreshDistance(invokeRefreshDistance);
                this.invokeRefreshDistance = refreshHeaderViewCreator.getRefreshDistance();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches go straight to normal scrolling when refresh is off, there is no header, or a
        // release animation is still running.
        if (!refreshEnabled) {
            return super.onTouchEvent(e);
        }
        if (refreshView == null) {
            return super.onTouchEvent(e);
        }
        if (releaseAnimator != null && releaseAnimator.isRunning()) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The start point is taken on the first move at which the list cannot scroll
                // further up; moves before that scroll the list normally.
                if (!dragStarted) {
                    if (isAtTop()) {
                        touchStartY = e.getRawY();
                    } else {
                        break;
                    }
                }
                float y = e.getRawY();
                // Example: start 400 and current 700 with ratio 0.5 give 150. While refreshing,
                // 120 is added so the header grows from its held height instead of shrinking to
                // the finger.
                int moveY = (int) ((y - touchStartY) * pullRatio);
                // Negative travel, with the finger above the start, falls through to normal
                // scrolling; dragStarted stays set, so the start point is kept.
                if (moveY >= 0) {
                    dragStarted = true;
                    if (state == STATE_REFRESHING) {
                        moveY += invokeRefreshDistance;
                    }
                    setState(moveY);
                    // Consuming the move keeps the list from scrolling while the header is
                    // stretched.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel is treated like up, so an interrupted gesture still settles the header.
                onRelease();
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean isAtTop() {
        // -1 tests the upward direction: true once the list cannot scroll further toward its first
        // item.
        return !ViewCompat.canScrollVertically(this, -1);
    }

    private void setState(float y) {
        // While refreshing, the state is fixed and only the height follows the finger. A distance
        // exactly equal to invokeRefreshDistance matches no branch, so the state stays as it was.
        if (state != STATE_REFRESHING) {
            if(y == 0){
                state = STATE_RESET;
            }else if (y > invokeRefreshDistance) {
                int previousState = state;
                state = STATE_RELEASE_TO_REFRESH;
                // If the creator returns false, the state has already changed but this move does
                // not resize the header.
                if (refreshHeaderViewCreator != null && !refreshHeaderViewCreator.onReleaseState((int) y, previousState)) {
                    // Creator 拒绝时不更新高度
                    return;
                }
            } else if (y < invokeRefreshDistance) {
                int previousState = state;
                state = STATE_PULLING;
                if (refreshHeaderViewCreator != null) {
                    refreshHeaderViewCreator.onPullState((int) y, previousState);
                }
            }
        }
        setRefreshViewHeight(y);
    }

    private void setRefreshViewHeight(float height) {
        // Heights below 1 are held at 1 px, the size the header starts with.
        if (height < 1) {
            height = 1;
        }
        if (refreshView != null) {
            ViewGroup.LayoutParams lp = refreshView.getLayoutParams();
            lp.height = (int) height;
            refreshView.setLayoutParams(lp);
        }
    }

    private void onRelease() {
        dragStarted = false;
        float targetHeight;
        // Already refreshing goes back to the held height. Release-to-refresh starts a refresh.
        // Reset or pulling collapses the header.
        if (state == STATE_REFRESHING) {
            targetHeight = invokeRefreshDistance;
        } else if (state == STATE_RELEASE_TO_REFRESH) {
            state = STATE_REFRESHING;

            if (refreshHeaderViewCreator != null) {
                refreshHeaderViewCreator.startRefreshing();
            }

            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }

            // A listener that calls refreshComplete synchronously has already reset the state and
            // started its own collapse, so this call stops instead of starting a second animation.
            if (state != STATE_REFRESHING){
                return;
            }

            targetHeight = invokeRefreshDistance;
        } else {
            // With only the four states of this class, reaching here means reset or pulling, and
            // both end in reset.
            if (state == STATE_RESET || state == STATE_PULLING) {
                state = STATE_RESET;
            }
            targetHeight = 0f;
        }

        ViewGroup.LayoutParams lp = refreshView.getLayoutParams();
        float currentHeight = lp.height;
        // With the 1 px floor from setRefreshViewHeight this rarely applies; a 1 px header
        // animates to 0 with a zero duration.
        if (currentHeight <= 0) {
            return;
        }
        // Duration is half the current height in milliseconds, e.g. 240 px settles in 120 ms, so
        // the speed is the same for any height.
        releaseAnimator = ObjectAnimator.ofFloat(currentHeight, targetHeight).setDuration((long) (currentHeight * 0.5));
        releaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setRefreshViewHeight(value);
            }
        });
        releaseAnimator.start();
    }

    /**
     * Cancels the header spin and forces the reset state, so onRelease collapses the header to
     * zero. It then redraws the data and hides the loading view.
     */
    public void refreshComplete() {
        if (refreshHeaderViewCreator != null) {
            refreshHeaderViewCreator.stopRefreshing();
        }
        state = STATE_RESET;
        onRelease();
        if(dataAdapter != null){
            dataAdapter.notifyDataSetChanged();
        }
        hideLoadingView();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Removes the old header from the wrapping adapter, builds the new view, takes the creator's
     * distance and re-adds the header when an adapter is set.
     */
    public void setRefreshHeaderViewCreator(RefreshHeaderViewCreator refreshHeaderViewCreator) {
        this.refreshHeaderViewCreator = refreshHeaderViewCreator;
        if (refreshView != null && headerFooterAdapter != null) {
            headerFooterAdapter.removeHeaderView(refreshView);
        }
        refreshView = refreshHeaderViewCreator.createView(getContext(), this);
        invokeRefreshDistance = refreshHeaderViewCreator.getRefreshDistance();
        if (headerFooterAdapter != null) {
            addHeaderView(refreshView);
        }
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
    }

    public int getRefreshViewCount() {
        // 1 when a refresh header view exists, else 0.
        return refreshView != null ? 1 : 0;
    }

    public void setRefreshEnable(boolean enable) {
        // When off, every touch goes straight to normal scrolling.
        this.refreshEnabled = enable;
    }

    public void setPullRatio(float ratio) {
        // Used as given; it scales finger travel into header height.
        this.pullRatio = ratio;
    }

    public void setLoadingView(View loadingView) {
        // This class only ever hides this view, in refreshComplete or hideLoadingView.
        this.loadingView = loadingView;
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }
}
