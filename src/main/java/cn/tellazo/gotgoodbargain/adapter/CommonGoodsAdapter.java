/*
 * Builds the goods list adapter around one delegate, CommonGoodsItemBinder, which draws entries
 * tagged PanicBuyGoodsItemView using the image loader created here. Every view type is reported
 * enabled.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemAdapter;

import cn.tellazo.base.util.UniversalImageLoader;

import java.util.List;

public class CommonGoodsAdapter extends MultiItemAdapter<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader;
    
    public CommonGoodsAdapter(Context context, List<Pair<ItemViewType, Object>> dataList, boolean includeCoupon) {
        super(context, dataList);
        imageLoader = new UniversalImageLoader();
        // The boolean goes to the three-argument binder constructor, so it sets showOldPriceStrike
        // and leaves showCoupon false.
        addItemViewDelegate(new CommonGoodsItemBinder(context, imageLoader, true));
    }

    @Override
    protected boolean isEnabled(int type) {
        return true;
    }
}
