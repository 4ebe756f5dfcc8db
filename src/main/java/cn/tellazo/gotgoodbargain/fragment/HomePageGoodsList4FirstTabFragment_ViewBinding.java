/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and routes clicks
 * on goTopBtn to the fragment's click method; unbind sets them back to null. Every lookup is
 * required, so a layout missing any of these ids fails during binding. goTopBtnView is kept so
 * that unbind can detach its listener.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.BaseViewPager;
import com.norvelix.android.base.view.ChildViewPager;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

public class HomePageGoodsList4FirstTabFragment_ViewBinding implements Unbinder {
  private HomePageGoodsList4FirstTabFragment target;

  private View goTopBtnView;

  @UiThread
  public HomePageGoodsList4FirstTabFragment_ViewBinding(
      final HomePageGoodsList4FirstTabFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup also checks the view's class, and the quoted text names the field in the error
    // it raises.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.topBgPicViewPager = Utils.findRequiredViewAsType(source, R.id.topBgPicViewPager, "field 'topBgPicViewPager'", BaseViewPager.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.banners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'banners'", ChildViewPager.class);
    target.indicatorFrame = Utils.findRequiredViewAsType(source, R.id.indicatorFrame, "field 'indicatorFrame'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goTopBtn, "field 'goTopBtn' and method 'click'");
    target.goTopBtn = Utils.castView(view, R.id.goTopBtn, "field 'goTopBtn'", ImageView.class);
    goTopBtnView = view;
    // The debouncing listener filters rapid repeated clicks before it forwards to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageGoodsList4FirstTabFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinator = null;
    target.topBgPicViewPager = null;
    target.appBar = null;
    target.banners = null;
    target.indicatorFrame = null;
    target.listView = null;
    target.goTopBtn = null;

    goTopBtnView.setOnClickListener(null);
    goTopBtnView = null;
  }
}
