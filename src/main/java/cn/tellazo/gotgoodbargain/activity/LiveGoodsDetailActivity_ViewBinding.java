/*
 * Connects the live goods detail screen to its layout: thirteen views go into activity fields, and
 * seven clickable views all route to the activity's one click(View) method, which receives the
 * tapped view so it can tell them apart. The coupon and like buttons are both stored in activity
 * fields and given listeners. The other five clickables exist here only as private references so
 * unbind can detach them. unbind first clears the activity fields, then strips every listener, and
 * refuses to run twice.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds LiveGoodsDetailActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class LiveGoodsDetailActivity_ViewBinding implements Unbinder {
  private LiveGoodsDetailActivity target;

  /**
   * One reference per view given a click listener; each is set in the constructor and used once by
   * unbind to remove that listener.
   */
  private View viewGetCouponBtn;
  private View viewLikeBtn;
  private View viewCloseIcon;
  private View viewRuleBtn;
  private View viewFreeDetailBtn;
  private View viewRecordCloseBtn;
  private View viewShareBtn;

  @UiThread
  public LiveGoodsDetailActivity_ViewBinding(LiveGoodsDetailActivity target) {
    // Binds against the window's decor view, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; they call through that captured
   * reference, not through this.target.
   */
  @UiThread
  public LiveGoodsDetailActivity_ViewBinding(final LiveGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent or the view is not of
    // the given class; binding proceeds in order, so a failure leaves earlier fields and listeners
    // in place.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AutoLoadMoreRecyclerView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.commentContainer, "field 'commentContainer'", LinearLayout.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.freeRecordFrame = Utils.findRequiredViewAsType(source, R.id.freeRecordFrame, "field 'freeRecordFrame'", RelativeLayout.class);
    // findRequiredView and castView are split so the same view object both fills the field and
    // receives the listener; the description string covers both uses in error messages.
    view = Utils.findRequiredView(source, R.id.getCouponBtn, "field 'getCouponBtn' and method 'click'");
    target.getCouponBtn = Utils.castView(view, R.id.getCouponBtn, "field 'getCouponBtn'", TextView.class);
    viewGetCouponBtn = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so after a tap
    // any other debounced click is ignored until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.likeBtn, "field 'likeBtn' and method 'click'");
    target.likeBtn = Utils.castView(view, R.id.likeBtn, "field 'likeBtn'", ImageView.class);
    viewLikeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.viewerNum = Utils.findRequiredViewAsType(source, R.id.viewerNum, "field 'viewerNum'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    // closeIcon, ruleBtn, freeDetailBtn, recordCloseBtn and shareBtn have no activity fields; only
    // their clicks are wired.
    view = Utils.findRequiredView(source, R.id.closeIcon, "method 'click'");
    viewCloseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ruleBtn, "method 'click'");
    viewRuleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freeDetailBtn, "method 'click'");
    viewFreeDetailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordCloseBtn, "method 'click'");
    viewRecordCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'click'");
    viewShareBtn = view;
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
    LiveGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.recyclerView = null;
    target.commentContainer = null;
    target.coupon = null;
    target.earnMoney = null;
    target.freeRecordFrame = null;
    target.getCouponBtn = null;
    target.likeBtn = null;
    target.titleTv = null;
    target.viewerNum = null;
    target.pic = null;
    target.price = null;
    target.oldPrice = null;

    // Listeners are removed only after the fields are cleared, and each stored view is nulled too,
    // so the binding holds no views afterwards.
    viewGetCouponBtn.setOnClickListener(null);
    viewGetCouponBtn = null;
    viewLikeBtn.setOnClickListener(null);
    viewLikeBtn = null;
    viewCloseIcon.setOnClickListener(null);
    viewCloseIcon = null;
    viewRuleBtn.setOnClickListener(null);
    viewRuleBtn = null;
    viewFreeDetailBtn.setOnClickListener(null);
    viewFreeDetailBtn = null;
    viewRecordCloseBtn.setOnClickListener(null);
    viewRecordCloseBtn = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
  }
}
