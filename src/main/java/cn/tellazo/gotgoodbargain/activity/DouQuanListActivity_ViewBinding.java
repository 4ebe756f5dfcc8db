/*
 * Fills the activity's title text, divider line, tab indicator and view pager from the layout, and
 * sends back-arrow taps to the activity's click method, which closes the screen. Binding has to
 * come before the activity sets the title or starts its request, since both use these fields.
 * unbind sets the four fields to null and removes the back listener, and it may run only once.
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

import com.norvelix.android.base.view.BaseViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds DouQuanListActivity's views to their layout ids and its back handler to its click;
 * unbind clears them again.
 */
public class DouQuanListActivity_ViewBinding implements Unbinder {
  private DouQuanListActivity target;

  private View viewIvBack;

  @UiThread
  public DouQuanListActivity_ViewBinding(DouQuanListActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DouQuanListActivity_ViewBinding(final DouQuanListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.titleBarLine, "field 'line'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // This must be the BaseViewPager type, because the activity calls setCanScroll on it. A plain
    // pager in the layout makes this lookup throw.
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
    DouQuanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw here.
    this.target = null;

    target.title = null;
    target.line = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // The listener captures the activity, so it is removed before the only reference to the back
    // arrow is dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
