/*
 * Looks up the activity's title view and stores it on the activity, and gives the back arrow and
 * the button listeners that call the activity's click method. The constructor must run on the UI
 * thread, after the layout is set. The views behind the listeners are kept here so that unbind can
 * detach them. unbind may run only once.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds CheckEverydayPaySuccessActivity's views to their layout ids and its handlers to their
 * clicks; unbind clears them again.
 */
public class CheckEverydayPaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * This is cleared first in unbind, so a second unbind finds null and throws rather than touching
   * view fields that are already null.
   */
  private CheckEverydayPaySuccessActivity target;

  /**
   * The activity has no fields for these two views, so only this binding holds them, and unbind
   * needs them to remove the listeners.
   */
  private View viewIvBack;
  private View viewBtn;

  @UiThread
  public CheckEverydayPaySuccessActivity_ViewBinding(CheckEverydayPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckEverydayPaySuccessActivity_ViewBinding(final CheckEverydayPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tv_titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'tv_titleBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both views call the same click method, which receives the tapped view and must tell the two
    // apart by it.
    view = Utils.findRequiredView(source, R.id.btn, "method 'click'");
    viewBtn = view;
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
    CheckEverydayPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titleBarText = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
