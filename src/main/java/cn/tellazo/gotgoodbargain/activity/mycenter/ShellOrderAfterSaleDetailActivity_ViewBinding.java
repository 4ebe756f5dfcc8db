/*
 * Connects the after-sale detail layout to ShellOrderAfterSaleDetailActivity. The constructor
 * looks up each required view by id under the given root and assigns twenty-two typed views to the
 * activity's fields. It also attaches a debounced click listener to six views, and all six call
 * target.click(View). Four of those six (cancelApply, modifyApply, sendGoods, modifyNum) are also
 * activity fields, so refreshView can show or hide them, while back and historyFrame are
 * click-only. unbind() may run once, after construction, and undoes both kinds of binding.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

public class ShellOrderAfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a repeated unbind() is rejected.
   */
  private ShellOrderAfterSaleDetailActivity target;

  /**
   * Views that carry a click listener, kept only so unbind() can detach it.
   */
  private View viewCancelApply;

  private View viewModifyApply;

  private View viewSendGoods;

  private View viewModifyNum;

  private View viewBack;

  private View viewHistoryFrame;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  @UiThread
  public ShellOrderAfterSaleDetailActivity_ViewBinding(ShellOrderAfterSaleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or wrongly typed id raises an error quoting the string argument, so a layout
   * mismatch fails at bind time rather than later on a null field.
   */
  @UiThread
  public ShellOrderAfterSaleDetailActivity_ViewBinding(
      final ShellOrderAfterSaleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.topPic = Utils.findRequiredViewAsType(source, R.id.topPic, "field 'topPic'", ImageView.class);
    target.statusTitle = Utils.findRequiredViewAsType(source, R.id.statusTitle, "field 'statusTitle'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.goodsListView = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsListView'", RecyclerView.class);
    target.realPayPrice = Utils.findRequiredViewAsType(source, R.id.realPayPrice, "field 'realPayPrice'", TextView.class);
    target.deliveryFree = Utils.findRequiredViewAsType(source, R.id.deliveryFree, "field 'deliveryFree'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.backNo = Utils.findRequiredViewAsType(source, R.id.backNo, "field 'backNo'", TextView.class);
    target.backReason = Utils.findRequiredViewAsType(source, R.id.backReason, "field 'backReason'", TextView.class);
    // The field backMonehy is bound to the view with id backMoney.
    target.backMonehy = Utils.findRequiredViewAsType(source, R.id.backMoney, "field 'backMonehy'", TextView.class);
    target.backTime = Utils.findRequiredViewAsType(source, R.id.backTime, "field 'backTime'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.bottomFrame = Utils.findRequiredViewAsType(source, R.id.bottomFrame, "field 'bottomFrame'", LinearLayout.class);
    // For views that are both a field and a click target, a single lookup serves both: the view is
    // cast to TextView for the field, and the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.cancelApply, "field 'cancelApply' and method 'click'");
    target.cancelApply = Utils.castView(view, R.id.cancelApply, "field 'cancelApply'", TextView.class);
    viewCancelApply = view;
    // The debounced listener ignores a repeat click that arrives before the previous one has been
    // handled, then forwards to the single click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyApply, "field 'modifyApply' and method 'click'");
    target.modifyApply = Utils.castView(view, R.id.modifyApply, "field 'modifyApply'", TextView.class);
    viewModifyApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendGoods, "field 'sendGoods' and method 'click'");
    target.sendGoods = Utils.castView(view, R.id.sendGoods, "field 'sendGoods'", TextView.class);
    viewSendGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyNum, "field 'modifyNum' and method 'click'");
    target.modifyNum = Utils.castView(view, R.id.modifyNum, "field 'modifyNum'", TextView.class);
    viewModifyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back and historyFrame get listeners but no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.historyFrame, "method 'click'");
    viewHistoryFrame = view;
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
    // Copying target to a local and nulling the field first means a second call throws before
    // anything is touched.
    ShellOrderAfterSaleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-two view fields assigned in the constructor, so the activity no longer
    // references the layout's views.
    target.title = null;
    target.topPic = null;
    target.statusTitle = null;
    target.tip = null;
    target.msg = null;
    target.goodsListView = null;
    target.realPayPrice = null;
    target.deliveryFree = null;
    target.totalPrice = null;
    target.discount = null;
    target.payPrice = null;
    target.listView = null;
    target.backNo = null;
    target.backReason = null;
    target.backMonehy = null;
    target.backTime = null;
    target.money = null;
    target.bottomFrame = null;
    target.cancelApply = null;
    target.modifyApply = null;
    target.sendGoods = null;
    target.modifyNum = null;

    // Removing the listeners releases the anonymous listener classes' hold on the activity.
    viewCancelApply.setOnClickListener(null);
    viewCancelApply = null;
    viewModifyApply.setOnClickListener(null);
    viewModifyApply = null;
    viewSendGoods.setOnClickListener(null);
    viewSendGoods = null;
    viewModifyNum.setOnClickListener(null);
    viewModifyNum = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHistoryFrame.setOnClickListener(null);
    viewHistoryFrame = null;
  }
}
