package cn.tellazo.gotgoodbargain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Click on the "all" tab of the first page sort bar: hands the tab titles and sort arrows to
 * {@link GoodsOrderSettingDelegate#selectSort}, which resets them and reports the "sort" order.
 */
final class AllTabClickListener implements View.OnClickListener {
    private final GoodsOrderSettingDelegate delegate;
    private final TextView allTabTitle;
    private final TextView couponPriceTabTitle;
    private final TextView saleNumTab;
    private final ImageView couponUpIcon;
    private final ImageView couponDownIcon;
    private final ImageView saleNumUpIcon;
    private final ImageView saleNumDownIcon;

    AllTabClickListener(GoodsOrderSettingDelegate delegate, TextView allTabTitle, TextView couponPriceTabTitle,
            TextView saleNumTab, ImageView couponUpIcon, ImageView couponDownIcon, ImageView saleNumUpIcon,
            ImageView saleNumDownIcon) {
        this.delegate = delegate;
        this.allTabTitle = allTabTitle;
        this.couponPriceTabTitle = couponPriceTabTitle;
        this.saleNumTab = saleNumTab;
        this.couponUpIcon = couponUpIcon;
        this.couponDownIcon = couponDownIcon;
        this.saleNumUpIcon = saleNumUpIcon;
        this.saleNumDownIcon = saleNumDownIcon;
    }

    @Override
    public void onClick(View view) {
        delegate.selectSort(allTabTitle, couponPriceTabTitle, saleNumTab, couponUpIcon, couponDownIcon,
                saleNumUpIcon, saleNumDownIcon, view);
    }
}
