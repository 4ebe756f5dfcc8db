/*
 * Renders one brand row: the brand logo and name, a strip of up to three goods cards, and a "more"
 * button. convert gathers the card views into seven parallel arrays of length three and hides all
 * three cards. It then walks the brand's goods list, filling and showing one card per good and
 * wiring each card's tap to open the goods detail screen. onViewHolderCreated does the per-holder
 * setup that does not depend on the item: it strikes through the old prices and sets each card to
 * a third of the screen width. Every navigation requires the context to implement
 * ActivityNavigator.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.BigBrandGoodsListActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.model.BigBrandsPageBean;
import cn.tellazo.gotgoodbargain.model.GoodsBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class BigBrandItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;
    private UniversalImageLoader imageLoader;

    public BigBrandItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.BigBrandItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_big_brand;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> model, int position) {

        BigBrandsPageBean.BigBrandItemBean bean = (BigBrandsPageBean.BigBrandItemBean) model.second;
        imageLoader.displayImage((ImageView) holder.findView(R.id.logo), bean.brand_logo);

        holder.setText2(R.id.brandName, bean.tb_brand_name);
        // These arrays are instance fields replaced on every convert call, so between calls they
        // point at the views of the row bound last. Index k in each array belongs to card k+1.
        itemLayouts = new RelativeLayout[3];
        itemLayouts[0] = holder.findView(R.id.item1);
        itemLayouts[1] = holder.findView(R.id.item2);
        itemLayouts[2] = holder.findView(R.id.item3);
        picViews = new ImageView[3];
        picViews[0] = holder.findView(R.id.pic1);
        picViews[1] = holder.findView(R.id.pic2);
        picViews[2] = holder.findView(R.id.pic3);
        nameViews = new TextView[3];
        nameViews[0] = holder.findView(R.id.name1);
        nameViews[1] = holder.findView(R.id.name2);
        nameViews[2] = holder.findView(R.id.name3);
        logoViews = new ImageView[3];
        logoViews[0] = holder.findView(R.id.logo1);
        logoViews[1] = holder.findView(R.id.logo2);
        logoViews[2] = holder.findView(R.id.logo3);
        couponViews = new TextView[3];
        couponViews[0] = holder.findView(R.id.coupon1);
        couponViews[1] = holder.findView(R.id.coupon2);
        couponViews[2] = holder.findView(R.id.coupon3);
        priceViews = new TextView[3];
        priceViews[0] = holder.findView(R.id.price1);
        priceViews[1] = holder.findView(R.id.price2);
        priceViews[2] = holder.findView(R.id.price3);
        oldPriceViews = new TextView[3];
        oldPriceViews[0] = holder.findView(R.id.oldPrice1);
        oldPriceViews[1] = holder.findView(R.id.oldPrice2);
        oldPriceViews[2] = holder.findView(R.id.oldPrice3);

        // Hide all three cards first so a row with fewer goods shows no leftover cards from an
        // earlier binding.
        for (RelativeLayout layout : itemLayouts) {
            layout.setVisibility(View.GONE);
        }
        int i = 0;
        // Index i pairs each good with the same slot in every array. A list of five goods fills
        // slots 0 to 2 and the loop breaks at the fourth good; a list of two goods leaves the
        // third card hidden.
        for (final GoodsBean item : bean.item) {
            if (i >= 3) {
                break;
            }
            itemLayouts[i].setVisibility(View.VISIBLE);
            imageLoader.displayImage(picViews[i], item.goods_logo);
            nameViews[i].setText(item.goods_title);
            imageLoader.displayImage(logoViews[i], item.type_logo);
            couponViews[i].setText(item.coupon_text);
            // Both prices get a leading yuan sign; the old price shows the market price, which
            // onViewHolderCreated draws struck through.
            priceViews[i].setText("￥" + item.coupon_price);
            oldPriceViews[i].setText("￥" + item.market_price);

            //子项的点击事件
            itemLayouts[i].setOnClickListener(v -> {
                // Each card's listener captures its own loop item, so tapping card 2 passes that
                // good's item_id as "id" and its type as "type", not the values of the last good
                // in the loop.
                Bundle bundle = new Bundle();
                bundle.putString("id", item.item_id);
                bundle.putString("type", item.type);
                ((ActivityNavigator) context).jumpActivity(GoodsDetailActivity.class, bundle, false);
            });

            i++;
        }

        // The more button opens the brand's goods list, passing the brand name as "title" and the
        // brand id as "id".
        holder.setOnClickListener2(R.id.moreBtn, v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.tb_brand_name);
            bundle.putString("id", bean.id);
            ((ActivityNavigator) context).jumpActivity(BigBrandGoodsListActivity.class, bundle, false);
        });

    }

    private TextView[] couponViews;
    private ImageView[] logoViews;
    private TextView[] nameViews;
    private ImageView[] picViews;
    private RelativeLayout[] itemLayouts;
    private TextView[] priceViews;
    private TextView[] oldPriceViews;

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {
        //实现划线
        holder.<TextView>findView(R.id.oldPrice1).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.<TextView>findView(R.id.oldPrice2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.<TextView>findView(R.id.oldPrice3).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Each card gets a third of the screen width; for example, 1080 px gives 360 px per card.
        // The cast requires the cards to sit in a LinearLayout, and their heights are left
        // unchanged.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.findView(R.id.item1).getLayoutParams();
        int width = DisplayUtils.getDisplayMetrics(context).widthPixels / 3;
        lp1.width = width;
        holder.findView(R.id.item1).setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.findView(R.id.item2).getLayoutParams();
        lp2.width = width;
        holder.findView(R.id.item2).setLayoutParams(lp2);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) holder.findView(R.id.item3).getLayoutParams();
        lp3.width = width;
        holder.findView(R.id.item3).setLayoutParams(lp3);
    }
}
