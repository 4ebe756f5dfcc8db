/*
 * Connects EveryDayRedPackageActivity to its layout by looking up each view the activity uses and
 * storing it in the activity's fields. Taps on btn, ruleBtn, iv_back and shellBtn are routed to
 * the activity's click method. The clickable views are kept so that unbind can detach their
 * listeners and clear the fields, which may be done only once.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

public class EveryDayRedPackageActivity_ViewBinding implements Unbinder {
  private EveryDayRedPackageActivity target;

  private View btnView;
  private View ruleBtnView;
  private View backView;
  private View shellBtnView;

  @UiThread
  public EveryDayRedPackageActivity_ViewBinding(EveryDayRedPackageActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryDayRedPackageActivity_ViewBinding(final EveryDayRedPackageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // only names the member in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.mainPic = Utils.findRequiredViewAsType(source, R.id.mainPic, "field 'mainPic'", ImageView.class);
    target.mainContentFrame = Utils.findRequiredViewAsType(source, R.id.mainContentFrame, "field 'mainContentFrame'", RelativeLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progressPicsFrame = Utils.findRequiredViewAsType(source, R.id.progressPicsFrame, "field 'progressPicsFrame'", LinearLayout.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'click'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself on the
    // main thread, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ruleBtn, "field 'ruleBtn' and method 'click'");
    target.ruleBtn = Utils.castView(view, R.id.ruleBtn, "field 'ruleBtn'", ImageView.class);
    ruleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back and shell views are wired only for clicks and get no field, since the activity
    // declares none for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shellBtn, "method 'click'");
    shellBtnView = view;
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
    EveryDayRedPackageActivity target = this.target;
    // A second unbind throws instead of going on with fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mainPic = null;
    target.mainContentFrame = null;
    target.money = null;
    target.progress = null;
    target.progressPicsFrame = null;
    target.msg = null;
    target.btn = null;
    target.ruleBtn = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    btnView.setOnClickListener(null);
    btnView = null;
    ruleBtnView.setOnClickListener(null);
    ruleBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    shellBtnView.setOnClickListener(null);
    shellBtnView = null;
  }
}
