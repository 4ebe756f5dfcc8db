/*
 * Assigns the title text, the progress bar and the web view to the activity from the layout. It
 * also sends the back arrow's taps to the activity's click method, which goes back within the web
 * view first and otherwise leaves the screen. unbind sets the three fields to null and detaches
 * the listener, so it belongs after the page and key callbacks that read those fields have
 * stopped.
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
 * Binds DaRenSayDetailActivity's views to their layout ids and its back handler to its click;
 * unbind clears them again.
 */
public class DaRenSayDetailActivity_ViewBinding implements Unbinder {
  private DaRenSayDetailActivity target;

  private View viewIvBack;

  @UiThread
  public DaRenSayDetailActivity_ViewBinding(DaRenSayDetailActivity target) {
    // Uses the window's decor view as the search root, which works only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaRenSayDetailActivity_ViewBinding(final DaRenSayDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The back arrow has no field on the activity, so this reference exists only so that unbind
    // can clear its listener.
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
    DaRenSayDetailActivity target = this.target;
    // A second call throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.progressBar = null;
    target.webView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
