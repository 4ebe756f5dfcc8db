/*
 * Renders one balance-record row from a pair tagged BalanceRecordItemView: the
 * BalanceRecordInfoBean's description, time and amount go into three text views, and the amount is
 * colored by its type.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.BalanceRecordInfoBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class BalanceRecordItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;

    public BalanceRecordItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.BalanceRecordItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_balance_record;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {

    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> model, int position) {
        BalanceRecordInfoBean bean = (BalanceRecordInfoBean) model.second;
        holder.setText2(R.id.title, String.valueOf(bean.txt));
        holder.setText2(R.id.time, String.valueOf(bean.time));
        holder.setText2(R.id.money, String.valueOf(bean.money));
        // A money_type of "1" selects colorEC9403 and any other value selects colorDF2C4C. equals
        // is called on money_type itself, so that field must be non-null.
        holder.setTextColorRes(R.id.money, bean.money_type.equals("1") ? R.color.colorEC9403 : R.color.colorDF2C4C);
    }
}
