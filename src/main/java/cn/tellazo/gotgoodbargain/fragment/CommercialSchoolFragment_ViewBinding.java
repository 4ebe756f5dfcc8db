/*
 * ButterKnife binding for CommercialSchoolFragment: the constructor looks up listView in the
 * inflated source view, and unbind clears that field and the target reference.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

public class CommercialSchoolFragment_ViewBinding implements Unbinder {
  private CommercialSchoolFragment target;

  @UiThread
  public CommercialSchoolFragment_ViewBinding(CommercialSchoolFragment target, View source) {
    this.target = target;

    // Throws if R.id.listView is missing or is not an AutoLoadMoreRecyclerView; the quoted field
    // name is used in that error message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommercialSchoolFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
