/*
 * Binds AccountSecurityActivity's title text, title bar line and tbBinded text to its fields and
 * wires five views (back, phone, password, pay password and tbAuth) to its click method. None of
 * the five clicked views is stored in the activity; the binding keeps them itself so unbind can
 * remove their listeners. Every lookup is required and fails if its id is absent. unbind nulls the
 * three fields, detaches the five listeners and throws if called again.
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

/**
 * Binds AccountSecurityActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null is what the unbind guard checks.
   */
  private AccountSecurityActivity target;

  /**
   * These five are the only references to the clicked views outside the view tree, since the
   * activity has no fields for them.
   */
  private View viewIvBack;
  private View viewPhone;
  private View viewPwd;
  private View viewPayPwd;
  private View viewTbAuth;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    // The titleBarLine id is cast to TextView; a view of another type makes this lookup fail.
    target.line = Utils.findRequiredViewAsType(source, R.id.titleBarLine, "field 'line'", TextView.class);
    target.tbBinded = Utils.findRequiredViewAsType(source, R.id.tbBinded, "field 'tbBinded'", TextView.class);
    // Each of the five listeners passes the tapped view to the same click method, which must
    // branch on its id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // Debounced: a repeat tap before the main thread has moved on is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // phone, pwd, payPwd and tbAuth are bound for clicks only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.phone, "method 'click'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd, "method 'click'");
    viewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payPwd, "method 'click'");
    viewPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbAuth, "method 'click'");
    viewTbAuth = view;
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
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call hits the exception rather than the nulled view references.
    this.target = null;

    target.title = null;
    target.line = null;
    target.tbBinded = null;

    // Each listener holds the activity through its captured target, so detaching it releases that
    // reference.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewPwd.setOnClickListener(null);
    viewPwd = null;
    viewPayPwd.setOnClickListener(null);
    viewPayPwd = null;
    viewTbAuth.setOnClickListener(null);
    viewTbAuth = null;
  }
}
