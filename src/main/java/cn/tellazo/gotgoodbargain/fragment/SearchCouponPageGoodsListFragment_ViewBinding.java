/*
 * Connects SearchCouponPageGoodsListFragment's annotated view fields and its click method to views
 * in the inflated layout. The constructor is reached through ButterKnife.bind in the fragment's
 * initView. It looks up each view by id, stores it in the fragment, and gives the five clickable
 * views listeners that forward to click. unbind undoes this once: it clears the fragment's view
 * fields and removes the listeners, using the View references kept for that purpose.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

public class SearchCouponPageGoodsListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private SearchCouponPageGoodsListFragment target;

    /**
     * The five views that received click listeners, kept only so unbind can detach them.
     */
    private View allTabView;
    private View saleNumTabView;
    private View afterCouponPriceTabView;
    private View couponPriceTabView;
    private View styleIconView;

    /**
     * Required lookups throw if an id is missing from the layout, and the quoted description names
     * the field, and method where there is one, in that error. Each clickable view is looked up
     * once, cast to its field's type, and then given its listener.
     */
    @UiThread
    public SearchCouponPageGoodsListFragment_ViewBinding(final SearchCouponPageGoodsListFragment target, View source) {
        this.target = target;

        View view;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.allTab, "field 'allTab' and method 'click'");
        target.allTab = Utils.castView(view, R.id.allTab, "field 'allTab'", LinearLayout.class);
        allTabView = view;
        // DebouncingOnClickListener filters repeat clicks that arrive in quick succession before
        // it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners forward to the same click method, which tells the views apart
                // by id.
                target.click(p0);
            }
        });
        target.allTabTitle = Utils.findRequiredViewAsType(source, R.id.allTabTitle, "field 'allTabTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.saleNumTab, "field 'saleNumTab' and method 'click'");
        target.saleNumTab = Utils.castView(view, R.id.saleNumTab, "field 'saleNumTab'", LinearLayout.class);
        saleNumTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.saleNumTabTitle = Utils.findRequiredViewAsType(source, R.id.saleNumTabTitle, "field 'saleNumTabTitle'", TextView.class);
        target.saleNumUpIcon = Utils.findRequiredViewAsType(source, R.id.saleNumUpIcon, "field 'saleNumUpIcon'", ImageView.class);
        target.saleNumDownIcon = Utils.findRequiredViewAsType(source, R.id.saleNumDownIcon, "field 'saleNumDownIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.afterCouponPriceTab, "field 'afterCouponPriceTab' and method 'click'");
        target.afterCouponPriceTab = Utils.castView(view, R.id.afterCouponPriceTab, "field 'afterCouponPriceTab'", LinearLayout.class);
        afterCouponPriceTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.afterCouponPriceTabTitle = Utils.findRequiredViewAsType(source, R.id.afterCouponPriceTabTitle, "field 'afterCouponPriceTabTitle'", TextView.class);
        target.afterCouponUpIcon = Utils.findRequiredViewAsType(source, R.id.afterCouponUpIcon, "field 'afterCouponUpIcon'", ImageView.class);
        target.afterCouponDownIcon = Utils.findRequiredViewAsType(source, R.id.afterCouponDownIcon, "field 'afterCouponDownIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.couponPriceTab, "field 'couponPriceTab' and method 'click'");
        target.couponPriceTab = Utils.castView(view, R.id.couponPriceTab, "field 'couponPriceTab'", LinearLayout.class);
        couponPriceTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.couponPriceTabTitle = Utils.findRequiredViewAsType(source, R.id.couponPriceTabTitle, "field 'couponPriceTabTitle'", TextView.class);
        target.couponUpIcon = Utils.findRequiredViewAsType(source, R.id.couponUpIcon, "field 'couponUpIcon'", ImageView.class);
        target.couponDownIcon = Utils.findRequiredViewAsType(source, R.id.couponDownIcon, "field 'couponDownIcon'", ImageView.class);
        target.styleTab = Utils.findRequiredViewAsType(source, R.id.styleTab, "field 'styleTab'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.styleIcon, "field 'styleIcon' and method 'click'");
        target.styleIcon = Utils.castView(view, R.id.styleIcon, "field 'styleIcon'", ImageView.class);
        styleIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    }

    /**
     * Allowed once only. The target is captured and cleared first, so a second call throws
     * IllegalStateException. Nulling the fragment's view fields drops its references to the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchCouponPageGoodsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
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
        target.couponPriceTab = null;
        target.couponPriceTabTitle = null;
        target.couponUpIcon = null;
        target.couponDownIcon = null;
        target.styleTab = null;
        target.styleIcon = null;
        target.listView = null;

        // Removing each listener drops the anonymous class, which holds the fragment through the
        // captured target.
        allTabView.setOnClickListener(null);
        allTabView = null;
        saleNumTabView.setOnClickListener(null);
        saleNumTabView = null;
        afterCouponPriceTabView.setOnClickListener(null);
        afterCouponPriceTabView = null;
        couponPriceTabView.setOnClickListener(null);
        couponPriceTabView = null;
        styleIconView.setOnClickListener(null);
        styleIconView = null;
    }
}
