/*
 * Finds the fragment's tab indicator and view pager by the ids magic_indicator and viewPager, with
 * no click handlers, and nulls both fields on unbind.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.BaseViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds SendCirclePageFragment's views to their layout ids; unbind clears them again.
 */
public class SendCirclePageFragment_ViewBinding implements Unbinder {
  private SendCirclePageFragment target;

  @UiThread
  public SendCirclePageFragment_ViewBinding(SendCirclePageFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // BaseViewPager is matched by a class cast, so the layout's viewPager must be that type or a
    // subclass, or else binding throws IllegalStateException.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCirclePageFragment target = this.target;
    // Refuses a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
