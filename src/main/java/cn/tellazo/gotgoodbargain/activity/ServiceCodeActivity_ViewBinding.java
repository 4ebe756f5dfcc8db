/*
 * Binds ServiceCodeActivity's views. The constructor finds each id under the root, casts it and
 * assigns the eight activity fields. It attaches long-press listeners to the two code texts, which
 * forward to longClick, and a debounced click on the back button, which forwards to click. unbind,
 * allowed only once, nulls the fields and removes all three listeners.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

public class ServiceCodeActivity_ViewBinding implements Unbinder {
  private ServiceCodeActivity target;

  private View viewServiceCode1;

  private View viewServiceCode2;

  private View viewIvBack;

  @UiThread
  public ServiceCodeActivity_ViewBinding(ServiceCodeActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set for
    // the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCodeActivity_ViewBinding(final ServiceCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarFrame = Utils.findRequiredViewAsType(source, R.id.titleBarFrame, "field 'titleBarFrame'", LinearLayout.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'titleBarText'", TextView.class);
    target.codePic1 = Utils.findRequiredViewAsType(source, R.id.codePic1, "field 'codePic1'", ImageView.class);
    target.serviceName1 = Utils.findRequiredViewAsType(source, R.id.serviceName1, "field 'serviceName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.serviceCode1, "field 'serviceCode1' and method 'longClick'");
    target.serviceCode1 = Utils.castView(view, R.id.serviceCode1, "field 'serviceCode1'", TextView.class);
    viewServiceCode1 = view;
    // The long-press listener is not debounced, and it returns longClick's result, so the activity
    // decides whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClick(v);
      }
    });
    target.codePic2 = Utils.findRequiredViewAsType(source, R.id.codePic2, "field 'codePic2'", ImageView.class);
    target.serviceName2 = Utils.findRequiredViewAsType(source, R.id.serviceName2, "field 'serviceName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.serviceCode2, "field 'serviceCode2' and method 'longClick'");
    target.serviceCode2 = Utils.castView(view, R.id.serviceCode2, "field 'serviceCode2'", TextView.class);
    viewServiceCode2 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClick(v);
      }
    });
    // The back button has no activity field and is kept only in viewIvBack so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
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
    ServiceCodeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarFrame = null;
    target.titleBarText = null;
    target.codePic1 = null;
    target.serviceName1 = null;
    target.serviceCode1 = null;
    target.codePic2 = null;
    target.serviceName2 = null;
    target.serviceCode2 = null;

    // The listeners capture target, so removing them stops these views from keeping the activity
    // reachable after unbind.
    viewServiceCode1.setOnLongClickListener(null);
    viewServiceCode1 = null;
    viewServiceCode2.setOnLongClickListener(null);
    viewServiceCode2 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
