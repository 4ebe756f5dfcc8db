/*
 * Draws the sort and display-style bar on the first page and turns taps on it into HotPointBean
 * events for the HotPointClickListener. Sort taps send orderType "goodsOrder" with an id of sort,
 * coupon_amount_up/down or package_sale_up/down. The style tab sends orderType "showStyle" with
 * "single" or "multi". Selection state is held only in the views' selected flags. Choosing one
 * sort tab clears the other tabs, and repeat taps on the coupon or sales tab switch its arrow
 * between up and down. The All tab gets an AllTabClickListener built from this delegate and the
 * seven views.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.base.common.HotPointClickListener;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class GoodsOrderSettingDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;
    private HotPointClickListener listener;

    public GoodsOrderSettingDelegate(Context context, HotPointClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.FirstPageGoodsOrderSettingItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_firstpage_goods_order_setting;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {
        // Runs once per created holder, so All starts out selected; later binds do not reset it.
        holder.findView(R.id.allTabTitle).setSelected(true);
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {
        // Views are looked up on each bind and captured by the listeners below, so each listener
        // changes only the views of its own holder.
        TextView allTabTitle = (TextView) holder.findView(R.id.allTabTitle);
        TextView couponPriceTabTitle = (TextView) holder.findView(R.id.couponPriceTabTitle);
        TextView saleNumTab = (TextView) holder.findView(R.id.saleNumTab);

        ImageView couponUpIcon = (ImageView) holder.findView(R.id.couponUpIcon);
        ImageView couponDownIcon = (ImageView) holder.findView(R.id.couponDownIcon);
        ImageView saleNumUpIcon = (ImageView) holder.findView(R.id.saleNumUpIcon);
        ImageView saleNumDownIcon = (ImageView) holder.findView(R.id.saleNumDownIcon);

        holder.setOnClickListener2(R.id.allTab,
                new AllTabClickListener(this, allTabTitle, couponPriceTabTitle, saleNumTab,
                couponUpIcon, couponDownIcon, saleNumUpIcon, saleNumDownIcon));
        holder.setOnClickListener2(R.id.couponPriceTab, v -> {
            allTabTitle.setSelected(false);
            couponPriceTabTitle.setSelected(true);
            saleNumTab.setSelected(false);
            String type;
            // When neither arrow is on, as on the first tap after another tab, the sort goes
            // ascending. Later taps invert both arrows, and since exactly one is on they
            // alternate: up, down, up, and so on.
            if (!couponDownIcon.isSelected() && !couponUpIcon.isSelected()) {
                couponUpIcon.setSelected(true);
                type = "coupon_amount_up";
            } else {//每次点击都会变换状态
                couponDownIcon.setSelected(!couponDownIcon.isSelected());
                couponUpIcon.setSelected(!couponUpIcon.isSelected());
                if (couponDownIcon.isSelected()) {
                    type = "coupon_amount_down";
                } else {
                    type = "coupon_amount_up";
                }
            }
            // Clearing the sales arrows makes a later tap on the sales tab start again from
            // ascending.
            saleNumUpIcon.setSelected(false);
            saleNumDownIcon.setSelected(false);
            if (listener != null) {
                HotPointBean bean = new HotPointBean();
                bean.orderType = "goodsOrder";
                bean.id = type;
                listener.onHotPointClick(bean);
            }
        });
        holder.setOnClickListener2(R.id.saleNumTab, v -> {
            allTabTitle.setSelected(false);
            couponPriceTabTitle.setSelected(false);
            saleNumTab.setSelected(true);
            // Clearing the coupon arrows makes a later tap on the coupon tab start again from
            // ascending.
            couponUpIcon.setSelected(false);
            couponDownIcon.setSelected(false);
            String type;
            if (!saleNumUpIcon.isSelected() && !saleNumDownIcon.isSelected()) {
                saleNumUpIcon.setSelected(true);
                type = "package_sale_up";
            } else {//每次点击都会变换状态
                saleNumDownIcon.setSelected(!saleNumDownIcon.isSelected());
                saleNumUpIcon.setSelected(!saleNumUpIcon.isSelected());
                if (saleNumDownIcon.isSelected()) {
                    type = "package_sale_down";
                } else {
                    type = "package_sale_up";
                }
            }
            if (listener != null) {
                HotPointBean bean = new HotPointBean();
                bean.orderType = "goodsOrder";
                bean.id = type;
                listener.onHotPointClick(bean);
            }
        });
        holder.setOnClickListener2(R.id.styleTab, v -> {
            if (listener != null) {
                HotPointBean bean = new HotPointBean();
                bean.orderType = "showStyle";
                // If the icon is selected the event says multi, otherwise single. The icon flips
                // only after the listener runs, and only when a listener is set.
                bean.id = holder.findView(R.id.styleIcon).isSelected() ? "multi" : "single";
                listener.onHotPointClick(bean);

                holder.findView(R.id.styleIcon).setSelected(!holder.findView(R.id.styleIcon).isSelected());
            }
        });
    }

    /**
     * Puts the bar into the All state: All is selected, the other two tabs and all four arrows are
     * cleared, and id "sort" is reported. The view parameter is not read.
     */
    final void selectSort(TextView allTabTitle, TextView couponPriceTabTitle, TextView saleNumTab,
            ImageView couponUpIcon, ImageView couponDownIcon, ImageView saleNumUpIcon, ImageView saleNumDownIcon, View view) {
        allTabTitle.setSelected(true);
        couponPriceTabTitle.setSelected(false);
        saleNumTab.setSelected(false);
        couponUpIcon.setSelected(false);
        couponDownIcon.setSelected(false);
        saleNumUpIcon.setSelected(false);
        saleNumDownIcon.setSelected(false);
        if (listener != null) {
            HotPointBean bean = new HotPointBean();
            bean.orderType = "goodsOrder";
            bean.id = "sort";
            listener.onHotPointClick(bean);
        }
    }
}
