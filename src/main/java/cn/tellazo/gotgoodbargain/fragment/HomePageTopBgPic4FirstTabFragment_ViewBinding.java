/*
 * Only one view, the ImageView at R.id.pic, is bound here, with no click handling, so the binding
 * holds nothing but the fragment reference, which unbind drops before nulling pic.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds HomePageTopBgPic4FirstTabFragment's views to their layout ids; unbind clears them again.
 */
public class HomePageTopBgPic4FirstTabFragment_ViewBinding implements Unbinder {
  private HomePageTopBgPic4FirstTabFragment target;

  @UiThread
  public HomePageTopBgPic4FirstTabFragment_ViewBinding(HomePageTopBgPic4FirstTabFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if R.id.pic is absent or is not an
    // ImageView.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageTopBgPic4FirstTabFragment target = this.target;
    // A second unbind call fails here, since the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
  }
}
