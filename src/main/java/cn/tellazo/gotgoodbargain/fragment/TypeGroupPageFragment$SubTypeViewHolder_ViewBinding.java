/*
 * Fills one sub-type holder's container, image and name text from a single item view, and clears
 * those three fields on unbind. Nothing else is stored, so this binding does not keep the item
 * view itself.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds TypeGroupPageFragment.SubTypeViewHolder's views to their layout ids; unbind clears them
 * again.
 */
public class TypeGroupPageFragment$SubTypeViewHolder_ViewBinding implements Unbinder {
  private TypeGroupPageFragment.SubTypeViewHolder target;

  @UiThread
  public TypeGroupPageFragment$SubTypeViewHolder_ViewBinding(TypeGroupPageFragment.SubTypeViewHolder target, View source) {
    this.target = target;

    // Each of the three lookups throws IllegalStateException naming its field when the item layout
    // lacks the id or holds another type there.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeGroupPageFragment.SubTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.pic = null;
    target.name = null;
  }
}
