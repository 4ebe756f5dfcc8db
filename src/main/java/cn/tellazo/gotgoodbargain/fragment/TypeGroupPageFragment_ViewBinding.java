/*
 * Binds the fragment's swipe-refresh container, type list and sub-type grid from the layout, and
 * forwards taps on the search frame to the fragment's click method. The search frame has no field
 * in the fragment, so this binding keeps it only to remove its listener during unbind, after the
 * three fields are cleared.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.GrideViewInScrollView;
import com.norvelix.android.base.view.ListViewInScrollView;

/**
 * Binds TypeGroupPageFragment's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class TypeGroupPageFragment_ViewBinding implements Unbinder {
  private TypeGroupPageFragment target;

  private View viewSearchFrame;

  @UiThread
  public TypeGroupPageFragment_ViewBinding(final TypeGroupPageFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.typeListView = Utils.findRequiredViewAsType(source, R.id.typeListView, "field 'typeListView'", ListViewInScrollView.class);
    target.subTypeGridView = Utils.findRequiredViewAsType(source, R.id.subTypeGridView, "field 'subTypeGridView'", GrideViewInScrollView.class);
    // Only the method is named in the failure message, because no fragment field takes this view.
    view = Utils.findRequiredView(source, R.id.searchFrame, "method 'click'");
    viewSearchFrame = view;
    // The listener captures the final target, which is why unbind must detach it rather than just
    // drop this binding's reference.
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
    TypeGroupPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.typeListView = null;
    target.subTypeGridView = null;

    viewSearchFrame.setOnClickListener(null);
    viewSearchFrame = null;
  }
}
