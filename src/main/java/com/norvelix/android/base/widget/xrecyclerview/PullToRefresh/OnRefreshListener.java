/*
 * Single-method callback that runs when a pull-to-refresh is triggered.
 */
package com.norvelix.android.base.widget.xrecyclerview.PullToRefresh;

/**
 * 下拉刷新的回调
 */
public interface OnRefreshListener {
    void onRefresh();
}
