/*
 * Stores the goods list fragment's auto-loading recycler list and its RelativeLayout container,
 * both found in the fragment's root view, and nulls them on unbind.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds GoodsListTypeOneFragment's views to their layout ids; unbind clears them again.
 */
public class GoodsListTypeOneFragment_ViewBinding implements Unbinder {
  private GoodsListTypeOneFragment target;

  @UiThread
  public GoodsListTypeOneFragment_ViewBinding(GoodsListTypeOneFragment target, View source) {
    this.target = target;

    // Both ids are required. If either is absent or of another type, construction throws at the
    // first failing one, so later fields stay unset.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListTypeOneFragment target = this.target;
    // Fails on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.container = null;
  }
}
