/*
 * Binds one goods line of a shell-order detail from a ShellOrderGoodsBean. It loads the logo and
 * fills the title, the selling and market prices with a currency sign, the spec, and the quantity
 * after an "x". The separator line is shown only when showGapLine is set, so the list builder
 * decides where gaps fall.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.ShellOrderDetailBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class ShellOrderGoodsItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public ShellOrderGoodsItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.ShellOrderDetailGoodsItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> viewType, int position) {
        ShellOrderDetailBean.ShellOrderGoodsBean bean = (ShellOrderDetailBean.ShellOrderGoodsBean) viewType.second;
        imageLoader.displayImage((ImageView) holder.findView(R.id.goodsPic), bean.goods_logo);
        holder.setText2(R.id.goodsName, bean.goods_title);
        holder.setText2(R.id.goodsPrice, "￥" + bean.selling_price);
        holder.setText2(R.id.goodsOldPrice, "￥" + bean.market_price);
        holder.setText2(R.id.attr, bean.goods_spec);
        holder.setText2(R.id.quantity, "x" + bean.number);
        holder.setVisible(R.id.line, bean.showGapLine);
    }

    /**
     * The strike-through goes on the old price once per created holder, since every bind reuses
     * that TextView. setFlags replaces the paint's whole flag set with this one flag.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View convertView) {
        ((TextView)holder.findView(R.id.goodsOldPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_shell_order_detail_goods;
    }
}
