/*
 * Binds AddressListActivity's title text, list, loading text and the empty-state frame, picture
 * and tip to its fields, and routes taps on the back and add views to its click method. The list
 * is cast to its declared list class; a view of another type fails the lookup. unbind nulls all
 * six fields, detaches both listeners and can run only once.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

/**
 * Binds AddressListActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class AddressListActivity_ViewBinding implements Unbinder {
  /**
   * The null set by unbind is what marks the bindings as cleared.
   */
  private AddressListActivity target;

  /**
   * The two clicked views have no activity field, so these are the only references unbind can use
   * to detach them.
   */
  private View viewIvBack;
  private View viewAddBtn;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Looks ids up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'tv_titleBarText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    // The loading text and the three empty-state views are plain fields; nothing here shows or
    // hides them.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyPic = Utils.findRequiredViewAsType(source, R.id.emptyPic, "field 'emptyPic'", ImageView.class);
    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.emptyTip, "field 'emptyTip'", TextView.class);
    // Both listeners pass the tapped view to the same click method, which tells back and add apart
    // by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // Debounced: a second tap before the main thread has processed the first is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBtn, "method 'click'");
    viewAddBtn = view;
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
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call fails at the guard.
    this.target = null;

    target.tv_titleBarText = null;
    target.listView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.emptyPic = null;
    target.emptyTip = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // class.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
  }
}
