/*
 * Wires the fragment's auto-load-more list and its go-to-top image button to their views in the
 * inflated layout, and routes taps on that button to the fragment's click method. The button view
 * is kept so that unbind can detach its listener as well as null the fragment's fields.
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
 * Binds HotSaleGoodsListFragment's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class HotSaleGoodsListFragment_ViewBinding implements Unbinder {
  private HotSaleGoodsListFragment target;

  /**
   * Kept only so unbind can remove the click listener, which holds the fragment.
   */
  private View viewGoTopBtn;

  @UiThread
  public HotSaleGoodsListFragment_ViewBinding(final HotSaleGoodsListFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goTopBtn, "field 'goTopBtn' and method 'click'");
    target.goTopBtn = Utils.castView(view, R.id.goTopBtn, "field 'goTopBtn'", ImageView.class);
    viewGoTopBtn = view;
    // Debouncing drops a second tap that arrives before the main thread has run the posted
    // re-enable, so a quick double tap calls click once.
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
    HotSaleGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.goTopBtn = null;

    viewGoTopBtn.setOnClickListener(null);
    viewGoTopBtn = null;
  }
}
