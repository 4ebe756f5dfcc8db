/*
 * Adapts the message-center list of type-tagged pairs through a single MessageItemDelegate, which
 * renders MainPageMessageItemView entries. Every view type is reported enabled.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MessageCenterAdapter extends MultiItemTypeAdapter<Pair<ItemViewType,Object>> {

    public MessageCenterAdapter(Context context, List<Pair<ItemViewType,Object>> list) {
        super(context, list);
        addItemViewDelegate(new MessageItemDelegate(context));
    }

    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
