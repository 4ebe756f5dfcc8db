/*
 * Connects ExpressInfoActivity's annotated fields to the views of its layout and wires the back
 * icon's click to the activity's click method. The constructor does every lookup at once. unbind
 * must come after it, and only once, to release them.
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

public class ExpressInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which reads it to tell whether bindings were already released.
   */
  private ExpressInfoActivity target;

  /**
   * Held only so unbind can detach the click listener set on the back icon.
   */
  private View backView;

  @UiThread
  public ExpressInfoActivity_ViewBinding(ExpressInfoActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressInfoActivity_ViewBinding(final ExpressInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is absent or the view
    // has another type, so layout ids and fields must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.expressNum = Utils.findRequiredViewAsType(source, R.id.expressNum, "field 'expressNum'", TextView.class);
    target.expressCompany = Utils.findRequiredViewAsType(source, R.id.expressCompany, "field 'expressCompany'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressInfoActivity target = this.target;
    // A second call throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.expressNum = null;
    target.expressCompany = null;
    target.listView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
