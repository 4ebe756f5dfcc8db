/*
 * Wires PhoneCheckActivity to its layout: eight views, among them the phone and code inputs, go
 * into the activity's fields, and four views send their clicks to its click(View). Three of the
 * clickable views (close, request code and next step) are also fields, each found once and then
 * cast; back is click-only. unbind nulls all eight fields, then detaches the four listeners, and
 * throws on a second call.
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
 * Binds PhoneCheckActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class PhoneCheckActivity_ViewBinding implements Unbinder {
  private PhoneCheckActivity target;

  /**
   * Kept so unbind can detach each listener, even where the activity has no field for the view, as
   * with back.
   */
  private View viewCloseBtn;
  private View viewTvRequestCode;
  private View viewTvNextStep;
  private View viewIvBack;

  @UiThread
  public PhoneCheckActivity_ViewBinding(PhoneCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCheckActivity_ViewBinding(final PhoneCheckActivity target, View source) {
    this.target = target;

    View view;
    // Some field names differ from their ids, for example tv_titleBarText becomes titleBarText and
    // et_phone becomes phone; the quoted description names the field in any lookup error.
    target.titleBarFrame = Utils.findRequiredViewAsType(source, R.id.titleBarFrame, "field 'titleBarFrame'", LinearLayout.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'titleBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'click'");
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", LinearLayout.class);
    viewCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phone'", EditText.class);
    // The id tv_requestCode feeds the field requestCodeBtn. The single lookup serves both the
    // field and the listener, and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_requestCode, "field 'requestCodeBtn' and method 'click'");
    target.requestCodeBtn = Utils.castView(view, R.id.tv_requestCode, "field 'requestCodeBtn'", TextView.class);
    viewTvRequestCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'inputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_nextStep, "field 'nextStep' and method 'click'");
    target.nextStep = Utils.castView(view, R.id.tv_nextStep, "field 'nextStep'", TextView.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.phoneTitle = Utils.findRequiredViewAsType(source, R.id.phoneTitle, "field 'phoneTitle'", TextView.class);
    // Back is bound for its click only, so no activity field is set.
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
    PhoneCheckActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarFrame = null;
    target.titleBarText = null;
    target.closeBtn = null;
    target.phone = null;
    target.requestCodeBtn = null;
    target.inputCode = null;
    target.nextStep = null;
    target.phoneTitle = null;

    // Listeners are removed after the fields are cleared; each one captured the activity, so
    // removing it releases that reference.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewTvRequestCode.setOnClickListener(null);
    viewTvRequestCode = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
