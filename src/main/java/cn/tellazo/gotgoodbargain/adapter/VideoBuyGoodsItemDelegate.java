/*
 * Binds a video-shopping row: a cover picture with a play button, goods text and prices, and a tap
 * target that opens goods detail. Pressing play swaps the cover for an inline GSY video player,
 * sets it up and starts playback. A progress listener stores the latest position in a single field
 * for all rows this delegate binds, and brings the cover back when playback ends. The fullscreen
 * button stops all inline playback and opens a separate player screen that starts from that stored
 * position. Navigation requires the context to be an ActivityNavigator.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.GSYVideoPlayActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.model.VideoBuyPageBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoBuyGoodsItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;
    private UniversalImageLoader imageLoader;
    /**
     * The last playback position reported by any row's progress listener; it is read when
     * fullscreen is pressed to set the "seek" extra.
     */
    private int currentPosition;

    public VideoBuyGoodsItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;

        this.imageLoader.configureImageOptions(R.mipmap.pic_holder, R.mipmap.pic_holder, R.mipmap.pic_holder);
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.VideoBuyGoodsItemView;
    }

    public static final String TAG = "eu";

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

        VideoBuyPageBean.VideoBuyItemBean bean = (VideoBuyPageBean.VideoBuyItemBean) item.second;


        // Each bind starts with the player hidden and the cover shown, so a reused row does not
        // keep an earlier item's player visible.
        StandardGSYVideoPlayer videoPlayer = holder.findView(R.id.videoPlayer);
         holder.setVisible(R.id.videoPlayer, false);
        holder.setVisible(R.id.videoPic, true);

        ImageView picIv = holder.findView(R.id.videoPic);
        imageLoader.displayImage(picIv, bean.goods_logo);


        holder.setOnClickListener2(R.id.playBtn, v -> {

            bean.isPlaying = true;
            holder.setVisible(R.id.videoPlayer,  true);
            holder.setVisible(R.id.videoPic, false);

            videoPlayer.setPlayPosition(position);

            videoPlayer.setBackgroundResource(R.color.colorE5E5E5);
            videoPlayer.setUpLazy(bean.video_url, true, null, null, "这是title");
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.setRotateViewAuto(true);
            videoPlayer.setRotateWithSystem(false);
            videoPlayer.setAutoFullWithSize(true);
            videoPlayer.setReleaseWhenLossAudio(false);
            videoPlayer.setShowFullAnimation(false);

            videoPlayer.setTag(bean.id);
            videoPlayer.setIsTouchWiget(false);
            // Taps the player's own start button in code, so playback begins right after the lazy
            // setup without a second tap from the user.
            videoPlayer.getStartButton().performClick();

            videoPlayer.setGSYVideoProgressListener((process, secProgress, currentPosition, duration) -> {

                // remembered so fullscreen playback can resume from here
                this.currentPosition = currentPosition;

                // When playback reaches the end, the player hides and the cover picture shows
                // again.
                if (currentPosition >= duration) {

                    bean.isPlaying = false;

                    holder.setVisible(R.id.videoPlayer, bean.isPlaying);
                    holder.setVisible(R.id.videoPic, true);

                }

                // Logs every progress tick at error level.
                AppLogger.logError("e", "process=" + process + "| secProgress =" + secProgress + "|currentPosition=" + currentPosition + "|duration=" + duration);
            });



            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pausing and releasing all videos first stops the inline player before the
                    // fullscreen screen starts its own playback from the stored position.
                    GSYVideoManager.onPause();
                    GSYVideoManager.releaseAllVideos();

                    Bundle b = new Bundle();
                    b.putString("videoUrl",bean.video_url);
                    b.putString("title",bean.goods_title);
                    // Reads the field when the button is clicked, so it holds the most recent
                    // position reported by any row, not a value captured when play was pressed.
                    b.putInt("seek",currentPosition);
                    ((ActivityNavigator) context).jumpActivity(GSYVideoPlayActivity.class,b,false);
                }
            });

        });

        // Opens goods detail with the item id and type. This handler is set on the row and is
        // separate from the play button.
        holder.setOnClickListener2(R.id.item, v -> {

            Bundle b = new Bundle();
            b.putString("id", bean.item_id);
            b.putString("type", bean.type);
            ((ActivityNavigator) context).jumpActivity(GoodsDetailActivity.class, b, true);
        });


        holder.setText2(R.id.name, "      " + bean.goods_title);

        // The coupon and earnings lines hide when their text is empty. The earnings text is still
        // set while hidden; for example, a null value gives 预估可赚null元, which stays invisible.
        holder.setVisible(R.id.coupon, !TextUtils.isEmpty(bean.coupon_text));
        holder.setText2(R.id.coupon, bean.coupon_text);

        holder.setVisible(R.id.earnMoney, !TextUtils.isEmpty(bean.commission_money));
        holder.setText2(R.id.earnMoney, "预估可赚" + bean.commission_money + "元");

        holder.setText2(R.id.oldPrice, "￥" + bean.market_price);
        holder.setText2(R.id.price, "￥" + bean.coupon_price);
        holder.setText2(R.id.saledNum, "已售" + bean.package_sale + "件");

        // The same goods_logo feeds both the video cover and this picture.
        ImageView pic = holder.findView(R.id.pic);
        imageLoader.displayImage(pic, bean.goods_logo);


        ImageView headImg = holder.findView(R.id.logo);

        imageLoader.displayImage(headImg, bean.type_logo);



    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

        // Striking through the old price once, when the holder is created, is enough because the
        // paint flag stays on the reused TextView.
        TextView oldPrice = holder.findView(R.id.oldPrice);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_video_buy_goods;
    }
}
