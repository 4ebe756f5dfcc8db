/*
 * Stores two LinearLayouts of the sub-type frame fragment, container and frame, from its root view
 * and nulls them on unbind; nothing else is bound.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds HomePageSubTypeFrameFragment's views to their layout ids; unbind clears them again.
 */
public class HomePageSubTypeFrameFragment_ViewBinding implements Unbinder {
  private HomePageSubTypeFrameFragment target;

  @UiThread
  public HomePageSubTypeFrameFragment_ViewBinding(HomePageSubTypeFrameFragment target, View source) {
    this.target = target;

    // Both share the type LinearLayout, so swapping the two ids in the layout would bind without
    // error but give the fragment the wrong views.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageSubTypeFrameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.frame = null;
  }
}
