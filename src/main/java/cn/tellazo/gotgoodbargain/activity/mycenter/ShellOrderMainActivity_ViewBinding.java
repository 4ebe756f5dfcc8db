/*
 * Connects ShellOrderMainActivity's annotated fields and click handler to real views. The
 * constructor looks up the title text, indicator and pager under a root view, and sends
 * back-button clicks to the activity's click method. unbind reverses this once: it clears the
 * activity's fields and removes the click listener.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShellOrderMainActivity_ViewBinding implements Unbinder {
  private ShellOrderMainActivity target;

  private View backView;

  @UiThread
  public ShellOrderMainActivity_ViewBinding(ShellOrderMainActivity target) {
    // With no root view given, lookups start from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShellOrderMainActivity_ViewBinding(final ShellOrderMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the view is missing or has
    // the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    // Kept in backView so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before passing the click to the
    // activity.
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
    ShellOrderMainActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
