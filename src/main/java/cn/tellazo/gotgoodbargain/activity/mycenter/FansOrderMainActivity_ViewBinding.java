/*
 * Fills FansOrderMainActivity's title, view pager, indicator, input and search button fields from
 * a root view, and routes clicks on the search and back buttons to click. The views that carry
 * listeners are kept so that unbind, allowed once, can clear both the fields and the listeners.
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

import com.norvelix.android.base.view.BaseViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds FansOrderMainActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class FansOrderMainActivity_ViewBinding implements Unbinder {
  private FansOrderMainActivity target;

  private View viewSearchBtn;
  private View viewIvBack;

  @UiThread
  public FansOrderMainActivity_ViewBinding(FansOrderMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansOrderMainActivity_ViewBinding(final FansOrderMainActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // The search button is both a field and a click source, so one lookup serves both and the
    // description names each for the error message.
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'click'");
    // Throws if the view found under this id is not a TextView.
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", TextView.class);
    viewSearchBtn = view;
    // Drops a click that follows right after one already handled, so a double tap calls click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button is only a click source and gets no field.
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
    FansOrderMainActivity target = this.target;
    // A second unbind throws here, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewPager = null;
    target.indicator = null;
    target.input = null;
    target.searchBtn = null;

    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
