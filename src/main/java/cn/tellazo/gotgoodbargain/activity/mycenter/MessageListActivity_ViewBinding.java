/*
 * Binds the title, list and empty view of MessageListActivity by layout id into the activity's
 * fields. Clicks on the back id go through a debounced listener to the activity's click(View).
 * unbind undoes both and can run only once.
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

/**
 * Binds MessageListActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View viewIvBack;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been reset on the main thread, so a double tap runs click only once.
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
    MessageListActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.emptyView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
