/*
 * Base for list and grid adapters that keeps one data list plus a LayoutInflater built from the
 * context, so subclasses only build item views while count, item lookup and id read that list.
 */
package com.norvelix.android.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView/GridView 的Adapter基类：持有数据列表，子类只需实现 getView。
 *
 * @param <T> 列表数据的类型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected ArrayList<T> dataList;

    public BaseListAdapter(Context context, ArrayList<T> dataList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    /**
     * 换成新的数据列表并刷新
     */
    public void setDataList(ArrayList<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so setDataList(null) shows nothing instead of failing
        // on count.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
}
