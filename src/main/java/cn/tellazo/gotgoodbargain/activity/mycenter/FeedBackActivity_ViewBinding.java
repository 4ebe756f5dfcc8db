/*
 * Fills FeedBackActivity's six view fields from a root view, among them the text input, the photo
 * grid and two count labels, and routes clicks on back and submit to click. The back and submit
 * views are kept so that unbind, callable once, can detach their listeners after the fields are
 * nulled.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.GrideViewInScrollView;

/**
 * Binds FeedBackActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewIvBack;
  private View viewSubmit;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The decor view is the root, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.topGap = Utils.findRequiredViewAsType(source, R.id.topGap, "field 'topGap'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // Fails unless the view under picsGridView is a GrideViewInScrollView, the grid type the
    // activity's field holds.
    target.picsGridView = Utils.findRequiredViewAsType(source, R.id.picsGridView, "field 'picsGridView'", GrideViewInScrollView.class);
    target.uploadPicCount = Utils.findRequiredViewAsType(source, R.id.uploadPicCount, "field 'uploadPicCount'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Submit and back share the click handler, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    viewSubmit = view;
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
    FeedBackActivity target = this.target;
    // Guards against a second unbind; target is nulled before any field, so this check trips on
    // repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topGap = null;
    target.title = null;
    target.input = null;
    target.picsGridView = null;
    target.uploadPicCount = null;
    target.count = null;

    // The listeners are removed as well, so these views no longer call into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
