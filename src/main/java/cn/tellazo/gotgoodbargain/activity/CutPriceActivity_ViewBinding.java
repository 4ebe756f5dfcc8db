/*
 * Binds CutPriceActivity's views and click handlers from a root view, and undoes that binding in
 * unbind. The constructor looks up each required view, fills the title, list and rule button
 * fields, and sends clicks on the rule, back and my-bargains views to target.click. unbind clears
 * those fields and listeners and may run only once.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

public class CutPriceActivity_ViewBinding implements Unbinder {
    private CutPriceActivity target;

    /**
     * Kept so unbind can detach the listeners; the back and my-bargains views have no field on the
     * activity.
     */
    private View ruleBtnView;
    private View backView;
    private View myCutPriceView;

    @UiThread
    public CutPriceActivity_ViewBinding(CutPriceActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CutPriceActivity_ViewBinding(final CutPriceActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
        // A missing view makes the lookup throw, and the message names the field or method that
        // needed it.
        view = Utils.findRequiredView(source, R.id.ruleBtn, "field 'ruleBtn' and method 'click'");
        target.ruleBtn = Utils.castView(view, R.id.ruleBtn, "field 'ruleBtn'", ImageView.class);
        ruleBtnView = view;
        // Debounced, so a click that comes right after another one is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.myCutPriceBtn, "method 'click'");
        myCutPriceView = view;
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
        CutPriceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.listView = null;
        target.ruleBtn = null;

        ruleBtnView.setOnClickListener(null);
        ruleBtnView = null;

        backView.setOnClickListener(null);
        backView = null;

        myCutPriceView.setOnClickListener(null);
        myCutPriceView = null;
    }
}
