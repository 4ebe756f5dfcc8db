/*
 * Single-method callback that runs when more items should be loaded.
 */
package com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore;

/**
 * 加载更多的回调
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
