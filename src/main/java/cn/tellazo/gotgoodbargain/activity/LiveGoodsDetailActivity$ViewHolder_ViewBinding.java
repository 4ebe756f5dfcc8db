/*
 * Looks up a holder's avatar, name and phone views under the supplied item view and stores them in
 * its fields; unbind nulls them and the binding's own target.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.CircleImageView;

/**
 * Binds LiveGoodsDetailActivity.ViewHolder's views to their layout ids; unbind clears them again.
 */
public class LiveGoodsDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  private LiveGoodsDetailActivity.ViewHolder target;

  @UiThread
  public LiveGoodsDetailActivity$ViewHolder_ViewBinding(LiveGoodsDetailActivity.ViewHolder target, View source) {
    this.target = target;

    // The pic view must be a CircleImageView or a subclass; a plain ImageView at this id throws
    // when cast.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsDetailActivity.ViewHolder target = this.target;
    // A second or later unbind reaches this throw, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.name = null;
    target.phone = null;
  }
}
