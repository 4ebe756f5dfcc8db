/*
 * Builds the first-page list adapter over pairs whose first element chooses the item type and
 * whose second carries that type's data. The constructor registers the delegates, and every
 * delegate that takes a loader gets the same UniversalImageLoader. The base MultiItemTypeAdapter
 * then uses each delegate's isForViewType to decide which one lays out and binds a pair. The
 * HotPointClickListener goes only to the delegates that report taps back to the caller.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import cn.tellazo.base.common.HotPointClickListener;
import cn.tellazo.base.util.UniversalImageLoader;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class FirstPageAdapter extends MultiItemTypeAdapter<Pair<ItemViewType, Object>> {

    /**
     * One loader for the whole adapter. NavDelegate, SubTypesDelegate and RealtimeSaleDelegate
     * each call configureImageOptions on this same object, all with the pic_holder placeholder.
     */
    private UniversalImageLoader imageLoader = new UniversalImageLoader();


    public FirstPageAdapter(Context context, List<Pair<ItemViewType, Object>> datas, @NonNull HotPointClickListener listener) {
        super(context, datas);

        addItemViewDelegate(new CommonGoodsItemDelegate(context, imageLoader));
        addItemViewDelegate(new CommonGoodsTwoPerRowDelegate(context, imageLoader));
        addItemViewDelegate(new NavDelegate(context, imageLoader, listener));//导航
        addItemViewDelegate(new SubTypesDelegate(context, imageLoader, listener));//分类
        addItemViewDelegate(new GrayGapItemDelegate());//所有的间隔
        addItemViewDelegate(new NewTitleDelegate(context));//新品导图
        addItemViewDelegate(new XBannerItemDelegate(context, imageLoader, listener));//轮播图
        addItemViewDelegate(new GoodsOrderSettingDelegate(context, listener));//商品排序
        addItemViewDelegate(new RealtimeSaleDelegate(context, imageLoader));//实时热卖
        addItemViewDelegate(new DaRenSayDelegate(context, imageLoader));//达人说
        addItemViewDelegate(new OnePicDelegate(context, imageLoader));

        addItemViewDelegate(new LiveGoodsTitleDelegate(context));//直播
        addItemViewDelegate(new LiveGoodsItemDelegate(context, imageLoader));//直播
        addItemViewDelegate(new OnePicNewDelegate(context, imageLoader));//最新图

        addItemViewDelegate(new FirstPageDouQuanItemDelegate(context, imageLoader));
    }

    @Override
    protected boolean isEnabled(int viewType) {
        // Every view type is reported as enabled, whatever its value.
        return true;
    }
}
