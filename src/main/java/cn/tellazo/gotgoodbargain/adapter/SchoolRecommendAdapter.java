/*
 * Shows article rows: its one registered delegate, SchoolRecommendItemDelegate, binds entries
 * tagged SchoolRecommendItemView, and isEnabled returns true for every view type.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.util.UniversalImageLoader;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class SchoolRecommendAdapter extends MultiItemTypeAdapter<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader = new UniversalImageLoader();

    public SchoolRecommendAdapter(Context context, List<Pair<ItemViewType, Object>> entities) {
        super(context, entities);
        addItemViewDelegate(new SchoolRecommendItemDelegate(context));
    }

    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
