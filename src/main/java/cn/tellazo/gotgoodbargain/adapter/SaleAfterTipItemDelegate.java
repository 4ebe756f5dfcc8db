/*
 * Renders a one-line tip row in a multi-type list, claiming items tagged
 * ShellOrderSaleAfterTipItemView and showing their second value as text.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.util.Pair;
import android.view.View;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class SaleAfterTipItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.ShellOrderSaleAfterTipItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

        // The item's second value must be a String or null; any other type makes this cast throw.
        holder.setText2(R.id.msg, (String) item.second);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_order_sale_after_tip;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }
}
