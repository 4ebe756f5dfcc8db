/*
 * Connects the fragment's listView and emptyView fields to the views with matching IDs in the
 * inflated layout. It clears both fields on unbind so the fragment stops holding them.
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

public class MyTeamMemberOrderListFragment_ViewBinding implements Unbinder {
  private MyTeamMemberOrderListFragment target;

  @UiThread
  public MyTeamMemberOrderListFragment_ViewBinding(MyTeamMemberOrderListFragment target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the layout lacks this ID or the view
    // found has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamMemberOrderListFragment target = this.target;
    // target is set to null just below, so a second call to unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;
  }
}
