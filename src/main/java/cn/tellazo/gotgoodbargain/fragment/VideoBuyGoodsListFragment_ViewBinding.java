/*
 * Finds the fragment's listView in the given root view and stores it on the fragment; unbind later
 * drops that reference and marks the binding spent.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds VideoBuyGoodsListFragment's views to their layout ids; unbind clears them again.
 */
public class VideoBuyGoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a repeat unbind is caught.
   */
  private VideoBuyGoodsListFragment target;

  @UiThread
  public VideoBuyGoodsListFragment_ViewBinding(VideoBuyGoodsListFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or it is not an AutoLoadMoreRecyclerView, naming
    // the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBuyGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
