/*
 * Links the fragment's list field to the list view found by id in the inflated layout, throwing if
 * it is absent or not an AutoLoadMoreRecyclerView. unbind clears the field and the target, so a
 * second unbind throws.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

public class VIPPageFragment_ViewBinding implements Unbinder {
  private VIPPageFragment target;

  @UiThread
  public VIPPageFragment_ViewBinding(VIPPageFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
