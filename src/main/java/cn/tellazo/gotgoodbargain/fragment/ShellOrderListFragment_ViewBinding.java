/*
 * Binds the five view fields of ShellOrderListFragment by id from an inflated root, and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of the
 * wrong type fails during construction instead of leaving a null field.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

public class ShellOrderListFragment_ViewBinding implements Unbinder {
    private ShellOrderListFragment target;

    @UiThread
    public ShellOrderListFragment_ViewBinding(ShellOrderListFragment target, View source) {
        this.target = target;

        // The string names the field in the error message if this lookup fails.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.emptyPic = Utils.findRequiredViewAsType(source, R.id.emptyPic, "field 'emptyPic'", ImageView.class);
        target.emptyTip = Utils.findRequiredViewAsType(source, R.id.emptyTip, "field 'emptyTip'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShellOrderListFragment target = this.target;
        // unbind works only once. The target is cleared before the fields, so a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.emptyView = null;
        target.emptyPic = null;
        target.emptyTip = null;
        target.loadingView = null;
    }
}
