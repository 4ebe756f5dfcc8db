/*
 * Fills the first-page real-time hot-sale block, which has three fixed goods slots and a header.
 * The pair's second value is a list of GoodsBean. convert binds the first three goods into slots
 * whose view ids come from parallel arrays, which onViewHolderCreated must fill before convert
 * runs. Tapping a slot opens GoodsDetailActivity with the goods id and type. Tapping the header
 * opens HotSaleRankingActivity. Both jumps cast the Context to ActivityNavigator.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.HotSaleRankingActivity;
import cn.tellazo.gotgoodbargain.model.GoodsBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

import java.util.ArrayList;

public class RealtimeSaleDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;
    private UniversalImageLoader imageLoader;

    public RealtimeSaleDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.imageLoader.configureImageOptions(R.mipmap.pic_holder, R.mipmap.pic_holder,
                R.mipmap.pic_holder);
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.FirstPageHotSealItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_firstpage_realtime_sale;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {
        // Each array is indexed by slot 0 to 2, so goodsIds[i], nameIds[i] and the rest belong to
        // the same card. They are delegate fields, not holder fields, and each holder creation
        // overwrites them with the same values.
        goodsIds = new int[] { R.id.goods1, R.id.goods2, R.id.goods3 };
        nameIds = new int[] { R.id.name1, R.id.name2, R.id.name3 };
        logoIds = new int[] { R.id.logo1, R.id.logo2, R.id.logo3 };
        picIds = new int[] { R.id.pic1, R.id.pic2, R.id.pic3 };
        priceIds = new int[] { R.id.price1, R.id.price2, R.id.price3 };
        oldPriceIds = new int[] { R.id.oldPrice1, R.id.oldPrice2, R.id.oldPrice3 };
        couponIds = new int[] { R.id.coupon1, R.id.coupon2, R.id.coupon3 };
    }

    private int[] goodsIds;
    private int[] nameIds;
    private int[] picIds;
    private int[] logoIds;
    private int[] priceIds;
    private int[] oldPriceIds;
    private int[] couponIds;

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {
        ArrayList<GoodsBean> goodsBeanArrayList = (ArrayList<GoodsBean>) item.second;
        // With a null or empty list no slot is bound. With fewer than three goods, slots past the
        // list's size are left as they were.
        if (goodsBeanArrayList != null && !goodsBeanArrayList.isEmpty()) {
            int index = 0;
            for (GoodsBean goodsBean : goodsBeanArrayList) {
                // index counts filled slots, and the loop breaks at the fourth good, so at most
                // three are shown.
                if (index < 3) {
                    holder.setOnClickListener2(goodsIds[index], v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", goodsBean.item_id);
                        bundle.putString("type", goodsBean.type);
                        // The whole bean is added only for types "2" and "3". TextUtils.isEmpty is
                        // true for null, so equals is never called on a null type.
                        if (!TextUtils.isEmpty(goodsBean.type) && (goodsBean.type.equals("2") || goodsBean.type.equals("3"))) {
                            bundle.putSerializable("bean", goodsBean);
                        }
                        ((ActivityNavigator) context).jumpActivity(GoodsDetailActivity.class, bundle, true);
                    });

                    holder.setText2(nameIds[index], "      " + goodsBean.goods_short_title);
                    imageLoader.displayImage((ImageView) holder.findView(picIds[index]), goodsBean.goods_logo);
                    imageLoader.displayImage((ImageView) holder.findView(logoIds[index]), goodsBean.type_logo);
                    // Both prices get a ￥ prefix: coupon_price goes in the price view and
                    // sale_price in the old-price view.
                    holder.setText2(priceIds[index], "￥" + goodsBean.coupon_price);
                    holder.setText2(oldPriceIds[index], "￥" + goodsBean.sale_price);
                    holder.setText2(couponIds[index], goodsBean.coupon_text);
                    index++;
                } else {
                    break;
                }
            }
        }
        // The header listener is set even when the list is null or empty.
        holder.setOnClickListener2(R.id.topFrame, v -> {
            ((ActivityNavigator) context).jumpActivity(HotSaleRankingActivity.class, false);
        });
    }
}
