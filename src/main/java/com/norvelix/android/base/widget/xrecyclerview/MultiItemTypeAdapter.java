/*
 * For each item, picks the first registered ItemViewDelegate that claims it and uses that
 * delegate's index as the view type. onCreateViewHolder inflates that delegate's layout, and
 * onBindViewHolder hands it the item. An item that no delegate claims makes getItemViewType throw,
 * so delegates need registering before the list first asks for view types.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型条目的RecyclerView Adapter。每条数据交给第一个 isForViewType 返回 true 的 ItemViewDelegate，
 * viewType 即该代理的注册序号。
 *
 * @param <T> 列表数据的类型
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    /**
     * 与调用者共用的数据列表，调用者改动后 notifyDataSetChanged 即可
     */
    protected List<T> dataList;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * 注册一种条目；注册顺序决定 viewType，也决定多个代理都认领同一条数据时谁优先
     */
    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    /**
     * @return 该 viewType 的条目是否绑定数据；为 false 时条目只创建不绑定
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Two delegates, A then B, both claim an item: the type is 0 and A draws it. If none
        // claims it, an IllegalArgumentException is thrown.
        T item = dataList.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for the item at position " + position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = delegates.get(viewType);
        BaseViewHolder holder = BaseViewHolder.createFromLayout(context, parent, delegate.getItemViewLayoutId());
        delegate.onViewHolderCreated(holder, holder.getItemView());
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Uses the type the holder was created with, so the delegate that inflated the layout is
        // the one that binds it.
        int viewType = holder.getItemViewType();
        if (isEnabled(viewType)) {
            delegates.get(viewType).convert(holder, dataList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public List<T> getData() {
        return dataList;
    }

    /**
     * 从数据列表中移除一条并刷新
     */
    public void removeItem(T item) {
        // Removes the first element equal to item; notifyDataSetChanged then redraws the whole
        // list, because no position is known.
        dataList.remove(item);
        notifyDataSetChanged();
    }
}
