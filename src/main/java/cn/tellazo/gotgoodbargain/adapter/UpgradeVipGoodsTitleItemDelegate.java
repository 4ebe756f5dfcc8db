/*
 * Renders a static title row, claiming items tagged UpgradeVipGoodsTitleItemView and inflating a
 * layout with nothing to bind. AllNetGoodsTitleItemDelegate returns the same layout id.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class UpgradeVipGoodsTitleItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;

    public UpgradeVipGoodsTitleItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.UpgradeVipGoodsTitleItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_upgrade_vip_goods_title;
    }

    /**
     * Nothing is bound per item: the item's second value is ignored and the layout shows as
     * inflated.
     */
    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }
}
