/*
 * Connects a DouQuanGoodsListFragment to its inflated layout. The constructor assigns listView and
 * goTopBtn from the source view and routes goTopBtn clicks through a debouncing listener to
 * target.click. unbind undoes each of those steps.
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

public class DouQuanGoodsListFragment_ViewBinding implements Unbinder {
  private DouQuanGoodsListFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's own field has
   * been cleared.
   */
  private View goTopView;

  @UiThread
  public DouQuanGoodsListFragment_ViewBinding(DouQuanGoodsListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.goTopBtn, "field 'goTopBtn' and method 'click'");
    target.goTopBtn = Utils.castView(view, R.id.goTopBtn, "field 'goTopBtn'", ImageView.class);
    goTopView = view;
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
    DouQuanGoodsListFragment target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.goTopBtn = null;

    goTopView.setOnClickListener(null);
    goTopView = null;
  }
}
