/*
 * Binds a home page row's picture, name text and enclosing LinearLayout onto the holder from the
 * row's root, and nulls the three on unbind; no listener is attached.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds HomePageFragment.ViewHolder's views to their layout ids; unbind clears them again.
 */
public class HomePageFragment$ViewHolder_ViewBinding implements Unbinder {
  private HomePageFragment.ViewHolder target;

  @UiThread
  public HomePageFragment$ViewHolder_ViewBinding(HomePageFragment.ViewHolder target, View source) {
    this.target = target;

    // Each holder gets its own binding, so lookups search only this row and never return another
    // row's views.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment.ViewHolder target = this.target;
    // Throws when the holder was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.name = null;
    target.item = null;
  }
}
