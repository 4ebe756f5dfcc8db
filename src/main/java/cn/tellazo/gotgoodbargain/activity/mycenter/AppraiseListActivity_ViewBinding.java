/*
 * Fills AppraiseListActivity's view fields from a root view and routes the back button's clicks to
 * clicked. The one-argument constructor uses the activity's decor view as that root. The
 * two-argument one keeps the activity and the back view, so that unbind, which may run once, can
 * null the fields and detach the listener.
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
 * Binds AppraiseListActivity's views to their layout ids and its back handler to its click; unbind
 * clears them again.
 */
public class AppraiseListActivity_ViewBinding implements Unbinder {

    private AppraiseListActivity target;
    private View backView;

    @UiThread
    public AppraiseListActivity_ViewBinding(AppraiseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppraiseListActivity_ViewBinding(final AppraiseListActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not of the given type; the quoted text names
        // the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clicked'");
        backView = view;
        // Drops clicks that follow right after one it has handled, so a double tap calls clicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppraiseListActivity target = this.target;
        if (target == null) {
            // A second unbind lands here because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.listView = null;
        target.emptyView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
