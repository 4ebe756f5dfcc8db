/*
 * Fills the fragment's list, empty-state container, image and tip, and loading text from the
 * inflated layout, and sets all five fields back to null on unbind. No click handlers are
 * attached, so this binding keeps no views of its own, only the fragment.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds MyCollectionFragment's views to their layout ids; unbind clears them again.
 */
public class MyCollectionFragment_ViewBinding implements Unbinder {
  private MyCollectionFragment target;

  @UiThread
  public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming its field if the id is missing or holds a
    // different view type, so a layout lacking any of these five views fails at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyPic = Utils.findRequiredViewAsType(source, R.id.emptyPic, "field 'emptyPic'", ImageView.class);
    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.emptyTip, "field 'emptyTip'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;
    target.emptyPic = null;
    target.emptyTip = null;
    target.loadingView = null;
  }
}
