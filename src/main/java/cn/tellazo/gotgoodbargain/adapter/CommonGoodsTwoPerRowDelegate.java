/*
 * Binds a list row of up to two goods side by side, taken from a TwinCellsBean tagged
 * CommonGoodsTwoItemView. Each present side fills its text and images from its GoodsBean and gets
 * a click listener, while an absent side is hidden and its listener removed, so recycled holders
 * never keep an earlier row's goods. A click calls openGoodsDetail, which skips goods with status
 * 1 or 3 and otherwise chooses a native detail screen or a web page by the goods' type string. The
 * old prices get their strike-through once per holder at creation.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.interfaces.ClickHandler;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class CommonGoodsTwoPerRowDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;
    private UniversalImageLoader imageLoader;
    private boolean enabled = false;
    private ClickHandler clickListener;


    /**
     * Shortcut for the full constructor with enabled false and a null click handler.
     */
    public CommonGoodsTwoPerRowDelegate(Context context, UniversalImageLoader imageLoader) {
        this(context, imageLoader, false, null);
    }

    public CommonGoodsTwoPerRowDelegate(Context context, UniversalImageLoader imageLoader, boolean enabled, ClickHandler clickListener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.enabled = enabled;
        this.clickListener = clickListener;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        // The second element of a matching pair is cast to TwinCellsBean in convert, so any other
        // payload under this tag fails there.
        return item.first == ItemViewType.CommonGoodsTwoItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {
        TwinCellsBean twinCellsBean = (TwinCellsBean) item.second;
        if (twinCellsBean != null) {
            // 每两个
            if (twinCellsBean.leftCell != null) {
                holder.setVisible(R.id.leftGoodsInfoFrame, true);

                // Each bind replaces this listener, so the captured cell always matches what the
                // row now shows.
                holder.setOnClickListener2(R.id.leftGoodsInfoFrame, v -> {
                    openGoodsDetail((GoodsBean) twinCellsBean.leftCell);

                });
                GoodsBean bean = (GoodsBean) twinCellsBean.leftCell;
                if (bean != null) {
                    // The title is shown after five leading spaces.
                    holder.setText2(R.id.leftName, "     " + bean.goods_title);
                    this.imageLoader.displayImage((ImageView) holder.findView(R.id.leftPic), bean.goods_logo);
                    // For example commission_money 2 becomes 预估可赚2元, and package_sale 120 becomes
                    // 月售120件 below.
                    holder.setText2(R.id.leftEarnMoney, "预估可赚" + bean.commission_money + "元");
                    // The sales label hides when package_sale is null or empty, although its text
                    // is set either way.
                    holder.setVisible(R.id.leftSaleNum, !TextUtils.isEmpty(bean.package_sale));
                    holder.setText2(R.id.leftSaleNum, "月售" + bean.package_sale + "件");
                    this.imageLoader.displayImage((ImageView) holder.findView(R.id.leftLogo), bean.type_logo);
                    // Here the coupon label both hides and shows by coupon_text, so the server
                    // text appears as sent.
                    holder.setVisible(R.id.leftCoupon, !TextUtils.isEmpty(bean.coupon_text));
                    holder.setText2(R.id.leftCoupon, bean.coupon_text);
                    holder.setText2(R.id.leftOldPrice, "￥" + bean.market_price);
                    holder.setText2(R.id.leftPrice, "￥" + bean.coupon_price);
                    holder.setText2(R.id.leftShopName, bean.shop_title);
                }
            } else {
                // With no left goods the frame is hidden and its click cleared, so a reused holder
                // cannot open a stale item.
                holder.setVisible(R.id.leftGoodsInfoFrame, false);
                holder.setOnClickListener2(R.id.leftGoodsInfoFrame, null);
            }
            if (twinCellsBean.rightCell != null) {
                holder.setVisible(R.id.rightGoodsInfoFrame, true);
                holder.setOnClickListener2(R.id.rightGoodsInfoFrame, v -> {
                    openGoodsDetail((GoodsBean) twinCellsBean.rightCell);

                });
                GoodsBean bean = (GoodsBean) twinCellsBean.rightCell;
                if (bean != null) {
                    holder.setText2(R.id.rightName, "     " + bean.goods_title);
                    this.imageLoader.displayImage((ImageView) holder.findView(R.id.rightPic), bean.goods_logo);
                    holder.setText2(R.id.rightEarnMoney, "预估可赚" + bean.commission_money + "元");
                    holder.setVisible(R.id.rightSaleNum, !TextUtils.isEmpty(bean.package_sale));
                    holder.setText2(R.id.rightSaleNum, "月售" + bean.package_sale + "件");
                    this.imageLoader.displayImage((ImageView) holder.findView(R.id.rightLogo), bean.type_logo);
                    holder.setVisible(R.id.rightCoupon, !TextUtils.isEmpty(bean.coupon_text));
                    holder.setText2(R.id.rightCoupon, bean.coupon_text);
                    holder.setText2(R.id.rightOldPrice, "￥" + bean.market_price);
                    holder.setText2(R.id.rightPrice, "￥" + bean.coupon_price);
                    holder.setText2(R.id.rightShopName, bean.shop_title);
                }
            } else {
                // The right side follows the same rule, which covers a last row holding a single
                // goods.
                holder.setVisible(R.id.rightGoodsInfoFrame, false);
                holder.setOnClickListener2(R.id.rightGoodsInfoFrame, null);
            }
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {
        // Setting the strike-through once here works because paint flags survive rebinding;
        // convert only replaces the price text.
        TextView textView = (TextView) holder.findView(R.id.leftOldPrice);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView leftPrice = (TextView) holder.findView(R.id.rightOldPrice);
        leftPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void openGoodsDetail(GoodsBean bean) {
        // Goods with status 1 or 3 open nothing.
        if (bean.status == 1 || bean.status == 3) {
            int status = bean.status;
        } else {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(bean.type)) {
                // Types "1" to "3" open GoodsDetailActivity with item_id under "id" and the type
                // under "type"; "4" opens WebViewActivity with goods_url under "url"; an empty or
                // other type opens nothing.
                if (bean.type.equals("1") || bean.type.equals("2") || bean.type.equals("3")) {
                    bundle.putString("id", bean.item_id);
                    bundle.putString("type", bean.type);
                    // Types "2" and "3" add the whole serialized bean, so a type "3" tap carries
                    // id, type and bean.
                    if (bean.type.equals("2") || bean.type.equals("3")) {
                        bundle.putSerializable("bean", bean);
                    }
                    ((ActivityNavigator) context).jumpActivity(GoodsDetailActivity.class, bundle, true);
                } else if (bean.type.equals("4")) {
                    bundle.putString("url", bean.goods_url);
                    ((ActivityNavigator) context).jumpActivity(WebViewActivity.class, bundle, true);
                }
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        // Shares its layout with CommonGoodsTwoNewDelegate.
        return R.layout.sublayout_item_common_goods_two_per_row;
    }

}
