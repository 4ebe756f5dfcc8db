/*
 * Adapts a list of type-tagged pairs with one registered delegate, CommonGoodsItemDelegate. It
 * receives this adapter's own image loader, the true flag, and the click and selection callbacks
 * passed to the constructor unchanged.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import cn.tellazo.base.interfaces.ClickHandler;
import cn.tellazo.base.util.UniversalImageLoader;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class GoodsListAdapter2 extends MultiItemTypeAdapter<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader = new UniversalImageLoader();


    public GoodsListAdapter2(Context context, List<Pair<ItemViewType, Object>> list,
                             @NonNull ClickHandler clickCallback,
                             CommonGoodsItemDelegate.SelectListener selectListener) {
        super(context, list);
        addItemViewDelegate(new CommonGoodsItemDelegate(context, imageLoader, true, clickCallback, selectListener));
    }

    /**
     * Every view type is reported enabled, so rows of any type respond as enabled items.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
