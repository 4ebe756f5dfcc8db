/*
 * Looks up PhoneRegisteCheckActivity's title bar frame, title text and phone input in its window
 * and stores them in the activity's fields, then sends taps on the next-step and back views to the
 * activity's click method. Every lookup is required, so the binding must be built after the layout
 * is set. unbind undoes this once: it nulls the fields, detaches both listeners and rejects any
 * later call.
 */
package cn.tellazo.gotgoodbargain.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds PhoneRegisteCheckActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class PhoneRegisteCheckActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses the null as its already-cleared marker.
   */
  private PhoneRegisteCheckActivity target;

  /**
   * Held only so unbind can detach the listener, since the activity has no field for these two
   * views.
   */
  private View viewTvNextStep;
  private View viewIvBack;

  @UiThread
  public PhoneRegisteCheckActivity_ViewBinding(PhoneRegisteCheckActivity target) {
    // The decor view is the window's root, so every id below is searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRegisteCheckActivity_ViewBinding(final PhoneRegisteCheckActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarFrame = Utils.findRequiredViewAsType(source, R.id.titleBarFrame, "field 'titleBarFrame'", LinearLayout.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'titleBarText'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_nextStep, "method 'click'");
    viewTvNextStep = view;
    // Repeated taps that arrive before the main thread re-enables clicks are ignored, so a quick
    // double tap does not run click twice.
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
    PhoneRegisteCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second unbind always fails at the check above.
    this.target = null;

    target.titleBarFrame = null;
    target.titleBarText = null;
    target.phone = null;

    // Dropping the listener also drops the view's hold on the anonymous class, which captures the
    // activity.
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
