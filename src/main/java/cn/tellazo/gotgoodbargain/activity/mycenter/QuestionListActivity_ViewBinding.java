/*
 * Binds the views and click handlers of a QuestionListActivity to its layout, and undoes that
 * binding. The constructor looks up each required view by id and stores it on the activity's
 * fields. Three of the views (clear-key, back and search buttons) get debounced listeners that all
 * forward to target.click(v). The binding keeps its own references to those three views so that
 * unbind() can detach their listeners. unbind() can run once; it nulls the activity's fields and
 * then clears the listeners.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.BaseViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuestionListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind() uses it both to reach the activity and to detect a
     * second call.
     */
    private QuestionListActivity target;

    /**
     * Held only so unbind() can remove the listener set here; the activity has no field for the
     * back or search button.
     */
    private View clearKeyBtnView;
    private View searchBtnView;
    private View backView;

    @UiThread
    public QuestionListActivity_ViewBinding(QuestionListActivity target) {
        // With no explicit root, the whole window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionListActivity_ViewBinding(final QuestionListActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.titleBarLine, "field 'line'", TextView.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        // The clear-key button is both a bound field and a click source, so it is looked up once
        // and then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.clearKeyBtn, "field 'clearKeyBtn' and method 'click'");
        target.clearKeyBtn = Utils.castView(view, R.id.clearKeyBtn, "field 'clearKeyBtn'", ImageView.class);
        clearKeyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.tabsFrame = Utils.findRequiredViewAsType(source, R.id.tabsFrame, "field 'tabsFrame'", LinearLayout.class);
        target.searchResultFrame = Utils.findRequiredViewAsType(source, R.id.searchResultFrame, "field 'searchResultFrame'", RelativeLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
        // The back button is bound only for clicks; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchBtn, "method 'click'");
        searchBtnView = view;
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
        // Copies the field first because it is nulled before the activity's fields are cleared.
        QuestionListActivity target = this.target;
        if (target == null) {
            // A second unbind() fails here instead of dereferencing the already-nulled listener
            // views below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.line = null;
        target.input = null;
        target.clearKeyBtn = null;
        target.listView = null;
        target.emptyView = null;
        target.tabsFrame = null;
        target.searchResultFrame = null;
        target.magicIndicator = null;
        target.viewPager = null;

        // Removing each listener drops the anonymous class's hold on the activity, not just the
        // binding's view reference.
        clearKeyBtnView.setOnClickListener(null);
        clearKeyBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
    }
}
