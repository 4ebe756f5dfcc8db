/*
 * Shows a fixed layout for pairs keyed FirstPageNewTitleItemView. Nothing is read from the pair,
 * so its second value is ignored, and convert and onViewHolderCreated both do nothing.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class NewTitleDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;

    public NewTitleDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.FirstPageNewTitleItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_firstpage_new_title;
    }

    /**
     * Binding is empty because the layout's content comes wholly from its resource.
     */
    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {
    }
}
