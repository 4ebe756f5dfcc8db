/*
 * Fills one fans-order row for entries tagged MyFansOrderItemView. It copies the type, time, paid
 * amount, expected income and status text from a MyFansOrderListBean.MyFansOrderBean into the
 * layout's text views.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.MyFansOrderListBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class MyFansOrderItemBinder implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;

    public MyFansOrderItemBinder(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> itemData, int position) {
        // The pair's second value must be a MyFansOrderListBean.MyFansOrderBean, because convert
        // casts it without a type check.
        return itemData.first == ItemViewType.MyFansOrderItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_my_fans_order;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder, View itemView) {

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Pair<ItemViewType, Object> itemData, int position) {
        // There is no null check on bean, so a null second value fails with a NullPointerException
        // on the first field read.
        MyFansOrderListBean.MyFansOrderBean bean = (MyFansOrderListBean.MyFansOrderBean) itemData.second;
        baseViewHolder.setText2(R.id.type, bean.type_txt);
        baseViewHolder.setText2(R.id.time, bean.order_time);
        // Concatenating with an empty string shows numbers as text and null references as "null";
        // the same holds for status_txt below.
        baseViewHolder.setText2(R.id.realPayPrice, "" + bean.order_money);
        baseViewHolder.setText2(R.id.willEarn, "" + bean.income_money);
        baseViewHolder.setText2(R.id.status, bean.status_txt + "");
    }
}
