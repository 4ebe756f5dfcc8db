/*
 * Wires TaobaoAuthWebViewActivity to its layout: the progress bar, web view and title text become
 * the activity's fields. Back, close and refresh all send their clicks to its click(View), which
 * must branch on the view passed in. unbind nulls the three fields, detaches the three listeners
 * and throws if called twice.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds TaobaoAuthWebViewActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class TaobaoAuthWebViewActivity_ViewBinding implements Unbinder {
  private TaobaoAuthWebViewActivity target;

  /**
   * None of the three clickable views has a field on the activity, so these are the only
   * references unbind can use to detach them.
   */
  private View viewIvBack;
  private View viewCloseBtn;
  private View viewRefreshBtn;

  @UiThread
  public TaobaoAuthWebViewActivity_ViewBinding(TaobaoAuthWebViewActivity target) {
    // The decor view is the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaobaoAuthWebViewActivity_ViewBinding(final TaobaoAuthWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    // The description names only the method, so a missing iv_back fails with a message about
    // 'click' rather than about a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'click'");
    viewCloseBtn = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TaobaoAuthWebViewActivity target = this.target;
    // A repeated unbind would otherwise find the fields already null; throwing makes the repeated
    // call visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.title = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewRefreshBtn.setOnClickListener(null);
    viewRefreshBtn = null;
  }
}
