/*
 * Wraps a caller's data adapter so that headers, then data items, then footers form one list.
 * setAdapter registers an observer on the data adapter and installs a fresh HeaderFooterAdapter,
 * which maps each list position to a header, a data position or a footer. Data change
 * notifications are shifted by the header count before they are passed on, and those that can
 * change the item count also refresh the optional empty view. Header and footer views live in two
 * lists that outlive adapter changes, and each view gets its own negative view type.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * 可添加Header和Footer的RecyclerView。<br/>
 * setAdapter 传入的数据Adapter被包在一个 HeaderFooterAdapter 里，Header 在数据之前，Footer 在数据之后。
 */
public class HeaderAndFooterRecyclerView extends RecyclerView {

    /**
     * 外部传入的数据Adapter
     */
    protected RecyclerView.Adapter dataAdapter;
    /**
     * 包住数据Adapter、真正交给RecyclerView的Adapter；setAdapter 之前为 null
     */
    protected HeaderFooterAdapter headerFooterAdapter;

    /**
     * Kept in display order; both lists survive setAdapter, so views added before an adapter is
     * set appear once one is.
     */
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Shown only while the data adapter has no items; headers and footers are not counted.
     */
    private View emptyView;

    /**
     * Adds the header count to every data position before notifying the wrapper: with 2 headers,
     * an insert at data position 0 becomes an insert at list position 2.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (headerFooterAdapter != null) {
                headerFooterAdapter.notifyDataSetChanged();
            }
            // The item count may have changed, so the empty view is rechecked; range-changed and
            // moved calls skip this step.
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (headerFooterAdapter != null) {
                headerFooterAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (headerFooterAdapter != null) {
                headerFooterAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (headerFooterAdapter != null) {
                headerFooterAdapter.notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (headerFooterAdapter != null) {
                headerFooterAdapter.notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves of more than one item have no single notify call; the whole list is redrawn.
            if (headerFooterAdapter != null) {
                headerFooterAdapter.notifyDataSetChanged();
            }
        }
    };

    public HeaderAndFooterRecyclerView(Context context) {
        super(context);
    }

    public HeaderAndFooterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderAndFooterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 数据Adapter被包起来后再交给RecyclerView；已添加的Header和Footer保留。
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering from the old data adapter first stops its later changes from being
        // forwarded into the new list.
        if (dataAdapter != null) {
            dataAdapter.unregisterAdapterDataObserver(dataObserver);
            super.setAdapter(null);
        }
        dataAdapter = adapter;
        // A null adapter clears both the wrapper and the RecyclerView's adapter, while headers and
        // footers stay in their lists.
        if (adapter == null) {
            headerFooterAdapter = null;
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(dataObserver);
        // A new wrapper on every call, so view types are handed out again from the first value.
        headerFooterAdapter = new HeaderFooterAdapter();
        super.setAdapter(headerFooterAdapter);
        updateEmptyView();
    }

    /**
     * 添加Header，加在已有Header之后；已添加过的View不会重复添加。
     */
    public void addHeaderView(View view) {
        if (view == null || headerViews.contains(view)) {
            return;
        }
        headerViews.add(view);
        // The new header is the last header, so its list position is the list size minus one;
        // before setAdapter there is no wrapper to notify.
        if (headerFooterAdapter != null) {
            headerFooterAdapter.notifyItemInserted(headerViews.size() - 1);
        }
    }

    public void removeHeaderView(View view) {
        // The index is read before removal, so the notified position is where the header was;
        // views not in the list are ignored.
        int index = headerViews.indexOf(view);
        if (index < 0) {
            return;
        }
        headerViews.remove(index);
        if (headerFooterAdapter != null) {
            headerFooterAdapter.notifyItemRemoved(index);
        }
    }

    /**
     * 添加Footer，加在已有Footer之后；已添加过的View不会重复添加。
     */
    public void addFooterView(View view) {
        if (view == null || footerViews.contains(view)) {
            return;
        }
        footerViews.add(view);
        if (headerFooterAdapter != null) {
            // The new footer is the last item of the whole list, so its position is the full count
            // minus one.
            headerFooterAdapter.notifyItemInserted(headerFooterAdapter.getItemCount() - 1);
        }
    }

    public void removeFooterView(View view) {
        int index = footerViews.indexOf(view);
        if (index < 0) {
            return;
        }
        footerViews.remove(index);
        if (headerFooterAdapter != null) {
            // Footers come after all headers and data: with 2 headers, 5 data items and footer
            // index 1, list position 8 is removed.
            headerFooterAdapter.notifyItemRemoved(headerViews.size() + dataCount() + index);
        }
    }

    /**
     * 数据为空时显示 emptyView，有数据时隐藏它。
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(dataCount() == 0 ? VISIBLE : GONE);
        }
    }

    private int dataCount() {
        return dataAdapter == null ? 0 : dataAdapter.getItemCount();
    }

    /**
     * 把Header、数据、Footer按顺序排成一个列表的Adapter。每个Header/Footer View有自己的viewType。
     */
    public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Header/Footer 的 viewType 从这里往下分配，与数据Adapter常用的小正数不冲突。
         */
        private static final int FIRST_VIEW_TYPE = Integer.MIN_VALUE / 2;
        /**
         * Keyed by identity, so two views that are equal by equals still get separate types.
         */
        private final IdentityHashMap<View, Integer> viewTypes = new IdentityHashMap<>();
        /**
         * Counts down from FIRST_VIEW_TYPE: the first view typed gets -1073741824 and the next
         * gets -1073741825.
         */
        private int nextViewType = FIRST_VIEW_TYPE;

        private int typeOf(View view) {
            Integer type = viewTypes.get(view);
            if (type == null) {
                type = nextViewType--;
                viewTypes.put(view, type);
            }
            return type;
        }

        /**
         * Scans the headers, then the footers, for the view with this type; null means the type
         * came from the data adapter. Because the scan calls typeOf, it also assigns types to any
         * view that has none yet.
         */
        private View viewOfType(int viewType) {
            for (View v : headerViews) {
                if (typeOf(v) == viewType) return v;
            }
            for (View v : footerViews) {
                if (typeOf(v) == viewType) return v;
            }
            return null;
        }

        public void removeHeaderView(View view) {
            HeaderAndFooterRecyclerView.this.removeHeaderView(view);
        }

        /**
         * With 2 headers and 5 data items, positions 0 and 1 and every position from 7 on are
         * headers or footers.
         */
        boolean isHeaderOrFooter(int position) {
            return position < headerViews.size() || position >= headerViews.size() + dataCount();
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + dataCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With 2 headers, 5 data items and 1 footer: position 1 is header 1, position 4 asks
            // the data adapter about its position 2, and position 7 is footer 0.
            int headers = headerViews.size();
            if (position < headers) {
                return typeOf(headerViews.get(position));
            }
            int data = dataCount();
            if (position < headers + data) {
                return dataAdapter.getItemViewType(position - headers);
            }
            return typeOf(footerViews.get(position - headers - data));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A type that maps to a header or footer gets that same view as its holder's item
            // view; any other type is built by the data adapter.
            View view = viewOfType(viewType);
            if (view != null) {
                return new FixedViewHolder(view);
            }
            return dataAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header and footer views are already built, so only data positions are bound, after
            // the header offset is removed.
            if (!isHeaderOrFooter(position)) {
                dataAdapter.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
            // Under a GridLayoutManager every header and footer takes the whole row.
            LayoutManagerUtils.attachAdapterWithSpanSize(dataAdapter, recyclerView,
                    new LayoutManagerUtils.SpanSizeProvider() {
                        @Override
                        public int getSpanSize(GridLayoutManager gridLayoutManager,
                                               GridLayoutManager.SpanSizeLookup superById, int position) {
                            if (isHeaderOrFooter(position)) {
                                return gridLayoutManager.getSpanCount();
                            }
                            // A data item is looked up by its own data position: with 2 headers,
                            // list position 2 is asked about as position 0.
                            return superById.getSpanSize(position - headerViews.size());
                        }
                    });
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            dataAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // Header and footer holders go to LayoutManagerUtils.setFullSpan; only holders the
            // data adapter built are passed back to it.
            if (holder instanceof FixedViewHolder) {
                LayoutManagerUtils.setFullSpan(holder);
            } else {
                dataAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // The data adapter never created a FixedViewHolder, so those holders are kept out of
            // its callbacks here and in onViewRecycled.
            if (!(holder instanceof FixedViewHolder)) {
                dataAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                dataAdapter.onViewRecycled(holder);
            }
        }
    }

    /**
     * Holder of a Header or Footer View; never handed to the data Adapter.
     */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
