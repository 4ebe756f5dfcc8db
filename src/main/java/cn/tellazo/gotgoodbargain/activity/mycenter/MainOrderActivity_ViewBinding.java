/*
 * Fills MainOrderActivity's title, view pager and three tab fields from a root view, and routes
 * clicks on the three tabs and the back button to one click method. Each of those four views is
 * kept so that unbind, allowed once, can remove its listener after the fields are nulled.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.BaseViewPager;

/**
 * Binds MainOrderActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class MainOrderActivity_ViewBinding implements Unbinder {
  private MainOrderActivity target;

  private View viewTabTaobao;
  private View viewTabJingdong;
  private View viewTabPinduoduo;
  private View viewIvBack;

  @UiThread
  public MainOrderActivity_ViewBinding(MainOrderActivity target) {
    // Takes the decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainOrderActivity_ViewBinding(final MainOrderActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    // Each tab is both a field and a click source, so one lookup feeds the field and its listener;
    // the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tabTaobao, "field 'tabTaobao' and method 'click'");
    // Throws if the view found under this id is not a TextView.
    target.tabTaobao = Utils.castView(view, R.id.tabTaobao, "field 'tabTaobao'", TextView.class);
    viewTabTaobao = view;
    // All four listeners call the same click method with the tapped view, which is how it tells
    // the tabs and back apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabJingdong, "field 'tabJingdong' and method 'click'");
    target.tabJingdong = Utils.castView(view, R.id.tabJingdong, "field 'tabJingdong'", TextView.class);
    viewTabJingdong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabPinduoduo, "field 'tabPinduoduo' and method 'click'");
    target.tabPinduoduo = Utils.castView(view, R.id.tabPinduoduo, "field 'tabPinduoduo'", TextView.class);
    viewTabPinduoduo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    MainOrderActivity target = this.target;
    // Reached on a second unbind, as the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewPager = null;
    target.tabTaobao = null;
    target.tabJingdong = null;
    target.tabPinduoduo = null;

    // Removing the listeners as well keeps the tab and back views from calling into the activity
    // after unbind.
    viewTabTaobao.setOnClickListener(null);
    viewTabTaobao = null;
    viewTabJingdong.setOnClickListener(null);
    viewTabJingdong = null;
    viewTabPinduoduo.setOnClickListener(null);
    viewTabPinduoduo = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
