/*
 * Binds one article card on the DaRenSay list from a DaRenSayDataBean, showing its title, body
 * text, goods count and cover image, and opens DaRenSayDetailActivity on tap. Rows tagged
 * DaRenSayViewItemView are routed here. onViewHolderCreated rounds the card's corners once per new
 * holder, while convert refills the text, image and listener on every bind.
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
import cn.tellazo.gotgoodbargain.activity.DaRenSayDetailActivity;
import cn.tellazo.gotgoodbargain.model.DaRenSayDataBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class DaRenSayItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public DaRenSayItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }


    @Override
    public int getItemViewLayoutId() {

        return R.layout.sublayout_item_da_ren_say_item;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {

        return item.first == ItemViewType.DaRenSayViewItemView;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Pair<ItemViewType, Object> item, int position) {
        // bean is read without a null check, so item.second must be a non-null DaRenSayDataBean.
        // An itemnum of 4 shows as 4单品.
        DaRenSayDataBean bean = (DaRenSayDataBean) item.second;

        //文章标题
        viewHolder.setText2(R.id.title, bean.name);

        //文章内容
        viewHolder.setText2(R.id.content, bean.article);

        //商品数量
        viewHolder.setText2(R.id.num, bean.itemnum + "单品");

        //文章封面
        imageLoader.displayImage((ImageView) viewHolder.findView(R.id.pic), bean.image);

        //前往详情
        viewHolder.setOnClickListener2(R.id.item, view -> {

            // The detail screen gets both the article id and its H5 detail URL. The context must
            // implement ActivityNavigator for the jump to work.
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.id);
            bundle.putString("url", bean.detail_h5_url);
            ((ActivityNavigator) context).jumpActivity(DaRenSayDetailActivity.class, bundle, false);
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, View convertView) {

        // The radius belongs to the layout view and survives rebinding, so it is set here once and
        // passed to setRoundLayoutRadius as 30.
        RoundLayout layout = (RoundLayout) viewHolder.findView(R.id.roundLayout);
        layout.setRoundLayoutRadius(30);
    }
}
