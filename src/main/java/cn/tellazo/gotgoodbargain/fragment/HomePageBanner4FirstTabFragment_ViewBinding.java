/*
 * Stores the banner fragment's picture and its rounded frame, both taken from the fragment's root
 * view, and nulls them on unbind; no clicks are wired.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.RoundLayout;

/**
 * Binds HomePageBanner4FirstTabFragment's views to their layout ids; unbind clears them again.
 */
public class HomePageBanner4FirstTabFragment_ViewBinding implements Unbinder {
  private HomePageBanner4FirstTabFragment target;

  @UiThread
  public HomePageBanner4FirstTabFragment_ViewBinding(HomePageBanner4FirstTabFragment target, View source) {
    this.target = target;

    target.bannerPic = Utils.findRequiredViewAsType(source, R.id.bannerPic, "field 'bannerPic'", ImageView.class);
    // The frame must be a RoundLayout from the base widget library; a plain layout under picFrame
    // makes the typed lookup throw.
    target.picFrame = Utils.findRequiredViewAsType(source, R.id.picFrame, "field 'picFrame'", RoundLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageBanner4FirstTabFragment target = this.target;
    // Guards against unbinding twice: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerPic = null;
    target.picFrame = null;
  }
}
