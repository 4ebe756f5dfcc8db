/*
 * Renders the header row for live goods, tagged LiveGoodsTitleItemView. Its content comes from the
 * layout alone, and the pair's second value is never read. The context passed in must implement
 * ActivityNavigator, because a tap casts it to that type.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.interfaces.ClickHandler;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.LiveGoodsListActivity;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class LiveGoodsTitleDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {


    public interface LiveGoodsTitleListener {

    }

    private Context context;
    private LiveGoodsTitleListener listener;
    private UniversalImageLoader imageLoader;
    private ClickHandler callback;

    private boolean loaded = false;
    private boolean pending;

    public LiveGoodsTitleDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.LiveGoodsTitleItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

        // Tapping anywhere on the item opens LiveGoodsListActivity with no extras; the listener is
        // set again on every bind.
        holder.setOnClickListener2(R.id.item,v-> {
            ((ActivityNavigator) context).jumpActivity(LiveGoodsListActivity.class,false);
        });

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_live_goods_title;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }

}
