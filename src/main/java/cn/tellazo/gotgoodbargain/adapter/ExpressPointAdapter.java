/*
 * Adapter for a list of express tracking points that registers ExpressPointItemDelegate as its
 * only delegate, so only pairs tagged ExpressPointItemView have a delegate to render them.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import com.norvelix.android.base.widget.xrecyclerview.MultiTypeRecyclerAdapter;

import java.util.List;

public class ExpressPointAdapter extends MultiTypeRecyclerAdapter<Pair<ItemViewType, Object>> {


    public ExpressPointAdapter(Context context, List<Pair<ItemViewType, Object>> data) {
        super(context, data);

        addItemViewDelegate(new ExpressPointItemDelegate());
    }

    @Override
    protected boolean isEnabled(int viewType) {
        // Every view type reports as enabled.
        return true;
    }
}
