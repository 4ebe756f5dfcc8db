/*
 * Assigns the activity's tab indicator, view pager and banner from the layout, and gives the back
 * arrow and the search frame listeners that both call the activity's click method. Those two views
 * have no fields on the activity, so only this binding holds them, which lets unbind detach them
 * after clearing the three fields. unbind may run only once.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.BaseViewPager;
import com.stx.xhb.xbanner.XBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds GoodsListTypeOneActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class GoodsListTypeOneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private GoodsListTypeOneActivity target;

  /**
   * Kept only for unbind, because these two clickable views are not fields of the activity.
   */
  private View viewIvBack;
  private View viewSearchFrame;

  @UiThread
  public GoodsListTypeOneActivity_ViewBinding(GoodsListTypeOneActivity target) {
    // Uses the window's decor view, so setContentView has to come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListTypeOneActivity_ViewBinding(final GoodsListTypeOneActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The pager must be the BaseViewPager type, because a lookup of the wrong type throws during
    // binding.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The search frame shares the back arrow's click method, so that method tells them apart by
    // the view it receives.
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
    GoodsListTypeOneActivity target = this.target;
    // A repeated call fails here instead of calling setOnClickListener on references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.xbanner = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSearchFrame.setOnClickListener(null);
    viewSearchFrame = null;
  }
}
