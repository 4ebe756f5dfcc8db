/*
 * Renders a gray spacer row for pairs tagged GrayGapItemView; its appearance comes entirely from
 * its layout.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.util.Pair;
import android.view.View;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class GrayGapItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.GrayGapItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_gray_gap;
    }

    /**
     * Nothing is bound: the pair's second value is never read, so any object or null may sit
     * there.
     */
    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }

}
