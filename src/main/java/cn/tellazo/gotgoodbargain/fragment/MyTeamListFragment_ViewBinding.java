/*
 * Binds MyTeamListFragment's list and empty-state views from the inflated layout. unbind nulls
 * both fields and allows only one call, throwing on a repeat.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

public class MyTeamListFragment_ViewBinding implements Unbinder {
  private MyTeamListFragment target;

  @UiThread
  public MyTeamListFragment_ViewBinding(MyTeamListFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong class; the quoted text names the field in
    // the error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamListFragment target = this.target;
    // A null target means unbind has already run, so a repeat call fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;
  }
}
