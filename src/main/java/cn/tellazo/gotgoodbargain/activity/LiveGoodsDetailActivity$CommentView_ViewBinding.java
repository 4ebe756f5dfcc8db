/*
 * Binds the name, type and item views found inside a CommentView and clears those fields again on
 * unbind; no click handling is attached.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds LiveGoodsDetailActivity.CommentView's views to their layout ids; unbind clears them again.
 */
public class LiveGoodsDetailActivity$CommentView_ViewBinding implements Unbinder {
  private LiveGoodsDetailActivity.CommentView target;

  @UiThread
  public LiveGoodsDetailActivity$CommentView_ViewBinding(LiveGoodsDetailActivity.CommentView target) {
    // CommentView is itself the View that is searched, so its children must already be inflated or
    // added when this runs.
    this(target, target);
  }

  @UiThread
  public LiveGoodsDetailActivity$CommentView_ViewBinding(LiveGoodsDetailActivity.CommentView target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // A missing id, or a view of another class, throws IllegalStateException with the field named
    // in the message.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsDetailActivity.CommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeat unbind throw.
    this.target = null;

    target.name = null;
    target.type = null;
    target.item = null;
  }
}
