/*
 * Wires the ranking screen to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and hooks the two time buttons and the back icon to the
 * activity's single click(View) handler. The three clickable views are also kept in private fields
 * so unbind can detach their listeners later. Construct only after the activity's content view is
 * set, and call unbind once, because a second call throws.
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
 * Binds HotSaleRankingActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class HotSaleRankingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as a repeat call.
   */
  private HotSaleRankingActivity target;

  private View viewTwoHourBtn;
  private View viewTodayBtn;
  /**
   * The back icon gets no activity field, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View viewIvBack;

  @UiThread
  public HotSaleRankingActivity_ViewBinding(HotSaleRankingActivity target) {
    // Searches the whole window's view tree, so setContentView must already have run or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSaleRankingActivity_ViewBinding(final HotSaleRankingActivity target, View source) {
    this.target = target;

    View view;
    // Layout id tv_titleBarText lands in the field named title; the quoted string only feeds the
    // error message if the id is missing or holds another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    view = Utils.findRequiredView(source, R.id.twoHourBtn, "field 'twoHourBtn' and method 'click'");
    target.twoHourBtn = Utils.castView(view, R.id.twoHourBtn, "field 'twoHourBtn'", TextView.class);
    viewTwoHourBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.todayBtn, "field 'todayBtn' and method 'click'");
    target.todayBtn = Utils.castView(view, R.id.todayBtn, "field 'todayBtn'", TextView.class);
    viewTodayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    HotSaleRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.twoHourBtn = null;
    target.todayBtn = null;

    viewTwoHourBtn.setOnClickListener(null);
    viewTwoHourBtn = null;
    viewTodayBtn.setOnClickListener(null);
    viewTodayBtn = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
