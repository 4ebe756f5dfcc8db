/*
 * Binds a CommentView's text field and circular avatar to child views found under a source view,
 * and clears them on unbind. Lookups fail if either view is missing, and unbind may run only once
 * per binding.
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

public class WebViewActivity$CommentView_ViewBinding implements Unbinder {
  private WebViewActivity.CommentView target;

  @UiThread
  public WebViewActivity$CommentView_ViewBinding(WebViewActivity.CommentView target) {
    // The target doubles as the view root, so both ids are searched in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public WebViewActivity$CommentView_ViewBinding(WebViewActivity.CommentView target,
      View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.headPic = Utils.findRequiredViewAsType(source, R.id.headPic, "field 'headPic'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity.CommentView target = this.target;
    // A second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.headPic = null;
  }
}
