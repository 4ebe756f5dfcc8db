/*
 * Binds RegisterActivity's close button, title bar, code and phone inputs, next-step button, the
 * isNew and isOld texts and the invite-code and register-type frames to the activity's fields. Six
 * views get listeners that all forward the tapped view to the activity's single click method,
 * which has to tell them apart by id. The close and next-step views are both fields and click
 * targets, so one lookup serves both. unbind nulls every field, removes all six listeners and
 * works only once.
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
 * Binds RegisterActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are gone.
   */
  private RegisterActivity target;

  /**
   * The binding keeps its own reference to each clicked view because unbind nulls the activity
   * fields before detaching listeners, and four of these views have no activity field at all.
   */
  private View viewCloseBtn;
  private View viewTvNextStep;
  private View viewIvBack;
  private View viewIvScan;
  private View viewIsNewFrame;
  private View viewIsOldFrame;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the field and the listener; castView then checks the view is a
    // LinearLayout and fails with the field name in its message if not.
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'click'");
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", LinearLayout.class);
    viewCloseBtn = view;
    // The debouncing listener ignores taps that come before the main thread has finished with the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleBarFrame = Utils.findRequiredViewAsType(source, R.id.titleBarFrame, "field 'titleBarFrame'", LinearLayout.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'titleBarText'", TextView.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'inputCode'", EditText.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'inputPhone'", EditText.class);
    // Same pattern as the close button: the view becomes the nextStep field as a TextView and also
    // a click target.
    view = Utils.findRequiredView(source, R.id.tv_nextStep, "field 'nextStep' and method 'click'");
    target.nextStep = Utils.castView(view, R.id.tv_nextStep, "field 'nextStep'", TextView.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The isNew and isOld texts are bound for display only; their click listeners sit on the
    // separate isNewFrame and isOldFrame views below.
    target.isNew = Utils.findRequiredViewAsType(source, R.id.isNew, "field 'isNew'", TextView.class);
    target.isOld = Utils.findRequiredViewAsType(source, R.id.isOld, "field 'isOld'", TextView.class);
    target.invateCodeFrame = Utils.findRequiredViewAsType(source, R.id.invateCodeFrame, "field 'invateCodeFrame'", LinearLayout.class);
    target.regTypeFrame = Utils.findRequiredViewAsType(source, R.id.regTypeFrame, "field 'regTypeFrame'", LinearLayout.class);
    // The back view has no activity field; it is held here only for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'click'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both type frames send their taps to the same click method as every other view here.
    view = Utils.findRequiredView(source, R.id.isNewFrame, "method 'click'");
    viewIsNewFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isOldFrame, "method 'click'");
    viewIsOldFrame = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws instead of failing later on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the listeners are detached afterwards through the binding's own
    // references, so they do not depend on these fields.
    target.closeBtn = null;
    target.titleBarFrame = null;
    target.titleBarText = null;
    target.inputCode = null;
    target.inputPhone = null;
    target.nextStep = null;
    target.isNew = null;
    target.isOld = null;
    target.invateCodeFrame = null;
    target.regTypeFrame = null;

    // Each listener captures the activity, so removing it stops the view from holding the activity
    // after unbind.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewIsNewFrame.setOnClickListener(null);
    viewIsNewFrame = null;
    viewIsOldFrame.setOnClickListener(null);
    viewIsOldFrame = null;
  }
}
