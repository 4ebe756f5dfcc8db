/*
 * Binds SetPasswordActivity's close button, title bar, two password inputs and next-step button to
 * its fields, and routes taps on the close, next-step and back views to its click method. The
 * close and next-step views are looked up once and serve as both field and click target. unbind
 * clears the fields, then the listeners, and can run only once.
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
 * Binds SetPasswordActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * A null target means unbind has already run.
   */
  private SetPasswordActivity target;

  /**
   * Held here so unbind can still detach listeners after it has nulled the activity fields; the
   * back view has no field at all.
   */
  private View viewCloseBtn;
  private View viewTvNextStep;
  private View viewIvBack;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // The window's decor view is the root for every id lookup, so the layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing, and castView fails if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'click'");
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", LinearLayout.class);
    viewCloseBtn = view;
    // Debounced, so a fast second tap before the main thread catches up does not call click again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleBarFrame = Utils.findRequiredViewAsType(source, R.id.titleBarFrame, "field 'titleBarFrame'", LinearLayout.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'titleBarText'", TextView.class);
    // The password and repeat-password inputs are plain fields with no listener.
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'inputPwd'", EditText.class);
    target.inputRePwd = Utils.findRequiredViewAsType(source, R.id.et_repwd, "field 'inputRePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_nextStep, "field 'nextStep' and method 'click'");
    target.nextStep = Utils.castView(view, R.id.tv_nextStep, "field 'nextStep'", TextView.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back view is a click target only; the activity gets no field for it.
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
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later call fails at the guard above.
    this.target = null;

    target.closeBtn = null;
    target.titleBarFrame = null;
    target.titleBarText = null;
    target.inputPwd = null;
    target.inputRePwd = null;
    target.nextStep = null;

    // Removing each listener drops the view's reference to the anonymous class that captures the
    // activity.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
