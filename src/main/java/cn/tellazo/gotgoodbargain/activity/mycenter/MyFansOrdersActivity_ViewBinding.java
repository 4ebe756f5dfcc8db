/*
 * Binds MyFansOrdersActivity's title and pager by layout id, and routes debounced back clicks to
 * the activity's click(View). unbind nulls both fields, removes the listener and throws if called
 * again.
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

import com.norvelix.android.base.view.BaseViewPager;

/**
 * Binds MyFansOrdersActivity's views to their layout ids and its back handler to its click; unbind
 * clears them again.
 */
public class MyFansOrdersActivity_ViewBinding implements Unbinder {
  private MyFansOrdersActivity target;

  private View viewIvBack;

  @UiThread
  public MyFansOrdersActivity_ViewBinding(MyFansOrdersActivity target) {
    // The decor view is the search root, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansOrdersActivity_ViewBinding(final MyFansOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    // The view must be a BaseViewPager. If this lookup fails, onCreate stops before it sets the
    // pager's adapter.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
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
    MyFansOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.title = null;
    target.viewPager = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
