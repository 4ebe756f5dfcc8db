/*
 * Binds one order summary row in a multi-type list and routes its action buttons to a
 * ShellOrderActionListener. Each convert first hides every action button, then shows the ones the
 * order status allows, and finally lets the service status override the after-sale buttons. It
 * also fills in the text, the reward line and the goods image. Each button click passes the same
 * order object to one listener method, and tapping the row opens the order detail screen, which
 * requires the context to be an ActivityNavigator.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.mycenter.OrderDetailActivity;
import cn.tellazo.gotgoodbargain.model.ShellOrderInfoBean;
import cn.tellazo.gotgoodbargain.order.ShellOrderActionListener;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class ShellOrderItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;
    private UniversalImageLoader imageLoader;
    /**
     * May be null; every button handler checks it before calling, so with a null listener the
     * buttons do nothing.
     */
    private ShellOrderActionListener listener;

    public ShellOrderItemDelegate(Context context, UniversalImageLoader imageLoader, ShellOrderActionListener listener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.ShellOrderItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

        ShellOrderInfoBean.ShellGoodsBean goodsBean;

        // The item's second value must be a ShellOrderInfoBean, or this cast throws.
        ShellOrderInfoBean orderInfo = (ShellOrderInfoBean) item.second;

        holder.setText2(R.id.orderNS, "订单号：" + orderInfo.order_no);
        holder.setText2(R.id.status, orderInfo.status_txt);
        TextView status = holder.findView(R.id.status);
        // Status "13" shows in gray; any other status shows in red.
        status.setTextColor(ContextCompat.getColor(context, orderInfo.status.equals("13") ? R.color.color666666 : R.color.colorE64141));


        // All six buttons start hidden because row views are reused; without this reset, a reused
        // row would keep buttons shown for an earlier order.
        holder.setVisible(R.id.cancelOrder, false);
        holder.setVisible(R.id.seeExpressInfo, false);
        holder.setVisible(R.id.applyAfterSale, false);
        holder.setVisible(R.id.confirm, false);
        holder.setVisible(R.id.comment, false);
        holder.setVisible(R.id.goPay, false);

        // show the action buttons allowed for the order status
        switch (orderInfo.status) {
            // Status "0", and any value not listed below, leaves every action button hidden.
            case "0":
                break;
            case "1":
                holder.setVisible(R.id.cancelOrder, true);
                holder.setVisible(R.id.goPay, true);
                break;
            case "2":
                holder.setVisible(R.id.cancelOrder, true);

                break;
            case "3":
                holder.setVisible(R.id.applyAfterSale, true);

                holder.setVisible(R.id.seeExpressInfo, true);

                holder.setVisible(R.id.confirm, true);

                break;
            case "4":
                holder.setVisible(R.id.applyAfterSale, true);

                holder.setVisible(R.id.seeExpressInfo, true);

                holder.setVisible(R.id.comment, true);
                break;
            case "5":
                holder.setVisible(R.id.seeExpressInfo, true);
                break;
        }

        // Runs after the status switch, so it can override applyAfterSale. For example, status "2"
        // with service status "1" shows the after-sale button, while status "4" with service
        // status "2" hides it and shows saleAfterProcessing instead. saleAfterProcessing is not
        // part of the reset above, so the default branch hides it for any other service status.
        switch (orderInfo.service_status) {
            case "3":
                //申请售后
                holder.setVisible(R.id.saleAfterProcessing, false);
                holder.setVisible(R.id.applyAfterSale, true);
                break;
            case "1":
                holder.setVisible(R.id.saleAfterProcessing, false);
                holder.setVisible(R.id.applyAfterSale, true);
                break;
            case "2":
                //售后处理中
                holder.setVisible(R.id.saleAfterProcessing, true);
                holder.setVisible(R.id.applyAfterSale, false);
                break;
            default:
                holder.setVisible(R.id.saleAfterProcessing, false);
        }


        holder.setText2(R.id.time, orderInfo.create_at);
        holder.setText2(R.id.payMoney, "￥" + orderInfo.pay_price);

        try {

            // Same reward rule as the after-sale row: a positive parsed value shows 奖励金…元, and an
            // empty or zero value hides it. A non-numeric value leaves the view unchanged because
            // the exception is swallowed.
            if (TextUtils.isEmpty(orderInfo.income_money)) {
                holder.setVisible(R.id.rewardMoney, false);//收益
            } else if (Double.parseDouble(orderInfo.income_money) > 0) {
                holder.setVisible(R.id.rewardMoney, true);//收益
                holder.setText2(R.id.rewardMoney, "奖励金" + orderInfo.income_money + "元");
            } else {
                holder.setVisible(R.id.rewardMoney, false);//收益
            }
        } catch (Exception e) {

        }


        // Without goods, the title and picture keep whatever the reused row last showed.
        if (orderInfo.goods != null) {
            goodsBean = orderInfo.goods;
            holder.setText2(R.id.name, goodsBean.goods_title);

            ImageView pic = holder.findView(R.id.pic);
            imageLoader.displayImage(pic, goodsBean.goods_logo);
        }


        // The detail screen receives the order number under the key "id".
        holder.setOnClickListener2(R.id.item, v -> {
            Bundle b = new Bundle();
            b.putString("id", orderInfo.order_no);
            ((ActivityNavigator) context).jumpActivity(OrderDetailActivity.class, b, true);
        });


        // Each handler below passes the whole order object to one listener method chosen per
        // button, and does nothing when no listener was given.
        holder.setOnClickListener2(R.id.cancelOrder, v -> {
            if (this.listener != null) {
                this.listener.acceptOrderInfo(orderInfo);
            }
        });

        holder.setOnClickListener2(R.id.seeExpressInfo, v -> {
            if (this.listener != null) {
                this.listener.cancelOrderInfo(orderInfo);
            }
        });

        holder.setOnClickListener2(R.id.applyAfterSale, v -> {
            if (this.listener != null) {
                this.listener.shipOrderInfo(orderInfo);
            }
        });

        holder.setOnClickListener2(R.id.confirm, v -> {
            if (this.listener != null) {
                this.listener.refundOrderInfo(orderInfo);
            }
        });

        holder.setOnClickListener2(R.id.comment, v -> {
            if (this.listener != null) {
                this.listener.confirmOrderInfo(orderInfo);
            }
        });

        holder.setOnClickListener2(R.id.goPay, v -> {
            if (this.listener != null) {
                this.listener.payOrderInfo(orderInfo);
            }
        });

        holder.setOnClickListener2(R.id.saleAfterProcessing, v -> {
            if (this.listener != null) {
                this.listener.receiveOrderInfo(orderInfo);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_my_shell_order;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }
}
