/*
 * Binds a goods card for list entries tagged PanicBuyGoodsItemView, whose second value must be a
 * PanicBuyGoodsDetailBean. onViewHolderCreated strikes through the old price once per holder, and
 * convert fills text and images from the bean each time a row is bound. Tapping the card opens
 * FastBuyGoodsDetailActivity with the bean, so the context must implement ActivityNavigator.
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
import cn.tellazo.gotgoodbargain.activity.FastBuyGoodsDetailActivity;
import cn.tellazo.gotgoodbargain.model.PanicBuyGoodsDetailBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class CommonGoodsItemBinder implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private UniversalImageLoader imageLoader;
    private Context context;
    private boolean showCoupon = false;
    private boolean showOldPriceStrike = false;
    private ClickHandler clickHandler;

    /**
     * Shorthand constructor that leaves showCoupon false and clickHandler null.
     */
    public CommonGoodsItemBinder(Context context, UniversalImageLoader imageLoader) {
        this(context, imageLoader, false, null);
    }

    public CommonGoodsItemBinder(Context context, UniversalImageLoader imageLoader, boolean showCoupon, ClickHandler clickHandler) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.showCoupon = showCoupon;
        this.clickHandler = clickHandler;
    }

    /**
     * Chains to the four-argument constructor with showCoupon false and no click handler, then
     * records showOldPriceStrike.
     */
    public CommonGoodsItemBinder(Context context, UniversalImageLoader imageLoader, boolean showOldPriceStrike) {
        this(context, imageLoader, false, null);
        this.showOldPriceStrike = showOldPriceStrike;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> itemData, int position) {
        // Matches only on the pair's type tag and never checks the second value, so convert's cast
        // relies on entries with this tag holding a PanicBuyGoodsDetailBean.
        return itemData.first == ItemViewType.PanicBuyGoodsItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_common_goods;
    }

    /**
     * Paint.setFlags replaces the old price paint's whole flag set with the strike-through flag
     * rather than adding it; because this runs once per holder, every row later bound to the
     * holder keeps the line.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder, View itemView) {
        ((TextView) baseViewHolder.findView(R.id.oldPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Pair<ItemViewType, Object> itemData, int position) {
        PanicBuyGoodsDetailBean bean = (PanicBuyGoodsDetailBean) itemData.second;
        // The listener is attached before the null check and captures this row's bean, which
        // travels to the detail screen under the key "bean" as a Serializable.
        baseViewHolder.setOnClickListener2(R.id.goodsInfoFrame, view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            ((ActivityNavigator) context).jumpActivity(FastBuyGoodsDetailActivity.class, bundle, true);
        });
        if (bean != null) {
            baseViewHolder.setText2(R.id.name, "     " + bean.goods_title);
            this.imageLoader.displayImage((ImageView) baseViewHolder.findView(R.id.pic), bean.goods_logo);
            // String concatenation turns each value into text: a number such as 12.5 shows as
            // "12.5", and a null reference shows as "null".
            baseViewHolder.setText2(R.id.earnMoney, "" + bean.commission_money + "");
            baseViewHolder.setText2(R.id.saleNum, "" + bean.package_sale + "");
            this.imageLoader.displayImage((ImageView) baseViewHolder.findView(R.id.logo), bean.type_logo);
            // TextUtils.isEmpty treats null and "" alike, so the coupon label is hidden for both.
            // Its text is still set, so it is current if a later bind shows the label again.
            baseViewHolder.setVisible(R.id.coupon, !TextUtils.isEmpty(bean.coupon_text));
            baseViewHolder.setText2(R.id.coupon, bean.coupon_text);
            baseViewHolder.setText2(R.id.oldPrice, "" + bean.market_price);
            baseViewHolder.setText2(R.id.price, "" + bean.coupon_price);
            baseViewHolder.setText2(R.id.shopName, bean.shop_title);
        }
    }
}
