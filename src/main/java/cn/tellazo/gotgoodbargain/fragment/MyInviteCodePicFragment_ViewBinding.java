/*
 * Assigns the fragment's round container, picture, code image and code text from its layout, and
 * clears those four fields on unbind.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.RoundLayout;

/**
 * Binds MyInviteCodePicFragment's views to their layout ids; unbind clears them again.
 */
public class MyInviteCodePicFragment_ViewBinding implements Unbinder {
  private MyInviteCodePicFragment target;

  @UiThread
  public MyInviteCodePicFragment_ViewBinding(MyInviteCodePicFragment target, View source) {
    this.target = target;

    // RoundLayout is matched by a class cast, so the view at R.id.item must be that type or a
    // subclass.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RoundLayout.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.codePic = Utils.findRequiredViewAsType(source, R.id.codePic, "field 'codePic'", ImageView.class);
    // The field codeTxt is bound to the view with id code, not to an id matching its name, so
    // renaming either side means updating both.
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteCodePicFragment target = this.target;
    // A repeated unbind is refused here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.pic = null;
    target.codePic = null;
    target.codeTxt = null;
  }
}
