/*
 * Stores the list, back-to-top image and loading text of the DaRenSay list fragment and nulls them
 * on unbind. Unlike the big-brand binding, goTopBtn gets only a field here, no click listener.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds DaRenSayListFragment's views to their layout ids; unbind clears them again.
 */
public class DaRenSayListFragment_ViewBinding implements Unbinder {
  private DaRenSayListFragment target;

  @UiThread
  public DaRenSayListFragment_ViewBinding(DaRenSayListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    // Only stored; whatever reacts to a tap on it is not attached by this binding.
    target.goTopBtn = Utils.findRequiredViewAsType(source, R.id.goTopBtn, "field 'goTopBtn'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaRenSayListFragment target = this.target;
    // A second unbind throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.goTopBtn = null;
    target.loadingView = null;
  }
}
