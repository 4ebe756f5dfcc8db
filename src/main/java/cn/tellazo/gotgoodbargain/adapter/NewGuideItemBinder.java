/*
 * Binds a tutorial video card for entries tagged NewGuideItemView from a NewGuideVideoBean: cover
 * image, duration text and rounded corners. Tapping the cover or the play button opens
 * GSYVideoPlayActivity with the same title and video URL. The context must implement
 * ActivityNavigator.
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
import cn.tellazo.gotgoodbargain.activity.GSYVideoPlayActivity;
import cn.tellazo.gotgoodbargain.model.NewGuideVideoBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class NewGuideItemBinder implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private UniversalImageLoader imageLoader;
    private Context context;

    public NewGuideItemBinder(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> itemData, int position) {
        return itemData.first == ItemViewType.NewGuideItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_new_guide;
    }

    /**
     * Sets radius 20 when the holder is created, but convert sets 30 on every bind, so the radius
     * drawn after binding is 30.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder, View itemView) {
        ((RoundLayout) baseViewHolder.findView(R.id.roundLayout)).setRoundLayoutRadius(20);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Pair<ItemViewType, Object> itemData, int position) {
        NewGuideVideoBean bean = (NewGuideVideoBean) itemData.second;

        // R.id.time is set twice; the later setText2 with bean.time supplies the text that stays.
        baseViewHolder.setText2(R.id.time, String.valueOf(bean.time));
        ((RoundLayout) baseViewHolder.findView(R.id.roundLayout)).setRoundLayoutRadius(30);
        imageLoader.displayImage((ImageView) baseViewHolder.findView(R.id.pic), bean.img);
        baseViewHolder.setText2(R.id.time, bean.time);
        // The cover and play-button listeners build identical bundles; changing the keys in one
        // but not the other would make the two taps open the player with different extras.
        baseViewHolder.setOnClickListener2(R.id.pic, view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.title);
            bundle.putString("videoUrl", bean.video_url);
            ((ActivityNavigator)context).jumpActivity(GSYVideoPlayActivity.class, bundle, false);
        });
        baseViewHolder.setOnClickListener2(R.id.playBtn, view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.title);
            bundle.putString("videoUrl", bean.video_url);
            ((ActivityNavigator)context).jumpActivity(GSYVideoPlayActivity.class, bundle, false);
        });
    }
}
