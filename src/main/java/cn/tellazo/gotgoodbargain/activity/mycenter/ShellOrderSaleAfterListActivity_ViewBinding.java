/*
 * Connects the after-sale list activity to its layout. It looks up the title, list and empty views
 * by id and stores them in the activity's fields. The back button is routed to the activity's
 * click method through a debounced listener. unbind clears those fields, detaches the listener,
 * and may run only once.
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

public class ShellOrderSaleAfterListActivity_ViewBinding implements Unbinder {
  private ShellOrderSaleAfterListActivity target;

  private View backView;

  @UiThread
  public ShellOrderSaleAfterListActivity_ViewBinding(ShellOrderSaleAfterListActivity target) {
    // With no root view given, the window's decor view is used to find every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShellOrderSaleAfterListActivity_ViewBinding(final ShellOrderSaleAfterListActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    // The back view is kept so that unbind can detach its listener.
    backView = view;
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
    ShellOrderSaleAfterListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.emptyView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
