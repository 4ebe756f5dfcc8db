/*
 * Connects NegotiationHistoryActivity's title, reason label and list fields to their views, and
 * wires the back button to its click method through a debounced listener. unbind clears those
 * fields and the listener, and it may run only once.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

public class NegotiationHistoryActivity_ViewBinding implements Unbinder {
  private NegotiationHistoryActivity target;

  private View ivBackView;

  @UiThread
  public NegotiationHistoryActivity_ViewBinding(NegotiationHistoryActivity target) {
    // The decor view root lets the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NegotiationHistoryActivity_ViewBinding(final NegotiationHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.backReason = Utils.findRequiredViewAsType(source, R.id.backReason, "field 'backReason'", TextView.class);
    // Throws if the view is missing or is not a RecyclerView, and the field name appears in that
    // error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    // Debounced, so rapid repeat taps on back are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NegotiationHistoryActivity target = this.target;
    // A second call throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backReason = null;
    target.listView = null;

    // Removing the listener drops the reference it holds to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
