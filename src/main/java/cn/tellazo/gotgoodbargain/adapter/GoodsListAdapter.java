/*
 * Adapter for a list that mixes three item kinds, registered as one delegate each. All three
 * delegates share one image loader, and every view type counts as enabled.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.util.UniversalImageLoader;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class GoodsListAdapter extends MultiItemTypeAdapter<Pair<ItemViewType, Object>> {


    public GoodsListAdapter(Context context, List<Pair<ItemViewType, Object>> data) {
        super(context, data);
        // Created once per adapter and handed to each delegate, so the three share it.
        UniversalImageLoader imageLoader = new UniversalImageLoader();
        addItemViewDelegate(new CutPriceGoodsItemDelegate(context,imageLoader));
        addItemViewDelegate(new CutPriceRecordItemDelegate(context,imageLoader));
        addItemViewDelegate(new MyCutPriceGoodsDelegate(context,imageLoader));
    }


    /**
     * Returns true for every view type, whatever the delegate.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
