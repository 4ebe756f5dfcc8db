/*
 * Abstract pull-to-refresh header: a subclass builds the view in createView and reacts to pull and
 * release states, given the current height and the previous state. It switches between refreshing
 * and idle through startRefreshing and stopRefreshing. The refresh distance it stores is the pull
 * height that separates the pull state from the release state.
 */
package com.norvelix.android.base.widget.xrecyclerview.PullToRefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 下拉刷新Header的创建者。PullToRefreshRecyclerView 通过它创建Header，并在下拉状态变化时通知它。
 */
public abstract class RefreshHeaderViewCreator {

    /**
     * createView 创建的Header
     */
    protected View headerView;

    /**
     * 下拉距离未到刷新距离
     *
     * @param h             当前下拉高度
     * @param previousState 之前的状态
     * @return false 时不更新Header高度
     */
    public abstract boolean onPullState(int h, int previousState);

    /**
     * 下拉距离超过刷新距离，松手即刷新
     *
     * @return false 时不更新Header高度
     */
    public abstract boolean onReleaseState(int h, int previousState);

    public abstract void startRefreshing();

    public abstract void stopRefreshing();

    public abstract View createView(Context context, RecyclerView parent);

    public abstract void setRefreshDistance(int refreshDistance);

    public abstract int getRefreshDistance();
}
