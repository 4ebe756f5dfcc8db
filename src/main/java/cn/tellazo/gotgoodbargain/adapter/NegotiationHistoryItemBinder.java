/*
 * Binds negotiation history entries, each a ShellOrderSaleAfterDetailBean.NegotiationHistoryBean.
 * It shows the text and time, marking the first row with a red dot and every later row with a gray
 * one.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.util.Pair;
import android.view.View;

import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.ShellOrderSaleAfterDetailBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class NegotiationHistoryItemBinder implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> itemData, int position) {
        return itemData.first == ItemViewType.NegotiationHistoryItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_negotiation_history;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder, View itemView) {

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Pair<ItemViewType, Object> itemData, int position) {
        ShellOrderSaleAfterDetailBean.NegotiationHistoryBean bean = (ShellOrderSaleAfterDetailBean.NegotiationHistoryBean) itemData.second;
        baseViewHolder.setText2(R.id.content, bean.txt);
        baseViewHolder.setText2(R.id.time, bean.time);

        // Both dots are set in each branch because holders are reused. For a list of three
        // entries, position 0 shows red and positions 1 and 2 show gray.
        if (position == 0) {
            baseViewHolder.setVisible(R.id.redDot, true);
            baseViewHolder.setVisible(R.id.grayDot, false);
        } else {
            baseViewHolder.setVisible(R.id.redDot, false);
            baseViewHolder.setVisible(R.id.grayDot, true);
        }
    }
}
