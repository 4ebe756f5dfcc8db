/*
 * Renders one business-school category tile from a pair tagged CommercialSchoolTypeItemView. It
 * shows the category image, and a tap opens the category's list screen with the whole bean
 * attached. The tile's RoundLayout gets its corner radius once, when the holder is created.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.CommercialSchoolListActivity;
import cn.tellazo.gotgoodbargain.model.CommercialSchoolTypeBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class CommercialSchoolTypeItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public CommercialSchoolTypeItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.CommercialSchoolTypeItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_commercial_school_type;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> model, int position) {

        CommercialSchoolTypeBean bean = (CommercialSchoolTypeBean) model.second;
        // A null bean returns before loading an image or setting a listener, so the view keeps
        // whatever its previous binding left in it.
        if (null == bean) {
            return;
        }

        imageLoader.displayImage((ImageView) holder.findView(R.id.pic), bean.img);

        holder.setOnClickListener2(R.id.pic, v -> {
            Bundle bundle = new Bundle();
            // The whole bean is passed under the key "bean", so the list screen gets every field
            // of the category. The context must implement ActivityNavigator for the jump.
            bundle.putSerializable("bean", bean);
            ((ActivityNavigator) context).jumpActivity(CommercialSchoolListActivity.class, bundle, false);
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {
        ((RoundLayout) holder.findView(R.id.roundLayout)).setRoundLayoutRadius(20.0F);
    }
}
