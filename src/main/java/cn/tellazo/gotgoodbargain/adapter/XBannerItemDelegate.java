/*
 * Renders a banner carousel from an ArrayList of HotPointBean. Each page shows its bean's img
 * through the shared image loader, and a tap passes that bean to the HotPointClickListener. The
 * binding state lives in this delegate instance, not in the holder, so it tracks only one banner
 * view at a time.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.common.HotPointClickListener;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;

/**
 * Renders the banner row. Its data is bound again whenever the banner view or the list passed to
 * this delegate changes.
 */
public class XBannerItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader;
    private HotPointClickListener clickCallback;
    private Context context;
    /**
     * Set after the first bind. A new banner view or a new list gets the data bound again.
     */
    private boolean bannerLoaded = false;
    /**
     * Last banner view bound; compared by reference with the holder's view on each convert.
     */
    private XBanner boundBanner;
    /**
     * Last list bound, compared by reference, so a new list with equal contents still rebinds,
     * while changes made in place to the same list do not.
     */
    private Object boundData;

    public XBannerItemDelegate(@NonNull Context context,
                               @NonNull UniversalImageLoader imageLoader,
                               @NonNull HotPointClickListener clickCallback) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.clickCallback = clickCallback;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.FirstPageXBannerItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

        AppLogger.logError("JAL", "Xbanner convert **********");
        // the banner data is bound once per banner view and list
        XBanner xbanner = (XBanner) holder.findView(R.id.xbanner);
        // Rebinding covers the first bind, a recycled or new banner view, and a replaced list;
        // otherwise convert returns without touching the banner.
        if (!bannerLoaded || boundBanner != xbanner || boundData != item.second) {
            // The cast is unchecked: if the elements are not HotPointBean, the failure surfaces as
            // ClassCastException only when an element is read.
            ArrayList<HotPointBean> banners = (ArrayList<HotPointBean>) item.second;
            ((XBanner) holder.findView(R.id.xbanner)).setData(banners, null);
            ((XBanner) holder.findView(R.id.xbanner)).setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, View view, int position) {
                    AppLogger.logError("JAL", "Xbanner convert  loadBanner image **********");
                    // The adapter and click listener capture banners, so the pager position
                    // indexes the list bound here.
                    imageLoader.displayImage((ImageView) view, banners.get(position).img);
                }
            });
            ((XBanner) holder.findView(R.id.xbanner)).setOnItemClickListener(
                    new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, int position) {
                            clickCallback.onHotPointClick(banners.get(position));
                        }
                    }
            );
            // Recorded only after all three setters run, so if one of them fails, the next convert
            // tries the binding again.
            bannerLoaded = true;
            boundBanner = xbanner;
            boundData = item.second;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_firstpage_xbanner;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }

}
