/*
 * Renders one of the user's bargain goods: title, picture, a progress bar and a percentage of
 * bargains done, a countdown split into hours, minutes and seconds, and a failure mark. Tapping
 * the row opens CutPriceDetailActivity for the goods id with needCreate false. The context must
 * implement ActivityNavigator.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.StringUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.CutPriceDetailActivity;
import cn.tellazo.gotgoodbargain.model.CutPriceMainPageBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

import java.util.HashMap;

public class MyCutPriceGoodsDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public MyCutPriceGoodsDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {

        return item.first == ItemViewType.MyCutPriceGoodsItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

        CutPriceMainPageBean.CutPriceGoodsBean goodsBean = (CutPriceMainPageBean.CutPriceGoodsBean) item.second;
        holder.setText2(R.id.goodsTitle, goodsBean.goods_title);
        imageLoader.displayImage((ImageView) holder.findView(R.id.goodsPic), goodsBean.goods_logo);
        // The percentage is already_bargain_times over bargain_times, times 100, truncated by the
        // int cast: 3 of 7 gives 42.857 and shows 已砍42%. The guard keeps a zero bargain_times out
        // of the division and shows 0%.
        if (goodsBean.bargain_times > 0) {
            holder.setText2(R.id.progressTxt, "已砍" + (int) (goodsBean.already_bargain_times * 1.0 / goodsBean.bargain_times * 100) + "%");
        } else {
            holder.setText2(R.id.progressTxt, "已砍0%");
        }
        // The bar's maximum is bargain_times and its progress is already_bargain_times, so it
        // fills in step with the percentage text.
        holder.setMax2(R.id.progress, goodsBean.bargain_times);
        holder.setProgress2(R.id.progress, goodsBean.already_bargain_times);
        holder.setText2(R.id.cutPriceBtn, goodsBean.btn_txt);
        // The remaining time is diff_time minus countdownTimes; splitDuration receives it
        // truncated to a long and returns hour, minute and second strings.
        if (goodsBean.diff_time - goodsBean.countdownTimes > 0) {
            holder.setVisible(R.id.timeFrame, true);
            holder.setVisible(R.id.cutFailure, false);
            HashMap<String, String> times = StringUtil.splitDuration((long) (goodsBean.diff_time - goodsBean.countdownTimes));
            holder.setText2(R.id.hour, times.get("hour"));
            holder.setText2(R.id.minute, times.get("minute"));
            holder.setText2(R.id.second, times.get("second"));
        } else {
            holder.setVisible(R.id.timeFrame, false);
            holder.setVisible(R.id.cutFailure, true);
        }

        // These two lines set the final visibility from bargain_state alone and replace what the
        // time check just chose. State "4" shows cutFailure, and any other state shows the
        // countdown. A null bargain_state throws NullPointerException.
        holder.setVisible(R.id.timeFrame, !goodsBean.bargain_state.equals("4"));
        holder.setVisible(R.id.cutFailure, goodsBean.bargain_state.equals("4"));

        holder.setOnClickListener2(R.id.item, v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id",goodsBean.id);
            bundle.putBoolean("needCreate",false);
            ((ActivityNavigator) context).jumpActivity(CutPriceDetailActivity.class,bundle,true);
        });

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_my_cut_price_goods;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }

}
