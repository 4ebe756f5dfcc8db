/*
 * Binds one live-content entry: the head picture always, then at most one of a picture, a video
 * cover or a text block, chosen by the entry's c_type. Tapping the video cover opens
 * GSYVideoPlayActivity through the hosting context, which must implement ActivityNavigator.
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
import cn.tellazo.gotgoodbargain.model.CouponLiveDetailBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class LiveContentDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader;
    private Context context;

    public LiveContentDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.LiveGoodsContentItemView;
    }


    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

        CouponLiveDetailBean.LiveContent content = (CouponLiveDetailBean.LiveContent) item.second;
        // All three content views are hidden first so a recycled row never shows the previous
        // entry's content. A c_type other than "1", "2" or "3" leaves only the head picture
        // visible.
        holder.setVisible(R.id.content,false);
        holder.setVisible(R.id.pic,false);
        holder.setVisible(R.id.videoFrame,false);
        imageLoader.displayImage((ImageView) holder.findView(R.id.headPic), content.head_pic);
        // A switch on a String throws NullPointerException when c_type is null.
        switch (content.c_type){
            case "1":
                holder.setVisible(R.id.pic,true);
                imageLoader.displayImage((ImageView) holder.findView(R.id.pic), content.content);
                break;
            case "2":
                holder.setVisible(R.id.videoFrame,true);
                imageLoader.displayImage((ImageView) holder.findView(R.id.videoPic), content.cover);

                // For video entries content holds the address passed on as videoUrl, while cover
                // supplies the picture shown on videoPic.
                holder.setOnClickListener2(R.id.videoPic,v-> {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl",content.content);
                    ((ActivityNavigator) context).jumpActivity(GSYVideoPlayActivity.class,bundle,false);
                });
                break;
            case "3":
                holder.setVisible(R.id.content,true);
                holder.setText2(R.id.content, content.content);
                break;

        }


    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_content_cell;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }
}
