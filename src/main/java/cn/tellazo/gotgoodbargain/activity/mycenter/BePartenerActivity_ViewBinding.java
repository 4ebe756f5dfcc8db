/*
 * Binds the cooperation form's views to BePartenerActivity's fields. It sends clicks on the submit
 * text, both tabs and the back icon to the activity's one clicked method, which tells them apart
 * by view id. The one-argument constructor searches from the window's decor view; the other
 * searches the given root and fails at once if an id is missing or has the wrong type. The four
 * clickable views are held here so that unbind can remove their listeners after nulling the
 * activity's fields. unbind works once only.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

public class BePartenerActivity_ViewBinding implements Unbinder {

    private BePartenerActivity target;
    /**
     * Each of these four holds a view that received a listener, so unbind can detach it; they are
     * separate from the activity fields because the back icon has no field at all.
     */
    private View rightTextView;
    private View supportTabView;
    private View spreadTabView;
    private View backView;

    @UiThread
    public BePartenerActivity_ViewBinding(BePartenerActivity target) {
        // Searching from the decor view covers the whole window, so setContentView must have run
        // before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BePartenerActivity_ViewBinding(final BePartenerActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
        View view;
        // A view that is both a field and a click source is looked up once and then cast, so the
        // same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.titleBarRightText, "field 'titleBarRightText' and method 'clicked'");
        target.titleBarRightText = Utils.castView(view, R.id.titleBarRightText, "field 'titleBarRightText'", TextView.class);
        rightTextView = view;
        // Every listener forwards the clicked view itself, which is what lets clicked switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.companyInput = Utils.findRequiredViewAsType(source, R.id.companyInput, "field 'companyInput'", EditText.class);
        target.contentInput = Utils.findRequiredViewAsType(source, R.id.contentInput, "field 'contentInput'", EditText.class);
        target.nameInput = Utils.findRequiredViewAsType(source, R.id.nameInput, "field 'nameInput'", EditText.class);
        target.telInput = Utils.findRequiredViewAsType(source, R.id.telInput, "field 'telInput'", EditText.class);
        target.positionInput = Utils.findRequiredViewAsType(source, R.id.positionInput, "field 'positionInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.supportTab, "field 'supportTab' and method 'clicked'");
        target.supportTab = Utils.castView(view, R.id.supportTab, "field 'supportTab'", LinearLayout.class);
        supportTabView = view;
        // Debouncing blocks a second click until the main thread re-enables it, so a quick double
        // tap on a tab or on submit is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spreadTab, "field 'spreadTab' and method 'clicked'");
        target.spreadTab = Utils.castView(view, R.id.spreadTab, "field 'spreadTab'", LinearLayout.class);
        spreadTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
        // Back icon is bound only through its listener, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clicked'");
        backView = view;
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
        // The local copy lets the fields be cleared after this.target is nulled, which marks the
        // binding as spent.
        BePartenerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.titleBarRightText = null;
        target.companyInput = null;
        target.contentInput = null;
        target.nameInput = null;
        target.telInput = null;
        target.positionInput = null;
        target.supportTab = null;
        target.spreadTab = null;
        target.email = null;

        // These listeners captured the activity; detaching them drops the views' references to it.
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        supportTabView.setOnClickListener(null);
        supportTabView = null;
        spreadTabView.setOnClickListener(null);
        spreadTabView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
