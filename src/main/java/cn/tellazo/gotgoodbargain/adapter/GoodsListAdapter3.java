/*
 * Builds a list adapter with a single delegate that renders appraise rows, and gives it one image
 * loader created for each adapter instance.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.util.UniversalImageLoader;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemAdapter;

import java.util.List;

public class GoodsListAdapter3 extends MultiItemAdapter<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader = new UniversalImageLoader();

    public GoodsListAdapter3(Context context, List<Pair<ItemViewType, Object>> data) {
        super(context, data);
        addItemViewDelegate(new AppraiseItemDelegate(context,imageLoader));
    }

    /**
     * Every view type reports enabled, whatever type is passed in.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
