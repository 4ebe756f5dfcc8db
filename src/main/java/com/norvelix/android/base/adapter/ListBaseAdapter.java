/*
 * Subclass of BaseListAdapter that adds nothing, passing the context and data list straight
 * through.
 */
package com.norvelix.android.base.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * ListView/GridView 的Adapter基类，用法同 BaseListAdapter。
 *
 * @param <T> 列表数据的类型
 */
public abstract class ListBaseAdapter<T> extends BaseListAdapter<T> {

    public ListBaseAdapter(Context context, ArrayList<T> dataList) {
        super(context, dataList);
    }
}
