/*
 * Binds an after-sale record into one row of a multi-type list. The adapter asks isForViewType
 * whether a row is tagged ShellOrderSaleAfterItemView, then calls convert with that row. Convert
 * fills in the order number, status, time, paid amount, an optional reward line, and the goods
 * title and image. Tapping the row opens the after-sale detail screen for the record's id, which
 * requires the context to be an ActivityNavigator.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderAfterSaleDetailActivity;
import cn.tellazo.gotgoodbargain.model.ShellOrderDetailBean;
import cn.tellazo.gotgoodbargain.model.ShellOrderSaleAfterBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class SaleAfterItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;
    private UniversalImageLoader imageLoader;

    public SaleAfterItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.ShellOrderSaleAfterItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {


        // The item's second value must be a ShellOrderSaleAfterBean, or this cast throws.
        ShellOrderSaleAfterBean saleAfterBean = (ShellOrderSaleAfterBean) item.second;

        holder.setText2(R.id.orderNS, "订单号：" + saleAfterBean.order_no);
        holder.setText2(R.id.status, saleAfterBean.status_txt);


        holder.setText2(R.id.time, saleAfterBean.create_at);
        holder.setText2(R.id.payMoney, "￥" + saleAfterBean.pay_price);

        try {

            // The reward line shows only for a positive number: "3.5" reads 奖励金3.5元, while an
            // empty value or "0.00" hides it. A non-numeric value throws inside parseDouble, the
            // exception is swallowed, and the view keeps whatever visibility it already had.
            if (TextUtils.isEmpty(saleAfterBean.income_money)) {
                holder.setVisible(R.id.rewardMoney, false);//收益
            } else if (Double.parseDouble(saleAfterBean.income_money) > 0) {
                holder.setVisible(R.id.rewardMoney, true);//收益
                holder.setText2(R.id.rewardMoney, "奖励金" + saleAfterBean.income_money + "元");
            } else {
                holder.setVisible(R.id.rewardMoney, false);//收益
            }
        } catch (Exception e) {

        }


        // Without goods, the title and picture are left untouched, so a reused row keeps the
        // values from the record it showed before.
        if (saleAfterBean.goods != null) {
            ShellOrderDetailBean.ShellOrderGoodsBean goodsBean = saleAfterBean.goods;
            holder.setText2(R.id.name, goodsBean.goods_title);
            ImageView pic = holder.findView(R.id.pic);
            imageLoader.displayImage(pic, goodsBean.goods_logo);
        }

        holder.setOnClickListener2(R.id.item,v->{
            Bundle b = new Bundle();
            b.putString("id",saleAfterBean.id);
            ((ActivityNavigator)context).jumpActivity(ShellOrderAfterSaleDetailActivity.class,b,true);
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_my_shell_order_sale_after;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }
}
