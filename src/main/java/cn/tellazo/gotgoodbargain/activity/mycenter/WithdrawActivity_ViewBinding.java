/*
 * Binds the withdrawal screen: fifteen views, from account and amount texts to the password boxes
 * pwd1 to pwd6, are stored on the activity. Eight clickable views send debounced clicks to its one
 * click method. The submit view is both a stored field and a click source, so it is found once and
 * cast rather than looked up twice. The one-argument constructor searches the window's decor view,
 * and unbind reverses fields and listeners but fails if repeated.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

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
 * Binds WithdrawActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * One reference per click source, in the order they are wired. Unbind needs them to remove the
   * listeners, because this binding stores only submit, not the other seven, on the activity.
   */
  private View viewSubmit;
  private View viewIvBack;
  private View viewGoZFBAccountFrame;
  private View viewModifyZFB;
  private View viewAllMoneyBtn;
  private View viewClosePasswordFrameBtn;
  private View viewIntro;
  private View viewNextBtn;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Passes the decor view so lookups cover the whole window hierarchy, not just one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.zfbAccount = Utils.findRequiredViewAsType(source, R.id.zfbAccount, "field 'zfbAccount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.inputMoney = Utils.findRequiredViewAsType(source, R.id.inputMoney, "field 'inputMoney'", EditText.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses.
    // castView then checks that the view already found is a TextView instead of searching again.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'click'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Binding resumes after the submit listener is attached. Every required id must exist: the
    // first missing one throws and leaves all later fields and listeners unset.
    target.fax = Utils.findRequiredViewAsType(source, R.id.fax, "field 'fax'", TextView.class);
    target.passwordInputFrame = Utils.findRequiredViewAsType(source, R.id.passwordInputFrame, "field 'passwordInputFrame'", LinearLayout.class);
    // Each password box is bound to its own field; this binding keeps no array or list of them.
    target.pwd1 = Utils.findRequiredViewAsType(source, R.id.pwd1, "field 'pwd1'", EditText.class);
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2'", EditText.class);
    target.pwd3 = Utils.findRequiredViewAsType(source, R.id.pwd3, "field 'pwd3'", EditText.class);
    target.pwd4 = Utils.findRequiredViewAsType(source, R.id.pwd4, "field 'pwd4'", EditText.class);
    target.pwd5 = Utils.findRequiredViewAsType(source, R.id.pwd5, "field 'pwd5'", EditText.class);
    target.pwd6 = Utils.findRequiredViewAsType(source, R.id.pwd6, "field 'pwd6'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // Like submit, these seven click sources all call target.click with the tapped view. That one
    // method must tell back, account frame, modify, all-money, close-password, intro and next
    // apart by the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goZFBAccountFrame, "method 'click'");
    viewGoZFBAccountFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyZFB, "method 'click'");
    viewModifyZFB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allMoneyBtn, "method 'click'");
    viewAllMoneyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closePasswordFrameBtn, "method 'click'");
    viewClosePasswordFrameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intro, "method 'click'");
    viewIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'click'");
    viewNextBtn = view;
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
    WithdrawActivity target = this.target;
    // Checking and nulling target first makes a repeated unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.zfbAccount = null;
    target.name = null;
    target.money = null;
    target.inputMoney = null;
    target.hintText = null;
    target.submit = null;
    target.fax = null;
    target.passwordInputFrame = null;
    target.pwd1 = null;
    target.pwd2 = null;
    target.pwd3 = null;
    target.pwd4 = null;
    target.pwd5 = null;
    target.pwd6 = null;

    // Each view drops its listener, whose anonymous class captured target, so the views no longer
    // keep the activity reachable after unbind. Submit is detached here through viewSubmit even
    // though its field on the activity was already cleared above.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewGoZFBAccountFrame.setOnClickListener(null);
    viewGoZFBAccountFrame = null;
    viewModifyZFB.setOnClickListener(null);
    viewModifyZFB = null;
    viewAllMoneyBtn.setOnClickListener(null);
    viewAllMoneyBtn = null;
    viewClosePasswordFrameBtn.setOnClickListener(null);
    viewClosePasswordFrameBtn = null;
    viewIntro.setOnClickListener(null);
    viewIntro = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
