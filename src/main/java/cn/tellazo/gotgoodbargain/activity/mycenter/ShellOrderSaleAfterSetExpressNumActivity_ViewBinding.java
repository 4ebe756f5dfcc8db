/*
 * Connects the express-number activity to its layout. It looks up the title, name, phone, address
 * and input views by id and stores them in the activity's fields. The submit and back buttons both
 * route to the activity's single click method through debounced listeners. unbind reverses all of
 * this once.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

public class ShellOrderSaleAfterSetExpressNumActivity_ViewBinding implements Unbinder {
  private ShellOrderSaleAfterSetExpressNumActivity target;

  private View submitView;

  private View backView;

  @UiThread
  public ShellOrderSaleAfterSetExpressNumActivity_ViewBinding(
      ShellOrderSaleAfterSetExpressNumActivity target) {
    // Finds views under the activity window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShellOrderSaleAfterSetExpressNumActivity_ViewBinding(
      final ShellOrderSaleAfterSetExpressNumActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    // Each clickable view is kept in its own field so that unbind can detach its listener later.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    // Back uses the same click target as submit; the activity tells them apart by view id.
    backView = view;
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
    ShellOrderSaleAfterSetExpressNumActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.input = null;

    // Listeners are removed before the view references are dropped.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
