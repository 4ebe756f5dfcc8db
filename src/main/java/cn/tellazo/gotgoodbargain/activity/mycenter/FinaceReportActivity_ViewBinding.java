/*
 * Binds FinaceReportActivity's title and nine report views by id. It routes clicks from six views
 * (the back icon, withdraw detail button, close button and three earning frames) to the activity's
 * single click method, which tells them apart by view id. The constructor does all lookups and
 * listener setup together. unbind, allowed once, clears the activity's fields and detaches each
 * listener.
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

public class FinaceReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  private FinaceReportActivity target;

  /**
   * This and the five fields below hold clicked views only so unbind can remove their listeners
   * later.
   */
  private View backView;

  private View withdrawDetailBtnView;

  private View closeBtnView;

  private View lastMonthEarnFrameView;

  private View todayEarnFrameView;

  private View yesterdayEarnFrameView;

  @UiThread
  public FinaceReportActivity_ViewBinding(FinaceReportActivity target) {
    // With only the activity given, the window's decor view becomes the root searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinaceReportActivity_ViewBinding(final FinaceReportActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id, or a view of the wrong type, fails here with a message naming the field. A
    // layout id change therefore has to match both this class and the activity's annotation.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.allEarnMoney = Utils.findRequiredViewAsType(source, R.id.allEarnMoney, "field 'allEarnMoney'", TextView.class);
    target.lastMonthEarn = Utils.findRequiredViewAsType(source, R.id.lastMonthEarn, "field 'lastMonthEarn'", TextView.class);
    target.thisMonthEarn = Utils.findRequiredViewAsType(source, R.id.thisMonthEarn, "field 'thisMonthEarn'", TextView.class);
    target.lastMonthWillEran = Utils.findRequiredViewAsType(source, R.id.lastMonthWillEran, "field 'lastMonthWillEran'", TextView.class);
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.balanceMoney, "field 'balanceMoney'", TextView.class);
    target.todayWillEarn = Utils.findRequiredViewAsType(source, R.id.todayWillEarn, "field 'todayWillEarn'", TextView.class);
    target.todayNum = Utils.findRequiredViewAsType(source, R.id.todayNum, "field 'todayNum'", TextView.class);
    target.yesterdayEarn = Utils.findRequiredViewAsType(source, R.id.yesterdayEarn, "field 'yesterdayEarn'", TextView.class);
    target.yesterdayNum = Utils.findRequiredViewAsType(source, R.id.yesterdayNum, "field 'yesterdayNum'", TextView.class);
    // Each clickable view gets its own debouncing listener, so rapid repeated taps are filtered.
    // All six forward to target.click, where the view id selects the action.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawDetailBtn, "method 'click'");
    withdrawDetailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'click'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastMonthEarnFrame, "method 'click'");
    lastMonthEarnFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.todayEarnFrame, "method 'click'");
    todayEarnFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yesterdayEarnFrame, "method 'click'");
    yesterdayEarnFrameView = view;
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
    FinaceReportActivity target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they are not used after
    // unbinding.
    target.title = null;
    target.allEarnMoney = null;
    target.lastMonthEarn = null;
    target.thisMonthEarn = null;
    target.lastMonthWillEran = null;
    target.balanceMoney = null;
    target.todayWillEarn = null;
    target.todayNum = null;
    target.yesterdayEarn = null;
    target.yesterdayNum = null;

    // Detaching each listener stops clicks from reaching an activity whose view fields are now
    // null.
    backView.setOnClickListener(null);
    backView = null;
    withdrawDetailBtnView.setOnClickListener(null);
    withdrawDetailBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    lastMonthEarnFrameView.setOnClickListener(null);
    lastMonthEarnFrameView = null;
    todayEarnFrameView.setOnClickListener(null);
    todayEarnFrameView = null;
    yesterdayEarnFrameView.setOnClickListener(null);
    yesterdayEarnFrameView = null;
  }
}
