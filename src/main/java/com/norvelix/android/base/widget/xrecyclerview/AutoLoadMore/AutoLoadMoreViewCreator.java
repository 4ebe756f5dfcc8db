/*
 * Abstract footer for lists that load more on their own: a subclass builds the view in createView,
 * switches between loading, click-to-load, cleared and hidden states as its caller reports them,
 * and passes footer clicks to the OnLoadMoreListener it was given.
 */
package com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.OnLoadMoreListener;

/**
 * 自动加载更多的底部视图的创建者，AutoLoadMoreRecyclerView 按加载状态调用它。
 */
public abstract class AutoLoadMoreViewCreator {

    /**
     * 正在加载
     */
    public abstract void showLoading();

    /**
     * 加载结束，可点击加载更多
     */
    public abstract void showClickToLoad();

    public abstract View createView(Context context, RecyclerView parent);

    /**
     * 点击底部视图时回调
     */
    public abstract void setOnLoadMoreListener(OnLoadMoreListener onLoad);

    /**
     * 清除加载状态，不再响应点击
     */
    public abstract void clearLoadingState();

    /**
     * 隐藏底部视图
     */
    public abstract void hideFooter();
}
