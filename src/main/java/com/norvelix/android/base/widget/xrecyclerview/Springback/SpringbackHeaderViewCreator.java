/*
 * Abstract springback header: a subclass builds the view in createHeaderView and reports its
 * natural height through getHeaderHeight. It resizes or redraws the header whenever
 * applyHeaderOffset passes the current visible height.
 */
package com.norvelix.android.base.widget.xrecyclerview.Springback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 回弹效果头部的创建者，HeaderSpringbackRecyclerView 在下拉和滚动时把头部可见高度交给它。
 */
public abstract class SpringbackHeaderViewCreator {

    /**
     * createHeaderView 创建的头部
     */
    protected View headerView;

    /**
     * @param offset 头部当前的高度
     */
    public abstract void applyHeaderOffset(int offset);

    public abstract View createHeaderView(Context context, RecyclerView recyclerView);

    /**
     * @return 头部的自然高度
     */
    public abstract int getHeaderHeight();
}
