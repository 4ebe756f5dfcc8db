/*
 * Builds a list adapter with one delegate for address rows and passes the given address action
 * listener through to it; no other item type has a delegate here.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.listener.AddressActionListener;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemAdapter;

import java.util.List;

public class SingleDelegateListAdapter extends MultiItemAdapter<Pair<ItemViewType, Object>> {

    public SingleDelegateListAdapter(Context context, List<Pair<ItemViewType, Object>> data, AddressActionListener addressActionListener) {
        super(context, data);
        addItemViewDelegate(new AddressItemDelegate(context, addressActionListener));
    }

    /**
     * Reports every view type as enabled.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
