/*
 * Assigns the activity's banner, pager, sort tabs with their titles and arrow icons, and the style
 * switch from the layout. Six views get debounced listeners that all call the activity's click
 * method. Four of those six are also fields, so each is found once as a plain view and then cast.
 * The stored view references let unbind remove every listener after the fourteen fields are set to
 * null. A second unbind throws.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.BaseViewPager;
import com.stx.xhb.xbanner.XBanner;

/**
 * Binds GoodsListTypeTwoActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class GoodsListTypeTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind, which is how a repeated unbind is detected.
   */
  private GoodsListTypeTwoActivity target;

  /**
   * One untyped reference per clickable view. unbind uses these and not the activity's fields,
   * which it has already cleared.
   */
  private View viewAllTab;
  private View viewSaleNumTab;
  private View viewAfterCouponPriceTab;
  private View viewStyleIcon;
  private View viewIvBack;
  private View viewSearchFrame;

  @UiThread
  public GoodsListTypeTwoActivity_ViewBinding(GoodsListTypeTwoActivity target) {
    // The search starts at the decor view, so every id below must already be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListTypeTwoActivity_ViewBinding(final GoodsListTypeTwoActivity target, View source) {
    this.target = target;

    View view;
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    // Each sort tab is both a field and a click target. It is fetched once, cast to LinearLayout,
    // and then kept as a plain view for unbind.
    view = Utils.findRequiredView(source, R.id.allTab, "field 'allTab' and method 'click'");
    target.allTab = Utils.castView(view, R.id.allTab, "field 'allTab'", LinearLayout.class);
    viewAllTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views lead here with the tapped view as the argument. The activity's
        // click method must branch on it, for example to choose the sort that a tab stands for.
        target.click(p0);
      }
    });
    // Each tab's title is a separate view inside the tab. It is bound only as a field and takes no
    // click of its own.
    target.allTabTitle = Utils.findRequiredViewAsType(source, R.id.allTabTitle, "field 'allTabTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saleNumTab, "field 'saleNumTab' and method 'click'");
    target.saleNumTab = Utils.castView(view, R.id.saleNumTab, "field 'saleNumTab'", LinearLayout.class);
    viewSaleNumTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.saleNumTabTitle = Utils.findRequiredViewAsType(source, R.id.saleNumTabTitle, "field 'saleNumTabTitle'", TextView.class);
    // The up and down arrow icons for the sales sort are plain fields with no listener.
    target.saleNumUpIcon = Utils.findRequiredViewAsType(source, R.id.saleNumUpIcon, "field 'saleNumUpIcon'", ImageView.class);
    target.saleNumDownIcon = Utils.findRequiredViewAsType(source, R.id.saleNumDownIcon, "field 'saleNumDownIcon'", ImageView.class);
    // The coupon price tab is found, cast and stored in the same way as the other sort tabs.
    view = Utils.findRequiredView(source, R.id.afterCouponPriceTab, "field 'afterCouponPriceTab' and method 'click'");
    target.afterCouponPriceTab = Utils.castView(view, R.id.afterCouponPriceTab, "field 'afterCouponPriceTab'", LinearLayout.class);
    viewAfterCouponPriceTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.afterCouponPriceTabTitle = Utils.findRequiredViewAsType(source, R.id.afterCouponPriceTabTitle, "field 'afterCouponPriceTabTitle'", TextView.class);
    target.afterCouponUpIcon = Utils.findRequiredViewAsType(source, R.id.afterCouponUpIcon, "field 'afterCouponUpIcon'", ImageView.class);
    target.afterCouponDownIcon = Utils.findRequiredViewAsType(source, R.id.afterCouponDownIcon, "field 'afterCouponDownIcon'", ImageView.class);
    // The style icon takes clicks, but styleTab, bound next, is only a field, so a tap on styleTab
    // outside the icon is not wired here.
    view = Utils.findRequiredView(source, R.id.styleIcon, "field 'styleIcon' and method 'click'");
    target.styleIcon = Utils.castView(view, R.id.styleIcon, "field 'styleIcon'", ImageView.class);
    viewStyleIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.styleTab = Utils.findRequiredViewAsType(source, R.id.styleTab, "field 'styleTab'", LinearLayout.class);
    // The back arrow and the search frame have no activity fields, so only their listener
    // references are kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchFrame, "method 'click'");
    viewSearchFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListTypeTwoActivity target = this.target;
    // Throws on a second unbind, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use any of these fourteen views after unbind.
    target.xbanner = null;
    target.viewPager = null;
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
    target.styleIcon = null;
    target.styleTab = null;

    // Listeners are removed through the stored references, because target's tab and icon fields
    // were set to null above.
    viewAllTab.setOnClickListener(null);
    viewAllTab = null;
    viewSaleNumTab.setOnClickListener(null);
    viewSaleNumTab = null;
    viewAfterCouponPriceTab.setOnClickListener(null);
    viewAfterCouponPriceTab = null;
    viewStyleIcon.setOnClickListener(null);
    viewStyleIcon = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSearchFrame.setOnClickListener(null);
    viewSearchFrame = null;
  }
}
