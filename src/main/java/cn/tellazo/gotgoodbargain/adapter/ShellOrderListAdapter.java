/*
 * Builds the adapter for order lists by registering six row delegates, each claiming its own item
 * type, so one list can mix those row kinds. One image loader is created per adapter and shared by
 * the four delegates that take one. The action listener goes only to ShellOrderItemDelegate.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.order.ShellOrderActionListener;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemAdapter;

import java.util.List;

public class ShellOrderListAdapter extends MultiItemAdapter<Pair<ItemViewType, Object>> {
    private UniversalImageLoader imageLoader = new UniversalImageLoader();

    public ShellOrderListAdapter(Context context, List<Pair<ItemViewType, Object>> data, ShellOrderActionListener listener) {
        super(context, data);
        addItemViewDelegate(new ShellOrderItemDelegate(context, imageLoader,listener));
        addItemViewDelegate(new ShellOrderGoodsItemDelegate(context, imageLoader));
        addItemViewDelegate(new OrderDetailOrderMsgItemBinder());
        addItemViewDelegate(new SaleAfterItemDelegate(context, imageLoader));
        addItemViewDelegate(new SaleAfterTipItemDelegate());
        addItemViewDelegate(new MyClassOrderDelegate(context, imageLoader));


    }


    /**
     * Every view type reports enabled.
     */
    @Override
    protected boolean isEnabled(int viewType) {

        return true;
    }
}
