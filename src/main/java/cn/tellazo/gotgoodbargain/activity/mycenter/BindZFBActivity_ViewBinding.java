/*
 * Fills BindZFBActivity's title and two input fields from a root view and routes clicks on the
 * back and bind buttons to its single click method. Both button views are kept so that unbind,
 * which may run once, can detach their listeners after nulling the fields.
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
 * Binds BindZFBActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class BindZFBActivity_ViewBinding implements Unbinder {
  private BindZFBActivity target;

  private View viewIvBack;
  private View viewBindBtn;

  @UiThread
  public BindZFBActivity_ViewBinding(BindZFBActivity target) {
    // Uses the decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindZFBActivity_ViewBinding(final BindZFBActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    // Each lookup throws if the id is missing or the view is not an EditText.
    target.inputZFBAccount = Utils.findRequiredViewAsType(source, R.id.inputZFBAccount, "field 'inputZFBAccount'", EditText.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both listeners call click with the clicked view, which is how the handler can tell back from
    // bind.
    view = Utils.findRequiredView(source, R.id.bindBtn, "method 'click'");
    viewBindBtn = view;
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
    BindZFBActivity target = this.target;
    // Reached on a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.inputZFBAccount = null;
    target.inputName = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBindBtn.setOnClickListener(null);
    viewBindBtn = null;
  }
}
