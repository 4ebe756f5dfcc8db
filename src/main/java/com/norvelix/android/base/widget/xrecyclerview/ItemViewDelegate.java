package com.norvelix.android.base.widget.xrecyclerview;

import android.view.View;

/**
 * 多类型列表中一种条目的视图代理：说明自己负责哪些数据、用哪个布局、怎样绑定。
 *
 * @param <T> 列表数据的类型
 */
public interface ItemViewDelegate<T> {

    /**
     * @return 条目布局
     */
    int getItemViewLayoutId();

    /**
     * @return 这条数据是否由本代理显示
     */
    boolean isForViewType(T item, int position);

    /**
     * 把数据绑定到条目视图上
     */
    void convert(BaseViewHolder holder, T item, int position);

    /**
     * ViewHolder 创建后调用一次，可在这里做只需一次的视图设置
     */
    void onViewHolderCreated(BaseViewHolder holder, View itemView);
}
