/*
 * Binds the multi-goods share screen. Seven share-card views (frame, goods picture, code image,
 * title, price, old price, coupon) go into activity fields, and the wechat, wechatCircle, qq,
 * qqZone, cancel and savePic buttons each forward taps to click(View). The buttons have no
 * activity fields, so their views are held here privately until unbind detaches them. The
 * single-argument constructor needs the content view already set; unbind works once and then
 * throws.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.RoundLayout;

/**
 * Binds MultiGoodsShareActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class MultiGoodsShareActivity_ViewBinding implements Unbinder {
  private MultiGoodsShareActivity target;

  /**
   * Six references, matching the six listeners attached in the constructor; unbind dereferences
   * each, so all must be set.
   */
  private View viewWechatBtn;
  private View viewWechatCircleBtn;
  private View viewQqBtn;
  private View viewQqZoneBtn;
  private View viewCancelBtn;
  private View viewSavePicBtn;

  @UiThread
  public MultiGoodsShareActivity_ViewBinding(MultiGoodsShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source may be any root that contains these ids; the lookups search beneath it.
   */
  @UiThread
  public MultiGoodsShareActivity_ViewBinding(final MultiGoodsShareActivity target, View source) {
    this.target = target;

    View view;
    // shareTopFrame must be a RoundLayout or a subclass; a different class at this id fails the
    // cast with IllegalStateException.
    target.shareTopFrame = Utils.findRequiredViewAsType(source, R.id.shareTopFrame, "field 'shareTopFrame'", RoundLayout.class);
    target.shareGoodsPic = Utils.findRequiredViewAsType(source, R.id.shareGoodsPic, "field 'shareGoodsPic'", ImageView.class);
    target.shareIvCode = Utils.findRequiredViewAsType(source, R.id.shareIvCode, "field 'shareIvCode'", ImageView.class);
    target.shareGoodsTitle = Utils.findRequiredViewAsType(source, R.id.shareGoodsTitle, "field 'shareGoodsTitle'", TextView.class);
    target.shareGoodsPrice = Utils.findRequiredViewAsType(source, R.id.shareGoodsPrice, "field 'shareGoodsPrice'", TextView.class);
    target.shareGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.shareGoodsOldPrice, "field 'shareGoodsOldPrice'", TextView.class);
    target.shareCoupon = Utils.findRequiredViewAsType(source, R.id.shareCoupon, "field 'shareCoupon'", TextView.class);
    // This button has no field: only the listener is attached, and the description names just the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.wechatBtn, "method 'click'");
    viewWechatBtn = view;
    // Debounced: one shared flag blocks further clicks on any debounced view until the main thread
    // re-enables it, so a quick second share tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatCircleBtn, "method 'click'");
    viewWechatCircleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqBtn, "method 'click'");
    viewQqBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqZoneBtn, "method 'click'");
    viewQqZoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'click'");
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // savePicBtn goes through the same click(View); telling it apart from the share buttons is
    // left to the activity, by view id.
    view = Utils.findRequiredView(source, R.id.savePicBtn, "method 'click'");
    viewSavePicBtn = view;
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
    MultiGoodsShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.shareTopFrame = null;
    target.shareGoodsPic = null;
    target.shareIvCode = null;
    target.shareGoodsTitle = null;
    target.shareGoodsPrice = null;
    target.shareGoodsOldPrice = null;
    target.shareCoupon = null;

    // Detach order follows attach order; each listener is removed before its reference is dropped.
    viewWechatBtn.setOnClickListener(null);
    viewWechatBtn = null;
    viewWechatCircleBtn.setOnClickListener(null);
    viewWechatCircleBtn = null;
    viewQqBtn.setOnClickListener(null);
    viewQqBtn = null;
    viewQqZoneBtn.setOnClickListener(null);
    viewQqZoneBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewSavePicBtn.setOnClickListener(null);
    viewSavePicBtn = null;
  }
}
