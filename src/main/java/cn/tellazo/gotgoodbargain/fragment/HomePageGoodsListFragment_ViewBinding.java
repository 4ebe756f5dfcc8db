/*
 * Looks up each of the fragment's bound views by id, assigns them to its fields, and routes clicks
 * on five of them (four fields and the go-to-top button) to click(View). Clicks go through
 * debouncing listeners. unbind reverses this: it nulls every field and detaches the listeners, and
 * it may be called only once. The description strings passed with each lookup are used in the
 * error raised when a view is missing or has the wrong type.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.WrapContentHeightViewPager;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.stx.xhb.xbanner.XBanner;

public class HomePageGoodsListFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as already cleared.
     */
    private HomePageGoodsListFragment target;
    /**
     * Clickable views are kept here so unbind can still remove their listeners after the
     * fragment's fields are nulled.
     */
    private View allTabView;
    private View saleNumTabView;
    private View afterCouponPriceTabView;
    private View styleIconView;
    private View goTopBtnView;

    @UiThread
    public HomePageGoodsListFragment_ViewBinding(final HomePageGoodsListFragment target, View source) {
        this.target = target;

        target.topGap = Utils.findRequiredViewAsType(source, R.id.topGap, "field 'topGap'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
        target.subTypeViewPager = Utils.findRequiredViewAsType(source, R.id.subTypeViewPager, "field 'subTypeViewPager'", WrapContentHeightViewPager.class);

        // Looked up as a plain View first so the same reference can take the listener and also be
        // cast into the fragment's field.
        View allTab = Utils.findRequiredView(source, R.id.allTab, "field 'allTab' and method 'click'");
        target.allTab = Utils.castView(allTab, R.id.allTab, "field 'allTab'", LinearLayout.class);
        allTabView = allTab;
        // The debouncing listener ignores further clicks until a re-enable posted to the main
        // thread runs, so a fast double tap fires click once and starts one reload.
        allTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.click(finder);
            }
        });

        target.allTabTitle = Utils.findRequiredViewAsType(source, R.id.allTabTitle, "field 'allTabTitle'", TextView.class);

        View saleNumTab = Utils.findRequiredView(source, R.id.saleNumTab, "field 'saleNumTab' and method 'click'");
        target.saleNumTab = Utils.castView(saleNumTab, R.id.saleNumTab, "field 'saleNumTab'", LinearLayout.class);
        saleNumTabView = saleNumTab;
        saleNumTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.click(finder);
            }
        });

        target.saleNumTabTitle = Utils.findRequiredViewAsType(source, R.id.saleNumTabTitle, "field 'saleNumTabTitle'", TextView.class);
        target.saleNumUpIcon = Utils.findRequiredViewAsType(source, R.id.saleNumUpIcon, "field 'saleNumUpIcon'", ImageView.class);
        target.saleNumDownIcon = Utils.findRequiredViewAsType(source, R.id.saleNumDownIcon, "field 'saleNumDownIcon'", ImageView.class);

        View afterCouponPriceTab = Utils.findRequiredView(source, R.id.afterCouponPriceTab, "field 'afterCouponPriceTab' and method 'click'");
        target.afterCouponPriceTab = Utils.castView(afterCouponPriceTab, R.id.afterCouponPriceTab, "field 'afterCouponPriceTab'", LinearLayout.class);
        afterCouponPriceTabView = afterCouponPriceTab;
        afterCouponPriceTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.click(finder);
            }
        });

        target.afterCouponPriceTabTitle = Utils.findRequiredViewAsType(source, R.id.afterCouponPriceTabTitle, "field 'afterCouponPriceTabTitle'", TextView.class);
        target.afterCouponUpIcon = Utils.findRequiredViewAsType(source, R.id.afterCouponUpIcon, "field 'afterCouponUpIcon'", ImageView.class);
        target.afterCouponDownIcon = Utils.findRequiredViewAsType(source, R.id.afterCouponDownIcon, "field 'afterCouponDownIcon'", ImageView.class);
        target.styleTab = Utils.findRequiredViewAsType(source, R.id.styleTab, "field 'styleTab'", LinearLayout.class);

        View styleIcon = Utils.findRequiredView(source, R.id.styleIcon, "field 'styleIcon' and method 'click'");
        target.styleIcon = Utils.castView(styleIcon, R.id.styleIcon, "field 'styleIcon'", ImageView.class);
        styleIconView = styleIcon;
        styleIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.click(finder);
            }
        });

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);

        // The button has no field in the fragment; only this binding keeps a reference, for
        // unbinding.
        View goTopBtn = Utils.findRequiredView(source, R.id.goTopBtn, "method 'click'");
        goTopBtnView = goTopBtn;
        goTopBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.click(finder);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageGoodsListFragment target = this.target;
        // A second call to unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding drops its reference to the fragment before the fields are
        // nulled.
        this.target = null;
        target.topGap = null;
        target.swipeRefreshLayout = null;
        target.appbar = null;
        target.xbanner = null;
        target.subTypeViewPager = null;
        target.allTab = null;
        target.allTabTitle = null;
        target.saleNumTab = null;
        target.saleNumTabTitle = null;
        target.saleNumUpIcon = null;
        target.saleNumDownIcon = null;
        target.afterCouponPriceTab = null;
        target.afterCouponPriceTabTitle = null;
        target.afterCouponUpIcon = null;
        target.afterCouponDownIcon = null;
        target.styleTab = null;
        target.styleIcon = null;
        target.listView = null;

        // Removing the listeners drops the anonymous listeners, which hold the fragment through
        // target.
        allTabView.setOnClickListener(null);
        allTabView = null;
        saleNumTabView.setOnClickListener(null);
        saleNumTabView = null;
        afterCouponPriceTabView.setOnClickListener(null);
        afterCouponPriceTabView = null;
        styleIconView.setOnClickListener(null);
        styleIconView = null;
        goTopBtnView.setOnClickListener(null);
        goTopBtnView = null;
    }
}
