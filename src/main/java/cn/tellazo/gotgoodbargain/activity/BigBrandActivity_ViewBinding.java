/*
 * Wires BigBrandActivity to its layout: the constructor finds five required views by id, stores
 * them in the activity's fields, and routes back-button clicks to the activity's click method;
 * unbind undoes both. A missing id or a wrong view type makes the constructor throw, and a second
 * unbind throws too. Any view bound in the constructor must also be cleared in unbind.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.BaseViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds BigBrandActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class BigBrandActivity_ViewBinding implements Unbinder {
  private BigBrandActivity target;

  /**
   * The back button has a handler but no activity field, so its view is kept here only so unbind
   * can remove the listener.
   */
  private View viewIvBack;

  @UiThread
  public BigBrandActivity_ViewBinding(BigBrandActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigBrandActivity_ViewBinding(final BigBrandActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.titleBarLine, "field 'line'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.titleBarFrame = Utils.findRequiredViewAsType(source, R.id.titleBarFrame, "field 'titleBarFrame'", LinearLayout.class);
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
    BigBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.line = null;
    target.title = null;
    target.titleBarFrame = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
