/*
 * Binds one bargain-goods row from a CutPriceMainPageBean.CutPriceGoodsBean, showing its title,
 * picture, struck-through original price and a bargain button label, and opens
 * CutPriceDetailActivity with the goods id on tap. The adapter calls isForViewType to route pairs
 * tagged CutPriceGoodsItemView here. It calls onViewHolderCreated once per new holder to style the
 * price, then convert for each row bound to that holder.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.CutPriceDetailActivity;
import cn.tellazo.gotgoodbargain.model.CutPriceMainPageBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class CutPriceGoodsItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public CutPriceGoodsItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }


    @Override
    public int getItemViewLayoutId() {

        return R.layout.sublayout_item_cut_price_goods;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {

        // Routing compares only the enum tag, so item.second must then be a CutPriceGoodsBean or
        // the cast in convert fails.
        return item.first == ItemViewType.CutPriceGoodsItemView;
    }

    @Override
    public void convert(final BaseViewHolder viewHolder, final Pair<ItemViewType, Object> item, final int position) {

        // Prices are concatenated as they come from the bean, so a sale_price of 59 shows ￥59 and
        // a floor_price of 9.9 gives the label 砍价9.9元拿.
        final CutPriceMainPageBean.CutPriceGoodsBean bean = (CutPriceMainPageBean.CutPriceGoodsBean) item.second;

        viewHolder.setText2(R.id.goodsTitle, bean.goods_title);

        imageLoader.displayImage((ImageView) viewHolder.findView(R.id.goodsPic), bean.goods_logo);

        //原价
        viewHolder.setText2(R.id.oldPrice, "￥" + bean.sale_price);

        //砍价按钮
        viewHolder.setText2(R.id.cutPriceBtn, "砍价" + bean.floor_price + "元拿");

        //砍价详情界面
        viewHolder.setOnClickListener2(R.id.item, view -> {

            // The context must implement ActivityNavigator, or the cast in this listener fails on
            // tap. Only the goods id travels to the detail screen.
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.id);
            ((ActivityNavigator) context).jumpActivity(CutPriceDetailActivity.class, bundle, true);
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, View convertView) {
        //中划线
        TextView oldPrice = (TextView) viewHolder.findView(R.id.oldPrice);
        // The strike-through is a paint flag that stays on the view across rebinding, so it is set
        // once here rather than in convert. setFlags replaces the paint's flags with exactly these
        // two.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
