/*
 * Adapter for the new-user one-yuan goods list. It creates one image loader and hands it to its
 * only delegate, NewFishOneYuanBuyItemBinder, which draws entries tagged
 * NewFishOneYuanBuyItemView. Every view type is reported enabled.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemAdapter;

import cn.tellazo.base.util.UniversalImageLoader;

import java.util.List;

public class NewFishOneYuanAdapter extends MultiItemAdapter<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader;

    public NewFishOneYuanAdapter(Context context, List<Pair<ItemViewType, Object>> dataList) {
        super(context, dataList);
        imageLoader = new UniversalImageLoader();
        addItemViewDelegate(new NewFishOneYuanBuyItemBinder(context, imageLoader));
    }

    @Override
    protected boolean isEnabled(int type) {
        return true;
    }
}
