/*
 * Connects the fragment's order list, loading text, empty-state image, tip and container, and its
 * invite-friend button to their views, and sends taps on that button to the fragment's click
 * method. Unbind nulls all six fields and removes the button's listener, so neither the layout nor
 * the listener keeps the fragment reachable through this object.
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
 * Binds JustFansOrderListFragment's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class JustFansOrderListFragment_ViewBinding implements Unbinder {
  private JustFansOrderListFragment target;

  private View viewInvateFriendBtn;

  @UiThread
  public JustFansOrderListFragment_ViewBinding(final JustFansOrderListFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", TextView.class);
    // One lookup serves both the field and the handler, and the description names both, so a
    // missing view's error points at each use.
    view = Utils.findRequiredView(source, R.id.invateFriendBtn, "field 'invateFriendBtn' and method 'click'");
    // castView throws IllegalStateException, naming the field, if the view found is not a
    // TextView.
    target.invateFriendBtn = Utils.castView(view, R.id.invateFriendBtn, "field 'invateFriendBtn'", TextView.class);
    viewInvateFriendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.emptyPic = Utils.findRequiredViewAsType(source, R.id.emptyPic, "field 'emptyPic'", ImageView.class);
    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.emptyTip, "field 'emptyTip'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JustFansOrderListFragment target = this.target;
    // Calling unbind twice lands here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadingView = null;
    target.invateFriendBtn = null;
    target.emptyPic = null;
    target.emptyTip = null;
    target.emptyView = null;

    viewInvateFriendBtn.setOnClickListener(null);
    viewInvateFriendBtn = null;
  }
}
