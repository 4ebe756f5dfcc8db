/*
 * Helpers that let a list decide its own span sizes, for full-width header and footer rows.
 * attachAdapterWithSpanSize runs the adapter's attach hook itself and, for a GridLayoutManager,
 * replaces the span lookup with one that asks a SpanSizeProvider. The provider receives the
 * previous lookup, so it can pass ordinary positions on to it. setFullSpan covers staggered grids,
 * where a row's span is set through its own layout params.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class LayoutManagerUtils {

    /**
     * 请在attachToRecyclerView注册adapter，不要使用RecyeledView.Adapter.onAttachToRecyclerView()
     *
     * @param adapter        adapter
     * @param recyclerView   被注册的recyclerView
     * @param spanSizeFactor 根据需要觉得占据多少列
     */
    public static void attachAdapterWithSpanSize(final RecyclerView.Adapter adapter, final
    RecyclerView recyclerView, final SpanSizeProvider spanSizeFactor) {
        // The adapter's attach hook is called directly here, so callers must not rely on the
        // RecyclerView calling it for this purpose.
        adapter.onAttachedToRecyclerView(recyclerView);
        // Any layout manager other than a grid is left as it is.
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager gridLayout = (GridLayoutManager) layout;
            // Saved before it is replaced, so the new lookup can pass ordinary positions on to the
            // old one without calling itself.
            final GridLayoutManager.SpanSizeLookup originalSizeLookup = gridLayout
                    .getSpanSizeLookup();
            GridLayoutManager.SpanSizeLookup sizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int orignalPosition) {
                    // The provider decides every span size. A full-width row would return
                    // gridLayout.getSpanCount().
                    return spanSizeFactor.getSpanSize(gridLayout, originalSizeLookup, orignalPosition);
                }

            };
            gridLayout.setSpanSizeLookup(sizeLookup);
            gridLayout.setSpanCount(gridLayout.getSpanCount());
        }
    }

    /**
     * 用在gridLayoutManager adapter中做修改viewholder大小用的
     *
     * @param viewHolder viewholder
     */
    public static void setFullSpan(RecyclerView.ViewHolder viewHolder) {
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // Only staggered-grid layout params support full span. For any other layout, or a row with
        // no params yet, this does nothing.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager
                .LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }


    public interface SpanSizeProvider {
        /**
         * superById is the lookup that was in place before attachAdapterWithSpanSize replaced it.
         */
        int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup
                superById, int orignalPosition);
    }
}
