/*
 * Shows a single clickable picture on the first page for pairs keyed FirstPageOnePicItemView. The
 * pair's second value must be a HotPointBean. Its img is loaded into the pic view, and a tap hands
 * the same bean to HotPointRouter, which requires the Context to implement ActivityNavigator.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class OnePicDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public OnePicDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.FirstPageOnePicItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_firstpage_one_pic;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {

    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {
        // Unchecked cast: any other payload under this key throws ClassCastException.
        HotPointBean bean = (HotPointBean) item.second;
        imageLoader.displayImage((ImageView) holder.findView(R.id.pic), bean.img);
        // The listener is replaced on every bind, so a recycled holder opens the bean it currently
        // shows.
        holder.setOnClickListener2(R.id.pic, v -> {
            HotPointRouter.openHotPoint((ActivityNavigator) context, bean);
        });
    }
}
