/*
 * Connects the order-success activity to its layout. It stores the title, tip, appraise button and
 * recommendation list in the activity's fields. The appraise, back and see-order buttons go to the
 * activity's click method through debounced listeners. unbind clears the fields and listeners, and
 * it may run only once.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

public class ShellOrderSuccessActivity_ViewBinding implements Unbinder {
  private ShellOrderSuccessActivity target;

  private View appraiseView;

  private View backView;

  private View seeOrderView;

  @UiThread
  public ShellOrderSuccessActivity_ViewBinding(ShellOrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShellOrderSuccessActivity_ViewBinding(final ShellOrderSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // The appraise button is both a bound field and a click source, so it is found once as a plain
    // View.
    view = Utils.findRequiredView(source, R.id.appraiseBtn, "field 'appraiseBtn' and method 'click'");
    // The same view is then cast to TextView for the field, and the listener below is set on it
    // too.
    target.appraiseBtn = Utils.castView(view, R.id.appraiseBtn, "field 'appraiseBtn'", TextView.class);
    appraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The list is only stored in the field; it gets no click handler.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeOrderBtn, "method 'click'");
    seeOrderView = view;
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
    ShellOrderSuccessActivity target = this.target;
    // A null target means unbind already ran, so the call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tip = null;
    target.appraiseBtn = null;
    target.listView = null;

    // The appraise listener is removed through the saved view reference, apart from the field
    // cleared above.
    appraiseView.setOnClickListener(null);
    appraiseView = null;
    backView.setOnClickListener(null);
    backView = null;
    seeOrderView.setOnClickListener(null);
    seeOrderView = null;
  }
}
