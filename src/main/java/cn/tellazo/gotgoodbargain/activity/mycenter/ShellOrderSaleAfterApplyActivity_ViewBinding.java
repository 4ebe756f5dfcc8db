/*
 * Connects ShellOrderSaleAfterApplyActivity's annotated fields and click handler to real views.
 * The constructor looks up every bound view under a root view. It gives the submit, back, two
 * type-choice and reason views a click listener that forwards to the activity's single click
 * method, which switches on the view id. unbind clears all these fields and listeners, and a
 * second call throws.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

public class ShellOrderSaleAfterApplyActivity_ViewBinding implements Unbinder {
  private ShellOrderSaleAfterApplyActivity target;

  /**
   * Each of these view fields keeps a clicked view so unbind can later remove its listener.
   */
  private View submitView;

  private View backView;

  private View justFeeFrameView;

  private View feeAndGoodsFrameView;

  private View reasonBtnView;

  @UiThread
  public ShellOrderSaleAfterApplyActivity_ViewBinding(ShellOrderSaleAfterApplyActivity target) {
    // With no root view given, lookups start from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShellOrderSaleAfterApplyActivity_ViewBinding(final ShellOrderSaleAfterApplyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the view is missing or is not of the given
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.goodsListView = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsListView'", RecyclerView.class);
    target.applyTypeFrame = Utils.findRequiredViewAsType(source, R.id.applyTypeFrame, "field 'applyTypeFrame'", LinearLayout.class);
    target.inputInfoFrame = Utils.findRequiredViewAsType(source, R.id.inputInfoFrame, "field 'inputInfoFrame'", LinearLayout.class);
    target.backMoney = Utils.findRequiredViewAsType(source, R.id.backMoney, "field 'backMoney'", TextView.class);
    target.almostBackMoney = Utils.findRequiredViewAsType(source, R.id.almostBackMoney, "field 'almostBackMoney'", TextView.class);
    target.reasonTxt = Utils.findRequiredViewAsType(source, R.id.reasonTxt, "field 'reasonTxt'", TextView.class);
    target.inputReason = Utils.findRequiredViewAsType(source, R.id.inputReason, "field 'inputReason'", EditText.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.picCount, "field 'picCount'", TextView.class);
    target.picsGridView = Utils.findRequiredViewAsType(source, R.id.picsGridView, "field 'picsGridView'", GridView.class);
    // submit is both a bound field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'click'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // Debouncing drops rapid repeat taps. This matters for submit, because each tap that gets
    // through starts the token request and uploads again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back, type-choice and reason views are click targets only and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.justFeeFrame, "method 'click'");
    justFeeFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feeAndGoodsFrame, "method 'click'");
    feeAndGoodsFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reasonBtn, "method 'click'");
    reasonBtnView = view;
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
    ShellOrderSaleAfterApplyActivity target = this.target;
    // target is nulled first, so any later unbind fails here rather than running the clearing
    // steps twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released once bindings are dropped.
    target.title = null;
    target.goodsListView = null;
    target.applyTypeFrame = null;
    target.inputInfoFrame = null;
    target.backMoney = null;
    target.almostBackMoney = null;
    target.reasonTxt = null;
    target.inputReason = null;
    target.picCount = null;
    target.picsGridView = null;
    target.submit = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back at the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    justFeeFrameView.setOnClickListener(null);
    justFeeFrameView = null;
    feeAndGoodsFrameView.setOnClickListener(null);
    feeAndGoodsFrameView = null;
    reasonBtnView.setOnClickListener(null);
    reasonBtnView = null;
  }
}
