/*
 * Builds a multi-type list adapter for type-tagged pairs by registering eight item delegates with
 * the base adapter. The delegates that load images all receive the one UniversalImageLoader
 * created with this adapter.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.util.UniversalImageLoader;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class FirstPageAdapter2 extends MultiItemTypeAdapter<Pair<ItemViewType,Object>> {

    private UniversalImageLoader imageLoader = new UniversalImageLoader();


    public FirstPageAdapter2(Context context, List<Pair<ItemViewType,Object>> list,boolean showOrderNum) {
        super(context, list);
        addItemViewDelegate(new MyOrderItemBinder(context,imageLoader));
        // showOrderNum reaches only this delegate; none of the others takes such a flag.
        addItemViewDelegate(new FansOrderItemDelegate(context, imageLoader,showOrderNum));
        addItemViewDelegate(new RedPackageItemDelegate(context));
        addItemViewDelegate(new NewGuideItemBinder(context,imageLoader));
        addItemViewDelegate(new BalanceRecordItemDelegate(context));
        addItemViewDelegate(new MyTeamItemBinder(context, imageLoader));
        addItemViewDelegate(new MyFansOrderItemBinder(context));
        addItemViewDelegate(new EarnRecordItemDelegate(context,imageLoader));
    }

    /**
     * Every view type counts as enabled, whichever delegate renders it.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
