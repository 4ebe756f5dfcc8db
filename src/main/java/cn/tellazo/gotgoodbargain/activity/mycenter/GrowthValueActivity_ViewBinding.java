/*
 * Fills GrowthValueActivity's level picture, progress bar, range titles, three value labels,
 * growth number and a web view from a root view, and routes the back button's clicks to click.
 * Only the back view is kept, since it is the only view with a listener for unbind to remove.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds GrowthValueActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class GrowthValueActivity_ViewBinding implements Unbinder {
  private GrowthValueActivity target;

  private View viewIvBack;

  @UiThread
  public GrowthValueActivity_ViewBinding(GrowthValueActivity target) {
    // Uses the decor view as root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthValueActivity_ViewBinding(final GrowthValueActivity target, View source) {
    this.target = target;

    View view;
    target.levelPic = Utils.findRequiredViewAsType(source, R.id.levelPic, "field 'levelPic'", ImageView.class);
    // Each lookup throws if the id is absent or its view has another type, here anything but a
    // ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.minTitle = Utils.findRequiredViewAsType(source, R.id.minTitle, "field 'minTitle'", TextView.class);
    target.maxTitle = Utils.findRequiredViewAsType(source, R.id.maxTitle, "field 'maxTitle'", TextView.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", TextView.class);
    // The field named webView is looked up under the id intro, so a layout change must keep that
    // id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.intro, "field 'webView'", WebView.class);
    target.growthNum = Utils.findRequiredViewAsType(source, R.id.growthNum, "field 'growthNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // Drops a click that comes right after one already handled.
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
    GrowthValueActivity target = this.target;
    // A second unbind throws here because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelPic = null;
    target.progressBar = null;
    target.minTitle = null;
    target.maxTitle = null;
    target.value1 = null;
    target.value2 = null;
    target.value3 = null;
    target.webView = null;
    target.growthNum = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
