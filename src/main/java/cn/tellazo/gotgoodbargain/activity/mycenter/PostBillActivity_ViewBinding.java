/*
 * Wires the bill-posting screen: three views are stored on the activity, and the iv_back, ruleBtn
 * and createRobot views forward their clicks to the activity's single click method. The
 * one-argument constructor binds against the window's decor view, so the content view must already
 * be set. Unbind reverses both parts and may run only once.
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

import com.norvelix.android.base.view.ListViewInScrollView;

/**
 * Binds PostBillActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class PostBillActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private PostBillActivity target;

  /**
   * Kept so unbind can detach the listener from exactly the views it was attached to.
   */
  private View viewIvBack;
  private View viewRuleBtn;
  private View viewCreateRobot;

  @UiThread
  public PostBillActivity_ViewBinding(PostBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostBillActivity_ViewBinding(final PostBillActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewInScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // All three listeners call the same click method with the tapped view, so the activity tells
    // them apart by that view. The debouncing base class filters rapid repeated taps before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ruleBtn, "method 'click'");
    viewRuleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createRobot, "method 'click'");
    viewCreateRobot = view;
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
    PostBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.input = null;
    target.listView = null;

    // Each anonymous listener captures target, so a view still holding one would keep the activity
    // reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRuleBtn.setOnClickListener(null);
    viewRuleBtn = null;
    viewCreateRobot.setOnClickListener(null);
    viewCreateRobot = null;
  }
}
