/*
 * Fills a comment holder's two text fields from a row view the caller passes in, and clears them
 * on unbind.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds LiveGoodsDetailActivity.CommentViewHolder's views to their layout ids; unbind clears them
 * again.
 */
public class LiveGoodsDetailActivity$CommentViewHolder_ViewBinding implements Unbinder {
  private LiveGoodsDetailActivity.CommentViewHolder target;

  @UiThread
  public LiveGoodsDetailActivity$CommentViewHolder_ViewBinding(LiveGoodsDetailActivity.CommentViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsDetailActivity.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws instead of
    // repeating.
    this.target = null;

    target.name = null;
    target.type = null;
  }
}
