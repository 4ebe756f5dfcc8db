/*
 * Connects SearchActivity's layout to its fields and its single click handler. The constructor
 * looks up each view by id under the given root, casts it to the field's type and assigns it on
 * the activity. For each tappable view it installs a listener that forwards to target.click,
 * including views the activity keeps no field for. Each clicked view is also held in a field here
 * so unbind can later detach its listener. Binding needs the layout to be in place already, and
 * unbind may run only once, after which the activity's view fields are null.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.BaseViewPager;
import com.norvelix.android.base.widget.TagLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings are already cleared and a
   * second unbind is rejected.
   */
  private SearchActivity target;

  /**
   * The view* fields hold every view that received a click listener, only so unbind can remove it.
   * The back, search and four platform-tab views have no activity field, so these fields are the
   * only references kept to them.
   */
  private View viewClearKeyBtn;

  private View viewDeleteBtn;

  private View viewAllTab;

  private View viewSaleNumTab;

  private View viewAfterCouponPriceTab;

  private View viewCouponTab;

  private View viewStyleIcon;

  private View viewCouponToggle;

  private View viewIvBack;

  private View viewSearchBtn;

  private View viewTbTab;

  private View viewJdTab;

  private View viewPddTab;

  private View viewZyTab;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // window. setContentView must already have run, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the description string, when the
    // id is absent from the layout or the view is not of the requested class. Layout and field
    // types therefore have to agree.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.defaultFrame = Utils.findRequiredViewAsType(source, R.id.defaultFrame, "field 'defaultFrame'", LinearLayout.class);
    target.searchResultFrame = Utils.findRequiredViewAsType(source, R.id.searchResultFrame, "field 'searchResultFrame'", LinearLayout.class);
    target.inputKey = Utils.findRequiredViewAsType(source, R.id.inputKey, "field 'inputKey'", EditText.class);
    // Views that are both a field and a click target are found once as a plain View and then cast.
    // The field and the listener therefore refer to the same instance.
    view = Utils.findRequiredView(source, R.id.clearKeyBtn, "field 'clearKeyBtn' and method 'click'");
    target.clearKeyBtn = Utils.castView(view, R.id.clearKeyBtn, "field 'clearKeyBtn'", ImageView.class);
    viewClearKeyBtn = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls click only once. Every listener in this class calls the
    // same click method, which has to tell sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'click'");
    target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TagLayout.class);
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.historyListView, "field 'historyListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.allTab, "field 'allTab' and method 'click'");
    target.allTab = Utils.castView(view, R.id.allTab, "field 'allTab'", LinearLayout.class);
    viewAllTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.allTabTitle = Utils.findRequiredViewAsType(source, R.id.allTabTitle, "field 'allTabTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saleNumTab, "field 'saleNumTab' and method 'click'");
    target.saleNumTab = Utils.castView(view, R.id.saleNumTab, "field 'saleNumTab'", LinearLayout.class);
    viewSaleNumTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.saleNumTabTitle = Utils.findRequiredViewAsType(source, R.id.saleNumTabTitle, "field 'saleNumTabTitle'", TextView.class);
    target.saleNumUpIcon = Utils.findRequiredViewAsType(source, R.id.saleNumUpIcon, "field 'saleNumUpIcon'", ImageView.class);
    target.saleNumDownIcon = Utils.findRequiredViewAsType(source, R.id.saleNumDownIcon, "field 'saleNumDownIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.afterCouponPriceTab, "field 'afterCouponPriceTab' and method 'click'");
    target.afterCouponPriceTab = Utils.castView(view, R.id.afterCouponPriceTab, "field 'afterCouponPriceTab'", LinearLayout.class);
    viewAfterCouponPriceTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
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
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.couponTabTitle = Utils.findRequiredViewAsType(source, R.id.couponTabTitle, "field 'couponTabTitle'", TextView.class);
    target.styleTab = Utils.findRequiredViewAsType(source, R.id.styleTab, "field 'styleTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.styleIcon, "field 'styleIcon' and method 'click'");
    target.styleIcon = Utils.castView(view, R.id.styleIcon, "field 'styleIcon'", ImageView.class);
    viewStyleIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.couponToggle, "field 'couponToggle' and method 'click'");
    target.couponToggle = Utils.castView(view, R.id.couponToggle, "field 'couponToggle'", ImageView.class);
    viewCouponToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The cast checks against BaseViewPager, so the layout element must be that class or a
    // subclass of it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    target.typeTabFrame = Utils.findRequiredViewAsType(source, R.id.typeTabFrame, "field 'typeTabFrame'", LinearLayout.class);
    target.tbTabIndicator = Utils.findRequiredViewAsType(source, R.id.tbTabIndicator, "field 'tbTabIndicator'", TextView.class);
    target.jdTabIndicator = Utils.findRequiredViewAsType(source, R.id.jdTabIndicator, "field 'jdTabIndicator'", TextView.class);
    target.zyTabIndicator = Utils.findRequiredViewAsType(source, R.id.zyTabIndicator, "field 'zyTabIndicator'", TextView.class);
    target.pddTabIndicator = Utils.findRequiredViewAsType(source, R.id.pddTabIndicator, "field 'pddTabIndicator'", TextView.class);
    // Bound only for its click, with no activity field, which is why the description names just
    // the method. A missing id produces an error that mentions 'click'.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'click'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbTab, "method 'click'");
    viewTbTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jdTab, "method 'click'");
    viewJdTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pddTab, "method 'click'");
    viewPddTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zyTab, "method 'click'");
    viewZyTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Reading target into a local and clearing the field first makes this null check the guard
    // against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to the views lets the view tree be collected. Any
    // activity code that touches these fields after unbind gets null.
    target.title = null;
    target.defaultFrame = null;
    target.searchResultFrame = null;
    target.inputKey = null;
    target.clearKeyBtn = null;
    target.deleteBtn = null;
    target.tags = null;
    target.historyListView = null;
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
    target.styleTab = null;
    target.styleIcon = null;
    target.couponToggle = null;
    target.viewPager = null;
    target.typeTabFrame = null;
    target.tbTabIndicator = null;
    target.jdTabIndicator = null;
    target.zyTabIndicator = null;
    target.pddTabIndicator = null;

    // Each anonymous listener captures target, so a view that outlives the activity would
    // otherwise keep it reachable. The listener is removed first and then the field is cleared.
    viewClearKeyBtn.setOnClickListener(null);
    viewClearKeyBtn = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewAllTab.setOnClickListener(null);
    viewAllTab = null;
    viewSaleNumTab.setOnClickListener(null);
    viewSaleNumTab = null;
    viewAfterCouponPriceTab.setOnClickListener(null);
    viewAfterCouponPriceTab = null;
    viewCouponTab.setOnClickListener(null);
    viewCouponTab = null;
    viewStyleIcon.setOnClickListener(null);
    viewStyleIcon = null;
    viewCouponToggle.setOnClickListener(null);
    viewCouponToggle = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewTbTab.setOnClickListener(null);
    viewTbTab = null;
    viewJdTab.setOnClickListener(null);
    viewJdTab = null;
    viewPddTab.setOnClickListener(null);
    viewPddTab = null;
    viewZyTab.setOnClickListener(null);
    viewZyTab = null;
  }
}
