/*
 * Binds MainActivity's five tab views and its view pager from a source view. Each tab's clicks go
 * through a DebouncingOnClickListener to MainActivity.click, and unbind undoes all of it. The
 * one-argument constructor uses the activity window's decor view as the source. unbind may run
 * only once: a second call throws IllegalStateException.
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
import com.norvelix.android.base.view.TextImageBubble;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These tab views are kept so unbind can clear their click listeners after it has nulled the
   * activity's fields.
   */
  private View homeView;
  private View vipView;
  private View growthView;
  private View shequView;
  private View myView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, and findRequiredView uses it in
    // the error it raises if R.id.home is missing from source.
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'click'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", TextImageBubble.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip, "field 'vip' and method 'click'");
    target.vip = Utils.castView(view, R.id.vip, "field 'vip'", TextImageBubble.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.growth, "field 'growth' and method 'click'");
    target.growth = Utils.castView(view, R.id.growth, "field 'growth'", TextImageBubble.class);
    growthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shequ, "field 'shequ' and method 'click'");
    target.shequ = Utils.castView(view, R.id.shequ, "field 'shequ'", TextImageBubble.class);
    shequView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my, "field 'my' and method 'click'");
    target.my = Utils.castView(view, R.id.my, "field 'my'", TextImageBubble.class);
    myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The view pager gets no click listener, so unbind only clears its field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null right after this check, which is what makes a repeated unbind fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.vip = null;
    target.growth = null;
    target.shequ = null;
    target.my = null;
    target.viewPager = null;

    homeView.setOnClickListener(null);
    homeView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    growthView.setOnClickListener(null);
    growthView = null;
    shequView.setOnClickListener(null);
    shequView = null;
    myView.setOnClickListener(null);
    myView = null;
  }
}
