/*
 * Adds nothing to MultiItemTypeAdapter; its constructor hands the context and the caller's data
 * list to the parent unchanged.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import android.content.Context;

import java.util.List;

/**
 * 多类型条目的RecyclerView Adapter，用法同 MultiItemTypeAdapter。
 *
 * @param <T> 列表数据的类型
 */
public abstract class MultiTypeRecyclerAdapter<T> extends MultiItemTypeAdapter<T> {

    public MultiTypeRecyclerAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }
}
