/*
 * Binds a one-yuan offer card from a CutPriceMainPageBean.CutPriceGoodsBean: image, title, a
 * struck-through market price and the new-user price on the button. A tap opens WebViewActivity
 * with the goods page only when the context reports a logged-in user. The context must be a
 * NetBaseAppCompatActivity that also implements ActivityNavigator.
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

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.CutPriceMainPageBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class NewFishOneYuanBuyItemBinder implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader;
    private Context context;

    public NewFishOneYuanBuyItemBinder(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> itemData, int position) {
        return itemData.first == ItemViewType.NewFishOneYuanBuyItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_new_fish_one_yuan_buy;
    }

    /**
     * Runs once per holder. It rounds the card corners with radius 20 and strikes through
     * R.id.price, which convert fills with market_price, so the crossed-out figure is the market
     * price. setFlags replaces the paint's other flags rather than adding to them.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder, View itemView) {
        ((RoundLayout) baseViewHolder.findView(R.id.item)).setRoundLayoutRadius(20);
        ((TextView) baseViewHolder.findView(R.id.price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Pair<ItemViewType, Object> itemData, int position) {
        CutPriceMainPageBean.CutPriceGoodsBean bean = (CutPriceMainPageBean.CutPriceGoodsBean) itemData.second;

        imageLoader.displayImage((ImageView) baseViewHolder.findView(R.id.pic), bean.goods_logo);
        baseViewHolder.setText2(R.id.title, bean.goods_title);
        baseViewHolder.setText2(R.id.price, bean.market_price);
        baseViewHolder.setText2(R.id.btn, bean.new_user_price + "");
        baseViewHolder.setOnClickListener2(R.id.item, view -> {
            // When isLogin() returns false, the handler returns before building the bundle, so no
            // page opens.
            if (!((NetBaseAppCompatActivity) context).isLogin()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.goods_short_title);
            // A non-empty local_goods_url wins and adds isLocalUrl true. Otherwise goods_url is
            // used and isLocalUrl is left out, so a null local_goods_url sends only goods_url.
            if (!TextUtils.isEmpty(bean.local_goods_url)) {
                bundle.putString("url", bean.local_goods_url);
                bundle.putBoolean("isLocalUrl", true);
            } else {
                bundle.putString("url", bean.goods_url);
            }
            bundle.putBoolean("showRefreshAndCloseBtn", false);
            ((ActivityNavigator) context).jumpActivity(WebViewActivity.class, bundle, false);
        });
    }
}
