/*
 * Binds the fragment's load-more list and go-to-top ImageView and relays debounced taps on that
 * button to click. On unbind it nulls both fields and strips the listener from the saved button
 * view.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds SendCircleGoodsListFragment's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class SendCircleGoodsListFragment_ViewBinding implements Unbinder {
  private SendCircleGoodsListFragment target;

  private View viewGoTopBtn;

  @UiThread
  public SendCircleGoodsListFragment_ViewBinding(final SendCircleGoodsListFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    // The lookup fails with a message naming both the goTopBtn field and the click method if the
    // layout lacks R.id.goTopBtn.
    view = Utils.findRequiredView(source, R.id.goTopBtn, "field 'goTopBtn' and method 'click'");
    target.goTopBtn = Utils.castView(view, R.id.goTopBtn, "field 'goTopBtn'", ImageView.class);
    viewGoTopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped go-to-top button itself.
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCircleGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any later unbind throw at the check above.
    this.target = null;

    target.listView = null;
    target.goTopBtn = null;

    viewGoTopBtn.setOnClickListener(null);
    viewGoTopBtn = null;
  }
}
