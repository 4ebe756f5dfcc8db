/*
 * Builds a list from two delegates, each choosing rows by the pair's ItemViewType tag.
 * SendCircleEverydayItemDelegate binds post rows and shares this adapter's image loader.
 * SendCircleCommentItemDelegate binds comment strings. Every view type is enabled.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.util.UniversalImageLoader;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class SendCircleAdapter extends MultiItemTypeAdapter<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader = new UniversalImageLoader();

    public SendCircleAdapter(Context context, List<Pair<ItemViewType, Object>> entities) {
        super(context, entities);
        addItemViewDelegate(new SendCircleEverydayItemDelegate(context, imageLoader));
        addItemViewDelegate(new SendCircleCommentItemDelegate(context));
    }

    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
