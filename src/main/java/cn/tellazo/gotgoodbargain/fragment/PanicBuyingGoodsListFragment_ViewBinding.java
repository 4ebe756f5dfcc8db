/*
 * Connects the fragment's loading text, empty-state views, go-to-top button and load-more list to
 * its layout, and forwards button taps to the fragment's click method. Unbind clears all six
 * fields, then takes the listener off the stored button view so the anonymous listener, which
 * captures the fragment, no longer hangs on the view.
 */
package cn.tellazo.gotgoodbargain.fragment;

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

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds PanicBuyingGoodsListFragment's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class PanicBuyingGoodsListFragment_ViewBinding implements Unbinder {
  private PanicBuyingGoodsListFragment target;

  private View viewGoTopBtn;

  @UiThread
  public PanicBuyingGoodsListFragment_ViewBinding(final PanicBuyingGoodsListFragment target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyPic = Utils.findRequiredViewAsType(source, R.id.emptyPic, "field 'emptyPic'", ImageView.class);
    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.emptyTip, "field 'emptyTip'", TextView.class);
    // findRequiredView returns a plain View; the cast to ImageView follows so that the same
    // instance can also carry the click listener.
    view = Utils.findRequiredView(source, R.id.goTopBtn, "field 'goTopBtn' and method 'click'");
    target.goTopBtn = Utils.castView(view, R.id.goTopBtn, "field 'goTopBtn'", ImageView.class);
    viewGoTopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The list is looked up after the button here; the order does not change the result, since
    // every lookup searches the same source.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanicBuyingGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.emptyView = null;
    target.emptyPic = null;
    target.emptyTip = null;
    target.goTopBtn = null;
    target.listView = null;

    // viewGoTopBtn is non-null here, since the constructor either set it or threw.
    viewGoTopBtn.setOnClickListener(null);
    viewGoTopBtn = null;
  }
}
