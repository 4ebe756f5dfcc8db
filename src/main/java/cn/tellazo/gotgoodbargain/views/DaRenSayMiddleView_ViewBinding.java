/*
 * Finds five child views of a DaRenSayMiddleView by id and stores them on it, then clears them on
 * unbind; the binder keeps the view until unbind, which may run only once.
 */
package cn.tellazo.gotgoodbargain.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.CircleImageView;

/**
 * Binds DaRenSayMiddleView's views to their layout ids; unbind clears them again.
 */
public class DaRenSayMiddleView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private DaRenSayMiddleView target;

  @UiThread
  public DaRenSayMiddleView_ViewBinding(DaRenSayMiddleView target) {
    // Uses the view itself as the root, so the ids are looked up in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public DaRenSayMiddleView_ViewBinding(DaRenSayMiddleView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, naming the
    // field in the message.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaRenSayMiddleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.logo = null;
    target.name = null;
    target.title = null;
    target.item = null;
  }
}
