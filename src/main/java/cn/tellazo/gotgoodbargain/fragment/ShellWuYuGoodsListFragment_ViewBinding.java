/*
 * Links the fragment's @BindView fields to views in an inflated layout and clears them again. The
 * constructor looks up the container and the list by id and fails if either is missing or has the
 * wrong type. unbind nulls both fields.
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

public class ShellWuYuGoodsListFragment_ViewBinding implements Unbinder {
  private ShellWuYuGoodsListFragment target;

  @UiThread
  public ShellWuYuGoodsListFragment_ViewBinding(ShellWuYuGoodsListFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShellWuYuGoodsListFragment target = this.target;
    // Clearing target makes the binder single-use: a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.listView = null;
  }
}
