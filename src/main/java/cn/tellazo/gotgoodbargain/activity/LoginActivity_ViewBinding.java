/*
 * Binds the login screen. The phone and password inputs go into activity fields, and eight
 * tappable views (close, forgot password, rules, phone and wechat icons, back, register and login)
 * all forward to the activity's click(View). None of the eight is exposed as a field; each is kept
 * privately so unbind can take its listener off. Construct after the layout is set; unbind may run
 * once.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds LoginActivity's views to their layout ids and its handlers to their clicks; unbind clears
 * them again.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Eight view references, one per listener set below, each read once by unbind.
   */
  private View viewCloseBtn;
  private View viewTvForgotPwd;
  private View viewTvRule;
  private View viewIvPhone;
  private View viewIvWechat;
  private View viewBackBtn;
  private View viewTvRegister;
  private View viewTvLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Ids et_password and et_phone map to fields inputPwd and inputPhone; both must be EditText or
    // a subclass, or the cast throws IllegalStateException.
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'inputPwd'", EditText.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'inputPhone'", EditText.class);
    // The description string names only the method because no field is set from this view; it
    // appears in the error if closeBtn is missing.
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'click'");
    viewCloseBtn = view;
    // Every listener funnels into the same click(View), so the activity must switch on the passed
    // view's id to act.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgotPwd, "method 'click'");
    viewTvForgotPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'click'");
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'click'");
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'click'");
    viewIvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'click'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'click'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Login taps go through the same debounced path, so a second tap before the main thread
    // re-enables clicks is dropped.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'click'");
    viewTvLogin = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other clearing, which lets the check above catch a double unbind.
    this.target = null;

    target.inputPwd = null;
    target.inputPhone = null;

    // Removes each listener before dropping the reference, so the views no longer call into the
    // activity after unbind.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewTvForgotPwd.setOnClickListener(null);
    viewTvForgotPwd = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewIvWechat.setOnClickListener(null);
    viewIvWechat = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
