/*
 * Finds an image view and a text view inside a PicAndTextView and stores them on it; unbind nulls
 * both and may be called only once.
 */
package cn.tellazo.gotgoodbargain.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds PicAndTextView's views to their layout ids; unbind clears them again.
 */
public class PicAndTextView_ViewBinding implements Unbinder {
  private PicAndTextView target;

  @UiThread
  public PicAndTextView_ViewBinding(PicAndTextView target) {
    // The view is its own root, so both ids must be found in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public PicAndTextView_ViewBinding(PicAndTextView target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicAndTextView target = this.target;
    // Throws on a second call, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.text = null;
  }
}
