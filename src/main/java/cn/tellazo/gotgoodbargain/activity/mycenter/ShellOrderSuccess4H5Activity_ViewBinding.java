/*
 * Connects the H5 order-success activity to its layout. It stores the title view in the activity's
 * field. It sends the back, see-detail and go-home buttons to the activity's click method, each
 * through its own debounced listener. unbind clears the title, detaches all three listeners, and
 * throws if it is called again.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

public class ShellOrderSuccess4H5Activity_ViewBinding implements Unbinder {
  private ShellOrderSuccess4H5Activity target;

  private View backView;

  private View detailView;

  private View goHomeView;

  @UiThread
  public ShellOrderSuccess4H5Activity_ViewBinding(ShellOrderSuccess4H5Activity target) {
    // The activity's decor view is the root used for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShellOrderSuccess4H5Activity_ViewBinding(final ShellOrderSuccess4H5Activity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    // The three button views are held in separate fields so that each listener can be removed in
    // unbind.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeOrderDetailBtn, "method 'click'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goHomeBtn, "method 'click'");
    goHomeView = view;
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
    ShellOrderSuccess4H5Activity target = this.target;
    // After the first unbind, target is null, so a second call ends with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Each button's listener is detached before its reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
  }
}
