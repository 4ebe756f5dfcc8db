/*
 * Shows one order status message for entries tagged OrderDetailOrderMsgItemView, where the pair's
 * second value is the message string itself.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.util.Pair;
import android.view.View;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class OrderDetailOrderMsgItemBinder implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> itemData, int position) {
        return itemData.first == ItemViewType.OrderDetailOrderMsgItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_order_detail_order_msg;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder, View itemView) {

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Pair<ItemViewType, Object> itemData, int position) {
        // The cast needs a String or null; any other type throws ClassCastException when the row
        // is bound.
        String msg = (String) itemData.second;
        baseViewHolder.setText2(R.id.msg, msg);
    }
}
