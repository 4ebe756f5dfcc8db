/*
 * Finds six child views of a DaRenSayTopView by id, including a RoundLayout from the base widget
 * library, and stores them on it; unbind nulls them and can run only once.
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

import com.norvelix.android.base.widget.RoundLayout;

/**
 * Binds DaRenSayTopView's views to their layout ids; unbind clears them again.
 */
public class DaRenSayTopView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private DaRenSayTopView target;

  @UiThread
  public DaRenSayTopView_ViewBinding(DaRenSayTopView target) {
    // Binds against the view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public DaRenSayTopView_ViewBinding(DaRenSayTopView target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    // logo is bound as a plain ImageView here, while DaRenSayMiddleView binds it as a
    // CircleImageView; the view in the layout must match the type given.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.roundLayout = Utils.findRequiredViewAsType(source, R.id.roundLayout, "field 'roundLayout'", RoundLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaRenSayTopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind throws instead of nulling the fields again.
    this.target = null;

    target.item = null;
    target.pic = null;
    target.logo = null;
    target.num = null;
    target.title = null;
    target.roundLayout = null;
  }
}
