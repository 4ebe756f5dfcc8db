/*
 * Abstract push-to-load-more footer: a subclass builds the view in createView and reacts to push
 * and release states, given the current height and the previous state. It shows loading through
 * startLoading and stopLoading, and shows nothing after hide. The load-more distance it holds
 * marks where the push state turns into the release state.
 */
package com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 上推加载更多Footer的创建者。PushToLoadMoreRecyclerView 通过它创建Footer，并在上推状态变化时通知它。
 */
public abstract class LoadMoreFooterViewCreator {

    /**
     * createView 创建的Footer
     */
    protected View footerView;

    /**
     * 上推距离未到加载距离
     *
     * @return false 时不更新Footer高度
     */
    public abstract boolean onPullState(int h, int previousState);

    /**
     * 上推距离达到加载距离，松手即加载
     *
     * @return false 时不更新Footer高度
     */
    public abstract boolean onReleaseState(int h, int previousState);

    public abstract void startLoading();

    public abstract void stopLoading();

    public abstract View createView(Context context, RecyclerView parent);

    public abstract void setLoadMoreDistance(int loadMoreDistance);

    public abstract int getLoadMoreDistance();

    /**
     * 隐藏Footer
     */
    public abstract void hide();
}
