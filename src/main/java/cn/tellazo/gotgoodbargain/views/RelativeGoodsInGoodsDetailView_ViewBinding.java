/*
 * Finds seven child views of a RelativeGoodsInGoodsDetailView (the item container, pictures, name,
 * prices and coupon), stores them on it, and nulls them again on unbind, which runs only once.
 */
package cn.tellazo.gotgoodbargain.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds RelativeGoodsInGoodsDetailView's views to their layout ids; unbind clears them again.
 */
public class RelativeGoodsInGoodsDetailView_ViewBinding implements Unbinder {
  /**
   * Holds the view until unbind; null afterwards marks the bindings cleared.
   */
  private RelativeGoodsInGoodsDetailView target;

  @UiThread
  public RelativeGoodsInGoodsDetailView_ViewBinding(RelativeGoodsInGoodsDetailView target) {
    // Uses the view itself as the lookup root.
    this(target, target);
  }

  @UiThread
  public RelativeGoodsInGoodsDetailView_ViewBinding(RelativeGoodsInGoodsDetailView target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, with the field named in the message,
    // so a layout change shows up as soon as the binder is constructed.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeGoodsInGoodsDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so later calls fail the check above.
    this.target = null;

    target.item = null;
    target.pic = null;
    target.logo = null;
    target.name = null;
    target.price = null;
    target.oldPrice = null;
    target.coupon = null;
  }
}
