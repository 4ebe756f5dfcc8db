/*
 * Binds the collection screen's pager, tab indicator, edit controls and bottom bar to their layout
 * ids, and wires four ids to the activity's click(View). Three of the clicked views, editBtn,
 * selectAllFrame and willDeleteNum, are also stored in activity fields. Each of those is found
 * once, cast to its field type and then given its listener. The binding keeps every clicked view
 * so that unbind can clear the listeners after it nulls the nine activity fields.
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

/**
 * Binds MyCollectionActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * Clicked views kept for unbind; three of them are also activity fields, but those fields are
   * nulled separately.
   */
  private View viewEditBtn;
  private View viewSelectAllFrame;
  private View viewWillDeleteNum;
  private View viewIvBack;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // A view that is both a field and a click target is looked up once with findRequiredView.
    // castView then checks its type, and a wrong type throws IllegalStateException naming the
    // field.
    view = Utils.findRequiredView(source, R.id.editBtn, "field 'editBtn' and method 'click'");
    target.editBtn = Utils.castView(view, R.id.editBtn, "field 'editBtn'", TextView.class);
    viewEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // selectAll gets no listener here; only selectAllFrame is a click target.
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.selectAll, "field 'selectAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectAllFrame, "field 'selectAllFrame' and method 'click'");
    target.selectAllFrame = Utils.castView(view, R.id.selectAllFrame, "field 'selectAllFrame'", LinearLayout.class);
    viewSelectAllFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.willDeleteNum, "field 'willDeleteNum' and method 'click'");
    target.willDeleteNum = Utils.castView(view, R.id.willDeleteNum, "field 'willDeleteNum'", TextView.class);
    viewWillDeleteNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.bottomFrame = Utils.findRequiredViewAsType(source, R.id.bottomFrame, "field 'bottomFrame'", LinearLayout.class);
    target.selectedNum = Utils.findRequiredViewAsType(source, R.id.selectedNum, "field 'selectedNum'", TextView.class);
    // The back id is only a click target, so no cast or activity field is needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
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
    MyCollectionActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the views
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.editBtn = null;
    target.selectAll = null;
    target.selectAllFrame = null;
    target.willDeleteNum = null;
    target.bottomFrame = null;
    target.selectedNum = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // have just been nulled.
    viewEditBtn.setOnClickListener(null);
    viewEditBtn = null;
    viewSelectAllFrame.setOnClickListener(null);
    viewSelectAllFrame = null;
    viewWillDeleteNum.setOnClickListener(null);
    viewWillDeleteNum = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
