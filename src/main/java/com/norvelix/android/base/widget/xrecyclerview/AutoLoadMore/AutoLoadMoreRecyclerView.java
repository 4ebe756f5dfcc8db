/*
 * Extends the pull-to-refresh list with a load-more footer, and asks for more data when a downward
 * scroll brings the last visible item within autoLoadInvokeLimit positions of the end. The footer
 * view comes from an AutoLoadMoreViewCreator, is kept after any other footer, and is added only
 * once an adapter has been set. The loadingMore flag blocks further requests. Either the scroll
 * check or a footer click sets it, and only finishLoadMore clears it, so the caller must call
 * finishLoadMore after every load, whether it worked or failed. setLoadMoreEnable switches the
 * scroll trigger off, for example on the last page.
 */
package com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.norvelix.android.base.widget.xrecyclerview.PullToRefresh.PullToRefreshRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.OnLoadMoreListener;

/**
 * 滚动到底部自动加载的list
 */
public class AutoLoadMoreRecyclerView extends PullToRefreshRecyclerView {


    /**
     * Footer
     */
    private View loadMoreView;
    /**
     * Owns loadMoreView. Replacing the creator through setLoadMoreViewCreator also replaces the
     * footer view.
     */
    private AutoLoadMoreViewCreator autoLoadMoreViewCreator;
    /**
     * onLoadMore
     */
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Checked only by the scroll trigger. A footer click still reaches innerLoadMoreListener while
     * this is false.
     */
    private boolean loadMoreEnabled = true;
    /**
     * True from the moment a load is requested until finishLoadMore. While it is true, onScrolled
     * returns at once, so a single page is never requested twice.
     */
    private boolean loadingMore = false;
    /**
     * How many positions before the end the trigger fires. With 30 items and the default of 5, it
     * fires once the last visible position is 25 or more.
     */
    private int autoLoadInvokeLimit = 5;
    /**
     * Listener given to the footer creator; forwards to onLoadMoreListener.
     */
    private final OnLoadMoreListener innerLoadMoreListener = new OnLoadMoreListener() {
        // Sets loadingMore before forwarding, so scrolling during a click-started load does not
        // start a second request.
        @Override
        public void onLoadMore() {
            loadingMore = true;
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        }
    };


    /**
     * Each constructor calls initView after super, so the default layout manager and footer exist
     * before any adapter is set.
     */
    public AutoLoadMoreRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public AutoLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    /**
     * The null check stops a second footer from being created if initView runs again.
     */
    private void initView(Context context) {
        if (loadMoreView == null) {
            // Forces a vertical linear layout. A layout manager set later replaces it, and isAtTop
            // must then be able to handle the new type.
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                    false));
            autoLoadMoreViewCreator = new DefaultAutoLoadMoreFooter();
            loadMoreView = autoLoadMoreViewCreator.createView(context, this);
            // Must come after createView, because the default footer installs its click listener
            // on the view that createView makes.
            autoLoadMoreViewCreator.setOnLoadMoreListener(innerLoadMoreListener);
        }
    }


    @Override
    public void setAdapter(Adapter adapter) {
        // The footer is attached only after the adapter is in place, so setting a second adapter
        // adds the footer again for that adapter.
        super.setAdapter(adapter);
        if (loadMoreView != null) {
            addFooterView(loadMoreView);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // The steps below run in order: skip while busy or disabled, skip when the scroll moves
        // toward the top, then check how near the end the list is.
        super.onScrolled(dx, dy);
        //移动的时候判断是否需要到底部加载数据的逻辑判断

        if (loadingMore || !loadMoreEnabled) {
            return;
        }
        //如果用户正在往下滑
        if (dy < 0) {
            // A negative dy moves the content toward the top, so the end cannot come closer.
            return;
        }
        //判断是否溢出
        RecyclerView.LayoutManager layout = this.getLayoutManager();
        // isAtTop returns the last visible adapter position, not a boolean.
        int lastVisibleItemPosition = isAtTop();

        // With no children laid out, the last visible position is not a real item, so nothing
        // fires.
        if (layout.getChildCount() > 0) {
            // getItemCount counts every adapter row, footer rows included. With 20 rows and a
            // limit of 5, positions 15 to 19 pass this check.
            if (lastVisibleItemPosition >= (layout.getItemCount() - autoLoadInvokeLimit)) {
                int lastItem = layout.getItemCount();
                // Requires more rows than are on screen. When every row already fits, scrolling
                // cannot reach a new page, so no load starts.
                if (lastItem > layout.getChildCount() && !loadingMore) {
                    // The flag is set before the listener runs, so a listener that calls
                    // finishLoadMore synchronously still leaves a consistent state.
                    loadingMore = true;
                    if (autoLoadMoreViewCreator != null) {
                        // This path shows the spinner itself. A footer click reaches only
                        // innerLoadMoreListener, which does not call showLoading.
                        autoLoadMoreViewCreator.showLoading();
                    }
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        }


    }

    /**
     * Expects at least one element. Stale positions from a staggered layout with spans [7, 9, 8]
     * give 9.
     */
    private int findMaxValue(int[] arr) {
        int max = arr[0];
        for (int value : arr) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * @param viewFactory setLoadMoreViewCreator
     */
    public void setLoadMoreViewCreator(AutoLoadMoreViewCreator viewFactory) {
        // viewFactory must not be null, because createView is called on it below.
        this.autoLoadMoreViewCreator = viewFactory;
        //添加新的
        if (loadMoreView != null && dataAdapter != null) {
            // The old footer is removed only when an adapter exists. Before setAdapter it was
            // never added.
            removeFooterView(loadMoreView);
            loadMoreView = null;
        }
        loadMoreView = autoLoadMoreViewCreator.createView(getContext(), this);
        // The creator's views exist only after createView, so its listener is set afterwards.
        autoLoadMoreViewCreator.setOnLoadMoreListener(innerLoadMoreListener);
        if (dataAdapter != null) {
            addFooterView(loadMoreView);
        }
        // Before setAdapter there is no wrapper adapter to notify yet.
        if (headerFooterAdapter != null) {
            headerFooterAdapter.notifyDataSetChanged();
        }
    }


    /**
     * @return 底部加载视图的创建者
     */
    public AutoLoadMoreViewCreator getAutoLoadMoreFooterViewCreator() {
        return autoLoadMoreViewCreator;
    }

    /**
     * AutoLoadInvokeLimit
     *
     * @param AutoLoadInvokeLimit 必须大于一项
     */
    public void setAutoLoadInvokeLimite(int AutoLoadInvokeLimit) {
        // Values of 1 or less are ignored without any error, and the previous limit is kept.
        if (AutoLoadInvokeLimit > 1) {
            this.autoLoadInvokeLimit = AutoLoadInvokeLimit;
        }
    }

    @Override
    public void addFooterView(View v) {
        // Other footers are inserted ahead of the load-more view so it stays last.
        if (v != loadMoreView) {
            // When no load-more view exists, it can be appended directly. Otherwise it is taken
            // off and put back, so it ends up last.
            if (getLoadMoreViewCount() == 0) {
                super.addFooterView(v);
            } else {
                super.removeFooterView(loadMoreView);
                super.addFooterView(v);
                super.addFooterView(loadMoreView);
            }
        } else {
            // The load-more view itself is always appended at the end.
            super.addFooterView(v);
        }
    }

    /**
     * @return footer数量，直接判断loadMoreView就好了
     */
    public int getLoadMoreViewCount() {
        // Counts the view whenever it exists, whether or not it has been added as a footer yet.
        return loadMoreView != null ? 1 : 0;
    }

    /**
     * 设置读取更多动效的开关
     *
     * @param enabled 使用
     */
    public void setLoadMoreEnable(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * Gives the creator the internal listener, so footer clicks still set loadingMore before
     * calling this listener.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoad) {
        // Stores the caller's listener, which innerLoadMoreListener reads on each call, so
        // replacing it takes effect at once.
        this.onLoadMoreListener = onLoad;
        if (autoLoadMoreViewCreator != null) {
            autoLoadMoreViewCreator.setOnLoadMoreListener(innerLoadMoreListener);
        }
    }


    /**
     * 结束加载更多
     *
     * @param success true 时显示点击加载，否则清除加载状态
     */
    public void finishLoadMore(boolean success) {
        // true (more data) switches the footer to tap-to-load. false clears its icon, text and
        // click handler.
        if (autoLoadMoreViewCreator != null) {
            if (success) {
                autoLoadMoreViewCreator.showClickToLoad();
            } else {
                autoLoadMoreViewCreator.clearLoadingState();
            }
        }
        // Always reset, even without a creator, so the scroll trigger can fire again.
        loadingMore = false;
    }

    /**
     * 返回最后一个可见项的位置
     */
    private int isAtTop() {
        int lastVisibleItemPosition;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Grid and linear layouts report one last position. A staggered layout reports one per
        // span, and the largest of them is used.
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions
                    (lastPositions);
            lastVisibleItemPosition = findMaxValue(lastPositions);
        } else {
            // Any other layout manager must be a LinearLayoutManager, or this cast throws
            // ClassCastException.
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        }
        return lastVisibleItemPosition;
    }
}
