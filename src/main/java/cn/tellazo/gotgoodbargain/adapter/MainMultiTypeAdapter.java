/*
 * Adapter for the DaRenSay list, which mixes article cards and goods rows. Each item is routed by
 * its ItemViewType tag to DaRenSayItemDelegate or DaRenSayGoodsItemDelegate, and both delegates
 * share one UniversalImageLoader created with the adapter.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.util.UniversalImageLoader;

import com.norvelix.android.base.widget.xrecyclerview.MultiTypeRecyclerAdapter;

import java.util.List;

public class MainMultiTypeAdapter extends MultiTypeRecyclerAdapter<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader = new UniversalImageLoader();

    public MainMultiTypeAdapter(Context context, List<Pair<ItemViewType, Object>> data) {

        super(context, data);

        addItemViewDelegate(new DaRenSayItemDelegate(context, imageLoader));
        addItemViewDelegate(new DaRenSayGoodsItemDelegate(context, imageLoader));
    }

    @Override
    protected boolean isEnabled(int viewType) {
        // Every view type reports as enabled.
        return true;
    }
}
