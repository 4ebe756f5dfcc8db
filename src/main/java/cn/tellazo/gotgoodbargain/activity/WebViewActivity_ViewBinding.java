/*
 * Wires WebViewActivity to its layout: five views go into the activity's fields, namely the
 * progress bar, title, web view, share frame and comment container. Eight views send their clicks
 * to its click(View): close, back, refresh, wechatBtn, wechatCircleBtn, qqZoneBtn, qqBtn and
 * shareCancelBtn. None of the eight clickable views is also a field, so each gets its own
 * reference here for unbind to detach. unbind nulls the fields first, then clears every listener,
 * and throws if called again.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds WebViewActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Held only for unbind, because the activity has no fields for these views.
   */
  private View viewCloseBtn;
  private View viewIvBack;
  private View viewRefreshBtn;
  private View viewWechatBtn;
  private View viewWechatCircleBtn;
  private View viewQqZoneBtn;
  private View viewQqBtn;
  private View viewShareCancelBtn;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the decor view as the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is missing or the view has
    // another type, so a layout change fails here at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.shareFrame = Utils.findRequiredViewAsType(source, R.id.shareFrame, "field 'shareFrame'", LinearLayout.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.commentContainer, "field 'commentContainer'", LinearLayout.class);
    // All eight listeners call the same click method, which can tell them apart only by the view
    // passed in, so a new button needs its own case there.
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'click'");
    viewCloseBtn = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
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
    view = Utils.findRequiredView(source, R.id.refreshBtn, "method 'click'");
    viewRefreshBtn = view;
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
    view = Utils.findRequiredView(source, R.id.qqZoneBtn, "method 'click'");
    viewQqZoneBtn = view;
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
    view = Utils.findRequiredView(source, R.id.shareCancelBtn, "method 'click'");
    viewShareCancelBtn = view;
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
    WebViewActivity target = this.target;
    // Target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding the views after unbind.
    target.progressBar = null;
    target.title = null;
    target.webView = null;
    target.shareFrame = null;
    target.commentContainer = null;

    // Detaching each listener drops every view's captured reference to the activity.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRefreshBtn.setOnClickListener(null);
    viewRefreshBtn = null;
    viewWechatBtn.setOnClickListener(null);
    viewWechatBtn = null;
    viewWechatCircleBtn.setOnClickListener(null);
    viewWechatCircleBtn = null;
    viewQqZoneBtn.setOnClickListener(null);
    viewQqZoneBtn = null;
    viewQqBtn.setOnClickListener(null);
    viewQqBtn = null;
    viewShareCancelBtn.setOnClickListener(null);
    viewShareCancelBtn = null;
  }
}
