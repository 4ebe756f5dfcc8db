/*
 * Home goods list adapter that registers one delegate per item kind and hands the visual delegates
 * one shared image loader. The two-column delegates are created with enabled false and no click
 * handler, so their taps rely on their own navigation code. Every view type is reported enabled.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.util.UniversalImageLoader;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class HomeGoodsAdapter extends MultiItemTypeAdapter<Pair<ItemViewType, Object>> {

    /**
     * Created with the adapter and passed to each delegate that draws pictures.
     */
    private UniversalImageLoader imageLoader = new UniversalImageLoader();

    public HomeGoodsAdapter(Context context, List<Pair<ItemViewType, Object>> data) {
        super(context, data);
        addItemViewDelegate(new CommonGoodsItemDelegate(context, imageLoader, false, null));

        // Matches CommonGoodsTwoItemView, while the delegate at 454 matches
        // CommonGoodsTwoNewItemView, so both can draw the same two-column layout with different
        // coupon text.
        addItemViewDelegate(new CommonGoodsTwoPerRowDelegate(context, imageLoader, false, null));

        // The rounded two-column variant, which routes taps through HotPointRouter rather than
        // opening a detail screen.
        addItemViewDelegate(new RoundGoodsTwoPerRowDelegate(context, imageLoader));

        addItemViewDelegate(new UpgradeVipGoodsTitleItemDelegate(context));
        addItemViewDelegate(new BigBrandItemDelegate(context, imageLoader));

        addItemViewDelegate(new VideoBuyGoodsItemDelegate(context, imageLoader));

        addItemViewDelegate(new LiveGoodsItemDelegate(context, imageLoader));
        addItemViewDelegate(new LiveContentDelegate(context, imageLoader));

        addItemViewDelegate(new WuYuListTypeItemDelegate(context));

        addItemViewDelegate(new CommonGoodsTwoNewDelegate(context, imageLoader, false, null));

        addItemViewDelegate(new AllNetGoodsTitleItemDelegate(context));

        addItemViewDelegate(new CommercialSchoolTypeItemDelegate(context,imageLoader));
        addItemViewDelegate(new CommercialSchoolClassItemDelegate(context,imageLoader));


        addItemViewDelegate(new DouQuanGoodsItemDelegate(context, imageLoader));
    }


    /**
     * Every view type reports enabled.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
