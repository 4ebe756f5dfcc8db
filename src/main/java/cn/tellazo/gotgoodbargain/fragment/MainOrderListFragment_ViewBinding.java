/*
 * Binds the fragment's tab indicator and view pager to their layout views and sends taps on the
 * intro button to the fragment's click method. The intro button has no field in the fragment, so
 * only this binding holds it, for removing its listener on unbind.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.BaseViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MainOrderListFragment's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class MainOrderListFragment_ViewBinding implements Unbinder {
  private MainOrderListFragment target;

  private View viewIntroBtn;

  @UiThread
  public MainOrderListFragment_ViewBinding(final MainOrderListFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    // The description names only the method, since no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.introBtn, "method 'click'");
    viewIntroBtn = view;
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
    MainOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    // The anonymous listener captures the fragment, so it must come off the button for this path
    // to stop holding the fragment.
    viewIntroBtn.setOnClickListener(null);
    viewIntroBtn = null;
  }
}
