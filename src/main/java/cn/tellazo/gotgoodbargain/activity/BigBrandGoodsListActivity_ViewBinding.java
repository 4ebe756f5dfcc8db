/*
 * Wires BigBrandGoodsListActivity to its layout: the constructor finds the list and title views by
 * id, stores them in the activity's fields and routes back-button clicks to the activity's click
 * method; unbind nulls both fields and drops the listener.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds BigBrandGoodsListActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class BigBrandGoodsListActivity_ViewBinding implements Unbinder {
  private BigBrandGoodsListActivity target;

  private View viewIvBack;

  @UiThread
  public BigBrandGoodsListActivity_ViewBinding(BigBrandGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigBrandGoodsListActivity_ViewBinding(final BigBrandGoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks, so a quick double tap on back calls click only once.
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
    BigBrandGoodsListActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.titleTv = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
