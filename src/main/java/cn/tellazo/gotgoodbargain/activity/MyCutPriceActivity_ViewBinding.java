/*
 * Binds MyCutPriceActivity's title and list fields from a layout root and routes the back button's
 * clicks to the activity's click method. unbind clears those fields and detaches the listener, and
 * can be called only once.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

public class MyCutPriceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private MyCutPriceActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View viewIvBack;

  @UiThread
  public MyCutPriceActivity_ViewBinding(MyCutPriceActivity target) {
    // Searches the whole decor view, so tv_titleBarText, listView and iv_back must all be present
    // or binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCutPriceActivity_ViewBinding(final MyCutPriceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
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
    MyCutPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
