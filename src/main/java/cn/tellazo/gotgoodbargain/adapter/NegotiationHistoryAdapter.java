/*
 * Adapter for a negotiation history list with one delegate, NegotiationHistoryItemBinder, which
 * needs neither a context nor an image loader. Every view type is reported enabled.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemAdapter;

import java.util.List;

public class NegotiationHistoryAdapter extends MultiItemAdapter<Pair<ItemViewType, Object>> {
    public NegotiationHistoryAdapter(Context context, List<Pair<ItemViewType, Object>> list) {
        super(context, list);
        addItemViewDelegate(new NegotiationHistoryItemBinder());
    }

    @Override
    protected boolean isEnabled(int type) {
        return true;
    }
}
