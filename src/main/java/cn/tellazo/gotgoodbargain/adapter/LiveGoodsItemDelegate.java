/*
 * Renders a live-sale goods row from a GoodsBean: title, picture, estimated commission, monthly
 * sales, coupon label, struck-through market price, coupon price and shop name. Tapping the info
 * frame opens LiveGoodsDetailActivity with the bean's coupon_live_id as id. The context must
 * implement ActivityNavigator for that cast to succeed.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.LiveGoodsDetailActivity;
import cn.tellazo.gotgoodbargain.model.GoodsBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class LiveGoodsItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader;
    private Context context;

    public LiveGoodsItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.LiveGoodsItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

        GoodsBean goodsBean = (GoodsBean) item.second;
        // Each bind replaces the listener, so a recycled row opens the bean it currently shows.
        holder.setOnClickListener2(R.id.goodsInfoFrame,v-> {
            Bundle bundle = new Bundle();
            bundle.putString("id",goodsBean.coupon_live_id);
            ((ActivityNavigator) context).jumpActivity(LiveGoodsDetailActivity.class,bundle,true);
        });

        if (goodsBean != null){
            // The title is prefixed with five spaces, so it starts indented within the name view.
            holder.setText2(R.id.name,  "     " + goodsBean.goods_title);
            imageLoader.displayImage((ImageView) holder.findView(R.id.pic), goodsBean.goods_logo);
            holder.setText2(R.id.earnMoney,"预估可赚" + goodsBean.commission_money + "元");
            holder.setText2(R.id.saleNum,"月售" + goodsBean.package_sale + "件");
            imageLoader.displayImage((ImageView) holder.findView(R.id.logo), goodsBean.type_logo);
            // The coupon view is hidden when coupon_text is null or empty; its text is still set
            // either way.
            holder.setVisible(R.id.coupon,!TextUtils.isEmpty(goodsBean.coupon_text));
            holder.setText2(R.id.coupon,  goodsBean.coupon_text);
            // Prices are shown as received with a ￥ prefix and no formatting or rounding, e.g.
            // 19.9 shows as ￥19.9.
            holder.setText2(R.id.oldPrice,"￥" + goodsBean.market_price);
            holder.setText2(R.id.price,"￥" + goodsBean.coupon_price);
            holder.setText2(R.id.shopName,goodsBean.shop_title);

        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_common_goods;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

        // Done once per holder: the strike-through flag stays on the recycled TextView for every
        // later bind.
        TextView oldPrice = (TextView) holder.findView(R.id.oldPrice);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The info frame is widened to the full screen width in pixels, read once when the holder
        // is created.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.findView(R.id.goodsInfoFrame).getLayoutParams();
        params.width = DisplayUtils.getDisplayMetrics(context).widthPixels;
        holder.findView(R.id.goodsInfoFrame).setLayoutParams(params);
    }
}
