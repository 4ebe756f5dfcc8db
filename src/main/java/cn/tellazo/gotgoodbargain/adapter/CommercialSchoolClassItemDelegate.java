/*
 * Renders one business-school lesson card: a cover image and a title. Tapping the image opens
 * either a web page or a video player, depending on the lesson's type. Each card sits in a
 * RoundLayout whose corner radius is set once per holder.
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
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.CommercialSchoolClassBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class CommercialSchoolClassItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public CommercialSchoolClassItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.CommercialSchoolClassItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_commercial_school_class;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> model, int position) {

        CommercialSchoolClassBean bean = (CommercialSchoolClassBean) model.second;
        // A null bean returns early, so the views keep whatever their previous binding left in
        // them.
        if (null == bean) {
            return;
        }

        imageLoader.displayImage((ImageView) holder.findView(R.id.pic), bean.img);

        holder.setText2(R.id.title, bean.title);

        // The title goes into the bundle for both target screens, and the context must implement
        // ActivityNavigator for the jump.
        holder.setOnClickListener2(R.id.pic, v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.title);
            // "url" opens WebViewActivity with the bean's url. "video" opens GSYVideoPlayActivity
            // with video_url under the key "videoUrl". Any other type builds the bundle but opens
            // nothing.
            switch (bean.type) {
                case "url":
                    bundle.putString("url", bean.url);
                    ((ActivityNavigator) context).jumpActivity(WebViewActivity.class, bundle, false);
                    break;
                case "video":
                    bundle.putString("videoUrl", bean.video_url);
                    ((ActivityNavigator) context).jumpActivity(GSYVideoPlayActivity.class, bundle, false);
                    break;
            }
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {
        ((RoundLayout) holder.findView(R.id.roundLayout)).setRoundLayoutRadius(20.0F);
    }
}
