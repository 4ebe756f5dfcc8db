/*
 * Wires SubTypeActivity to its layout: eighteen views go into the activity's fields, and seven
 * views send their clicks to the one click(View) method, which can tell them apart only by the
 * view passed in. The seven are four tabs, the coupon toggle, the style icon and back. All binding
 * happens in the constructor. unbind undoes it in the same order, first the fields and then the
 * listeners, and a second unbind throws rather than passing silently.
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

/**
 * Binds SubTypeActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class SubTypeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to detect a second call.
   */
  private SubTypeActivity target;

  /**
   * One reference per click view, held apart from the activity's fields because iv_back has no
   * field and unbind must still reach every view to detach its listener.
   */
  private View viewAllTab;
  private View viewSaleNumTab;
  private View viewAfterCouponPriceTab;
  private View viewCouponTab;
  private View viewCouponToggle;
  private View viewStyleIcon;
  private View viewIvBack;

  @UiThread
  public SubTypeActivity_ViewBinding(SubTypeActivity target) {
    // Uses the window's decor view as the search root, so it only works after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubTypeActivity_ViewBinding(final SubTypeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.topGap = Utils.findRequiredViewAsType(source, R.id.topGap, "field 'topGap'", TextView.class);
    // One lookup serves both the field and the listener. castView then fails with the given
    // description if the view is not a LinearLayout, instead of a bare ClassCastException later.
    view = Utils.findRequiredView(source, R.id.allTab, "field 'allTab' and method 'click'");
    target.allTab = Utils.castView(view, R.id.allTab, "field 'allTab'", LinearLayout.class);
    viewAllTab = view;
    // Every tab shares target.click; DebouncingOnClickListener filters rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    // The sales tab and the after-coupon tab each carry an up icon and a down icon as separate
    // fields.
    target.saleNumUpIcon = Utils.findRequiredViewAsType(source, R.id.saleNumUpIcon, "field 'saleNumUpIcon'", ImageView.class);
    target.saleNumDownIcon = Utils.findRequiredViewAsType(source, R.id.saleNumDownIcon, "field 'saleNumDownIcon'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.couponTab, "field 'couponTab' and method 'click'");
    target.couponTab = Utils.castView(view, R.id.couponTab, "field 'couponTab'", LinearLayout.class);
    viewCouponTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.couponTabTitle = Utils.findRequiredViewAsType(source, R.id.couponTabTitle, "field 'couponTabTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.couponToggle, "field 'couponToggle' and method 'click'");
    target.couponToggle = Utils.castView(view, R.id.couponToggle, "field 'couponToggle'", ImageView.class);
    viewCouponToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // styleTab is bound as a field only and gets no click listener; the style click is wired to
    // styleIcon below.
    target.styleTab = Utils.findRequiredViewAsType(source, R.id.styleTab, "field 'styleTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.styleIcon, "field 'styleIcon' and method 'click'");
    target.styleIcon = Utils.castView(view, R.id.styleIcon, "field 'styleIcon'", ImageView.class);
    viewStyleIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    // Back has a listener but no field, which is why the description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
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
    SubTypeActivity target = this.target;
    // Guards against a second unbind; by then the target was already cleared and the fields
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity outlives this binding.
    target.title = null;
    target.topGap = null;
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
    target.couponTab = null;
    target.couponTabTitle = null;
    target.couponToggle = null;
    target.styleTab = null;
    target.styleIcon = null;
    target.viewPager = null;

    // Detaching each listener breaks the reference from the view to the activity, which every
    // anonymous listener captured as the final target.
    viewAllTab.setOnClickListener(null);
    viewAllTab = null;
    viewSaleNumTab.setOnClickListener(null);
    viewSaleNumTab = null;
    viewAfterCouponPriceTab.setOnClickListener(null);
    viewAfterCouponPriceTab = null;
    viewCouponTab.setOnClickListener(null);
    viewCouponTab = null;
    viewCouponToggle.setOnClickListener(null);
    viewCouponToggle = null;
    viewStyleIcon.setOnClickListener(null);
    viewStyleIcon = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
