/*
 * Binds the info-editing screen: four views are stored on the activity, and the submit and back
 * views both forward debounced clicks to its click method. Unbind nulls the four fields and
 * detaches both listeners; it must run at most once.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds SetInfoActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class SetInfoActivity_ViewBinding implements Unbinder {
  private SetInfoActivity target;

  private View viewSubmit;
  private View viewIvBack;

  @UiThread
  public SetInfoActivity_ViewBinding(SetInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetInfoActivity_ViewBinding(final SetInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    // The field name is filled from the layout id title, while the field title comes from
    // tv_titleBarText. The quoted string only labels the field in the error raised when the id is
    // missing.
    target.name = Utils.findRequiredViewAsType(source, R.id.title, "field 'name'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.topGap = Utils.findRequiredViewAsType(source, R.id.topGap, "field 'topGap'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    viewSubmit = view;
    // Submit and back share target.click, which receives the tapped view as its only clue to which
    // one was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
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
    SetInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.input = null;
    target.topGap = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
