/*
 * Connects CommercialSchoolListActivity to its layout. The constructor looks up the title and list
 * views by id into the activity's fields. It also routes iv_back clicks to the activity's click
 * method through a DebouncingOnClickListener. unbind clears those fields and the listener, and it
 * may be called once per binding.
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

public class CommercialSchoolListActivity_ViewBinding implements Unbinder {
    private CommercialSchoolListActivity target;

    /**
     * The activity has no field for the back button, so it is kept here so that unbind can detach
     * its listener.
     */
    private View ivBackView;

    @UiThread
    public CommercialSchoolListActivity_ViewBinding(CommercialSchoolListActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommercialSchoolListActivity_ViewBinding(final CommercialSchoolListActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        ivBackView = view;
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
        CommercialSchoolListActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.listView = null;

        // Removing the listener also drops the anonymous listener's captured reference to the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
