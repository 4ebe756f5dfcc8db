/*
 * Fills one type holder's container, status text and name text from a single item view, and resets
 * those three fields to null on unbind.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds TypeGroupPageFragment.TypeViewHolder's views to their layout ids; unbind clears them
 * again.
 */
public class TypeGroupPageFragment$TypeViewHolder_ViewBinding implements Unbinder {
  private TypeGroupPageFragment.TypeViewHolder target;

  @UiThread
  public TypeGroupPageFragment$TypeViewHolder_ViewBinding(TypeGroupPageFragment.TypeViewHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    // status and name are both TextViews, so a swapped id in the layout would bind without error;
    // only the ids keep them apart.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeGroupPageFragment.TypeViewHolder target = this.target;
    // Throws if this holder's binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.status = null;
    target.name = null;
  }
}
