/*
 * Connects `MyClassesActivity`'s three view fields and its back-button click, and releases them
 * again. The constructor looks up each required view by id under `source`, stores it in the
 * activity's package-visible field, and attaches a debouncing listener to `iv_back` that forwards
 * to `target.click`. `unbind` clears every reference and may run only once.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

public class MyClassesActivity_ViewBinding implements Unbinder {
  private MyClassesActivity target;

  private View backView;

  @UiThread
  public MyClassesActivity_ViewBinding(MyClassesActivity target) {
    // Uses the window's decor view as the root, so all ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassesActivity_ViewBinding(final MyClassesActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    View view;
    // The description string is used in Butter Knife's error message if the required view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassesActivity target = this.target;
    // A second `unbind` throws, because `target` was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.emptyView = null;

      // Removing the listener stops the back view from keeping a reference to the activity.
      backView.setOnClickListener(null);
    backView = null;
  }
}
