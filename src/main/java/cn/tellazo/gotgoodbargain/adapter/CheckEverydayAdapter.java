/*
 * Adapter for the daily check-in list. It registers the top delegate, which receives the caller's
 * share listener, and the record delegate, and each pair's view-type tag picks the delegate that
 * binds it. isEnabled reports every view type as enabled.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CheckEverydayAdapter extends MultiItemTypeAdapter<Pair<ItemViewType, Object>> {

    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }

    public CheckEverydayAdapter(Context context, List<Pair<ItemViewType, Object>> list, CheckEverydayTopItemDelegate.ShareListener shareListener) {
        super(context, list);
        addItemViewDelegate(new CheckEverydayTopItemDelegate(context, shareListener));
        addItemViewDelegate(new CheckEverydayRecordItemDelegate(context));
    }
}
