/*
 * Wires the views of a BalanceRecordListActivity's layout into its fields and sends clicks on the
 * close and back buttons to its click method. unbind undoes all of this. The one-argument
 * constructor searches from the window's decor view. The two-argument one finds each view by id
 * and fails if an id is missing or has the wrong type. The clickable views are also kept here, so
 * unbind can detach their listeners after clearing the target's fields. unbind works once; a
 * second call throws.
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

import com.norvelix.android.base.view.BaseViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BalanceRecordListActivity_ViewBinding implements Unbinder {

    private BalanceRecordListActivity target;
    /**
     * Kept only so unbind can remove this view's click listener later.
     */
    private View closeBtnView;
    private View backBtnView;

    @UiThread
    public BalanceRecordListActivity_ViewBinding(BalanceRecordListActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout is reachable from it; this needs setContentView to have run already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceRecordListActivity_ViewBinding(final BalanceRecordListActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
        target.titleBarLine = Utils.findRequiredViewAsType(source, R.id.titleBarLine, "field 'titleBarLine'", TextView.class);
        View view;
        // Fetched as a plain View first because the same instance serves both the field and the
        // click listener; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'click'");
        target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", LinearLayout.class);
        closeBtnView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.titleBarRightPic = Utils.findRequiredViewAsType(source, R.id.titleBarRightPic, "field 'titleBarRightPic'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
        // The back icon has no field in the activity, so it is bound only through its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        backBtnView = view;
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
        BalanceRecordListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a second unbind hits the exception above.
        this.target = null;

        target.title = null;
        target.titleBarLine = null;
        target.closeBtn = null;
        target.titleBarRightPic = null;
        target.magicIndicator = null;
        target.viewPager = null;

        // Removing the listener drops the anonymous class's reference to the activity, which the
        // view would otherwise keep.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
