/*
 * Fills FindOrderActivity's fields from a root view: the key input and its clear button, a web
 * view, a list with its empty view, and the loading and empty-tip labels. Clicks on the clear,
 * back and search buttons all go to click. Those three views are kept so that unbind, allowed
 * once, can remove their listeners after nulling the eight fields.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds FindOrderActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class FindOrderActivity_ViewBinding implements Unbinder {
  private FindOrderActivity target;

  private View viewClearKeyBtn;
  private View viewIvBack;
  private View viewSearchBtn;

  @UiThread
  public FindOrderActivity_ViewBinding(FindOrderActivity target) {
    // Takes the decor view as root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindOrderActivity_ViewBinding(final FindOrderActivity target, View source) {
    this.target = target;

    View view;
    // The clear-key button is both a field and a click source, so one lookup feeds the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.clearKeyBtn, "field 'clearKeyBtn' and method 'click'");
    target.clearKeyBtn = Utils.castView(view, R.id.clearKeyBtn, "field 'clearKeyBtn'", ImageView.class);
    viewClearKeyBtn = view;
    // Drops a click that comes right after one already handled, so a double tap reaches click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.inputKey = Utils.findRequiredViewAsType(source, R.id.inputKey, "field 'inputKey'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.emptyTip, "field 'emptyTip'", TextView.class);
    // The loading view must be a TextView here, or the lookup throws.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The search button gets a listener but no field, unlike the clear-key button.
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'click'");
    viewSearchBtn = view;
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
    FindOrderActivity target = this.target;
    // Throws on a second unbind, because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearKeyBtn = null;
    target.webView = null;
    target.inputKey = null;
    target.title = null;
    target.emptyTip = null;
    target.loadingView = null;
    target.emptyView = null;
    target.listView = null;

    // Each of the three kept views loses its listener, so taps after unbind no longer reach the
    // activity.
    viewClearKeyBtn.setOnClickListener(null);
    viewClearKeyBtn = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
