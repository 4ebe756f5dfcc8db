/*
 * Binds one express tracking point from an ExpressInfoBean.ExpressPointBean, showing its text and
 * time with a red dot on the first row and a gray dot on every other row.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.util.Pair;
import android.view.View;

import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.ExpressInfoBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class ExpressPointItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {


    @Override
    public int getItemViewLayoutId() {

        return R.layout.sublayout_item_express_point;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {

        return item.first == ItemViewType.ExpressPointItemView;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Pair<ItemViewType, Object> item, int position) {

        ExpressInfoBean.ExpressPointBean bean = (ExpressInfoBean.ExpressPointBean) item.second;

        viewHolder.setText2(R.id.content, bean.context);
        viewHolder.setText2(R.id.time, bean.time);

        // The dot depends on the adapter position, not the bean, so positions 0, 1 and 2 show red,
        // gray and gray. Both dots are set in each branch because a rebound holder may still carry
        // the other state from an earlier row.
        if (position == 0) {

            viewHolder.setVisible(R.id.redDot, true);

            viewHolder.setVisible(R.id.grayDot, false);
        } else {

            viewHolder.setVisible(R.id.redDot, false);

            viewHolder.setVisible(R.id.grayDot, true);
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, View convertView) {

    }
}
