/*
 * Binds the twelve view fields of CutPriceDetailActivity from a root view and sends clicks on the
 * cut, back and rule buttons to target.click. unbind reverses this by clearing every field and
 * listener, and it refuses a second call. The stored views let unbind detach the listeners from
 * the back and rule views, which the activity keeps no fields for.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

public class CutPriceDetailActivity_ViewBinding implements Unbinder {
    private CutPriceDetailActivity target;

    /**
     * One stored view per click target; cutPriceBtn is both a field and a click target, so it is
     * looked up once and then cast.
     */
    private View cutPriceBtnView;
    private View backView;
    private View ruleBtnView;

    @UiThread
    public CutPriceDetailActivity_ViewBinding(CutPriceDetailActivity target) {
        // Defaults to the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CutPriceDetailActivity_ViewBinding(final CutPriceDetailActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'goodsTitle'", TextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.progressPicsFrame = Utils.findRequiredViewAsType(source, R.id.progressPicsFrame, "field 'progressPicsFrame'", LinearLayout.class);
        // Looked up untyped first so the same view can be cast into the field and also given the
        // listener.
        view = Utils.findRequiredView(source, R.id.cutPriceBtn, "field 'cutPriceBtn' and method 'click'");
        target.cutPriceBtn = Utils.castView(view, R.id.cutPriceBtn, "field 'cutPriceBtn'", TextView.class);
        cutPriceBtnView = view;
        // Debounced, so a click that comes right after another one is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.countDownTime = Utils.findRequiredViewAsType(source, R.id.countDownTime, "field 'countDownTime'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        // The back and rule views are only click targets, so they are kept here and not on the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ruleBtn, "method 'click'");
        ruleBtnView = view;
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
        CutPriceDetailActivity target = this.target;
        // A second call throws, so each binding is cleared exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields leaves the activity no reference to these views after unbinding.
        target.title = null;
        target.pic = null;
        target.goodsTitle = null;
        target.oldPrice = null;
        target.tip = null;
        target.price = null;
        target.msg = null;
        target.progress = null;
        target.progressPicsFrame = null;
        target.cutPriceBtn = null;
        target.countDownTime = null;
        target.listView = null;

        // The listeners are removed so the views no longer call into the activity.
        cutPriceBtnView.setOnClickListener(null);
        cutPriceBtnView = null;

        backView.setOnClickListener(null);
        backView = null;

        ruleBtnView.setOnClickListener(null);
        ruleBtnView = null;
    }
}
