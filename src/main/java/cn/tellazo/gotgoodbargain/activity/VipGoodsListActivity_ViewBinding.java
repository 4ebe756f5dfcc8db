/*
 * Wires VipGoodsListActivity to its layout: the title text and the auto-load-more list go into its
 * fields, and the back view's clicks go to click(View), which calls onBackPressed. The activity
 * calls ButterKnife.bind after setContentView, and the decor-view lookup here depends on that
 * order.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds VipGoodsListActivity's views to their layout ids and its back handler to its click;
 * unbind clears them again.
 */
public class VipGoodsListActivity_ViewBinding implements Unbinder {
  private VipGoodsListActivity target;

  /**
   * The back view has no activity field; this reference lets unbind detach its listener.
   */
  private View viewIvBack;

  @UiThread
  public VipGoodsListActivity_ViewBinding(VipGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipGoodsListActivity_ViewBinding(final VipGoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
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
    VipGoodsListActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;

    // Removing the listener drops the view's hold on the activity, which the anonymous listener
    // captured.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
