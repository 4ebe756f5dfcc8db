/*
 * Looks up the six views of one bill row inside that row's root view and stores them on the
 * holder. On unbind it clears those holder fields, so the holder stops referencing the views. The
 * constructor does all the binding at once, and unbind may follow it only once.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds PostBillActivity.ViewHolder's views to their layout ids; unbind clears them again.
 */
public class PostBillActivity$ViewHolder_ViewBinding implements Unbinder {
  private PostBillActivity.ViewHolder target;

  @UiThread
  public PostBillActivity$ViewHolder_ViewBinding(PostBillActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only inside source. A missing id or a view of another type makes
    // ButterKnife throw, and the error names the field given in the description string.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.wxNs = Utils.findRequiredViewAsType(source, R.id.wxNs, "field 'wxNs'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", ImageView.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copyBtn, "field 'copyBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostBillActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.wxNs = null;
    target.time = null;
    target.status = null;
    target.toggle = null;
    target.copyBtn = null;
  }
}
