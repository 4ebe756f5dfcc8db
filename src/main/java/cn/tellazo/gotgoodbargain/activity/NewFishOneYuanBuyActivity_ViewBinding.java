/*
 * Binds the one-yuan-buy screen. The list, title, user name and share-card views go into activity
 * fields, and the back, share, savePic, wechat, wechatCircle, qq and qqZone views all forward taps
 * to click(View). None of those seven clickables is an activity field; each is held in a private
 * reference so unbind can detach it. The single-argument constructor requires the content view
 * already set, and unbind may be called only once.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds NewFishOneYuanBuyActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class NewFishOneYuanBuyActivity_ViewBinding implements Unbinder {
  private NewFishOneYuanBuyActivity target;

  /**
   * Seven references, one per listener attached below; unbind clears each listener through them.
   */
  private View viewIvBack;
  private View viewShareBtn;
  private View viewSavePicBtn;
  private View viewWechatBtn;
  private View viewWechatCircleBtn;
  private View viewQqBtn;
  private View viewQqZoneBtn;

  @UiThread
  public NewFishOneYuanBuyActivity_ViewBinding(NewFishOneYuanBuyActivity target) {
    // Binds against the decor view, which covers every view in the window, including the share
    // frame.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFishOneYuanBuyActivity_ViewBinding(final NewFishOneYuanBuyActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    // The layout id tv_titleBarText fills the field title; renaming either side means changing
    // this lookup.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // shareFrame is a LinearLayout and shareTopFrame a RoundLayout; each id must hold that class
    // or a subclass, or binding stops with IllegalStateException.
    target.shareFrame = Utils.findRequiredViewAsType(source, R.id.shareFrame, "field 'shareFrame'", LinearLayout.class);
    target.shareIvCode = Utils.findRequiredViewAsType(source, R.id.shareIvCode, "field 'shareIvCode'", ImageView.class);
    target.shareTopFrame = Utils.findRequiredViewAsType(source, R.id.shareTopFrame, "field 'shareTopFrame'", RoundLayout.class);
    // If any lookup throws, views bound before it stay assigned and their listeners stay attached,
    // since nothing is rolled back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // shareBtn, savePicBtn and the wechat, wechatCircle, qq and qqZone buttons share click(View);
    // the activity tells them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'click'");
    viewShareBtn = view;
    // The debounce flag is shared by all debounced listeners, so a tap here also blocks taps on
    // the other buttons until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.savePicBtn, "method 'click'");
    viewSavePicBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatBtn, "method 'click'");
    viewWechatBtn = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFishOneYuanBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind is rejected by the check above.
    this.target = null;

    target.listView = null;
    target.title = null;
    target.userName = null;
    target.shareFrame = null;
    target.shareIvCode = null;
    target.shareTopFrame = null;

    // Listeners are removed after the fields are cleared, and each reference is then dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
    viewSavePicBtn.setOnClickListener(null);
    viewSavePicBtn = null;
    viewWechatBtn.setOnClickListener(null);
    viewWechatBtn = null;
    viewWechatCircleBtn.setOnClickListener(null);
    viewWechatCircleBtn = null;
    viewQqBtn.setOnClickListener(null);
    viewQqBtn = null;
    viewQqZoneBtn.setOnClickListener(null);
    viewQqZoneBtn = null;
  }
}
