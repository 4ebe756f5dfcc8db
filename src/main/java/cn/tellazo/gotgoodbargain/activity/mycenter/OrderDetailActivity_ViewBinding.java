/*
 * Binds OrderDetailActivity's widgets and click handlers to a layout, and releases them again. The
 * constructor looks up each widget by id in a root view and writes it into the activity's fields.
 * It also wires seven clickable views to the single target.click(View) method. unbind() then nulls
 * those fields and detaches the listeners. This object holds the activity and the clickable views
 * until unbind() runs, so unbind() must be called exactly once, after construction, to drop those
 * references.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as a sign that it has
   * already run.
   */
  private OrderDetailActivity target;

  /**
   * Clickable views are kept in their own fields, not read back from the activity, so unbind() can
   * still remove their listeners after the activity's fields are cleared; backView has no activity
   * field at all.
   */
  private View applyAfterSaleView;

  private View seeExpressInfoView;

  private View confirmView;

  private View cancelOrderView;

  private View commentView;

  private View goPayView;

  private View backView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // When only the activity is given, the window's decor view is the search root, so each id may
    // sit anywhere in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view is
    // not of the expected class. A layout change that drops or retypes one of these widgets
    // therefore fails here at once instead of leaving a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.topPic = Utils.findRequiredViewAsType(source, R.id.topPic, "field 'topPic'", ImageView.class);
    target.statusTitle = Utils.findRequiredViewAsType(source, R.id.statusTitle, "field 'statusTitle'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.goodsListView = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsListView'", RecyclerView.class);
    target.realPayPrice = Utils.findRequiredViewAsType(source, R.id.realPayPrice, "field 'realPayPrice'", TextView.class);
    target.deliveryFree = Utils.findRequiredViewAsType(source, R.id.deliveryFree, "field 'deliveryFree'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    // The view is found once as a plain View and then cast for the field, so the same instance
    // receives both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.applyAfterSale, "field 'applyAfterSale' and method 'click'");
    target.applyAfterSale = Utils.castView(view, R.id.applyAfterSale, "field 'applyAfterSale'", TextView.class);
    applyAfterSaleView = view;
    // The debouncing listener filters rapid repeat taps before they reach target.click. Every
    // clickable view here routes to that same method, which must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.afterSaleProcessing = Utils.findRequiredViewAsType(source, R.id.afterSaleProcessing, "field 'afterSaleProcessing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seeExpressInfo, "field 'seeExpressInfo' and method 'click'");
    target.seeExpressInfo = Utils.castView(view, R.id.seeExpressInfo, "field 'seeExpressInfo'", TextView.class);
    seeExpressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'click'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelOrder, "field 'cancelOrder' and method 'click'");
    target.cancelOrder = Utils.castView(view, R.id.cancelOrder, "field 'cancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'click'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goPay, "field 'goPay' and method 'click'");
    target.goPay = Utils.castView(view, R.id.goPay, "field 'goPay'", TextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.vipTipFrame = Utils.findRequiredViewAsType(source, R.id.vipTipFrame, "field 'vipTipFrame'", LinearLayout.class);
    target.vipTip = Utils.findRequiredViewAsType(source, R.id.vipTip, "field 'vipTip'", TextView.class);
    target.vipSeal = Utils.findRequiredViewAsType(source, R.id.vipSeal, "field 'vipSeal'", ImageView.class);
    // The back button is bound only for its click; it has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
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
    OrderDetailActivity target = this.target;
    // A second call fails here, because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the view tree be released even if this binding
    // object outlives it.
    target.title = null;
    target.topPic = null;
    target.statusTitle = null;
    target.tip = null;
    target.userName = null;
    target.phoneNumber = null;
    target.address = null;
    target.goodsListView = null;
    target.realPayPrice = null;
    target.deliveryFree = null;
    target.totalPrice = null;
    target.discount = null;
    target.payPrice = null;
    target.listView = null;
    target.applyAfterSale = null;
    target.afterSaleProcessing = null;
    target.seeExpressInfo = null;
    target.confirm = null;
    target.cancelOrder = null;
    target.comment = null;
    target.goPay = null;
    target.vipTipFrame = null;
    target.vipTip = null;
    target.vipSeal = null;

    // Detaching each listener drops the anonymous class's reference to the activity. These fields
    // are used without null checks; that holds because the constructor either sets every one of
    // them or throws.
    applyAfterSaleView.setOnClickListener(null);
    applyAfterSaleView = null;
    seeExpressInfoView.setOnClickListener(null);
    seeExpressInfoView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
