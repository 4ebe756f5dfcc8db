/*
 * Wires MyCheckEverydayRecordActivity's view fields and click handling to a layout root. The
 * constructor looks up each required view by id and stores nine of them straight into the
 * activity's fields. It also attaches a DebouncingOnClickListener to six buttons, all forwarding
 * to target.click, and keeps those six views in its own fields. unbind reverses that work: it
 * clears the activity fields, detaches each listener and drops the button references, and can run
 * only once per binding.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;

public class MyCheckEverydayRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private MyCheckEverydayRecordActivity target;

  /**
   * Button views are kept here only so unbind can remove their listeners; the activity has no
   * field for them.
   */
  private View viewIvBack;

  private View viewSavePicBtn;

  private View viewWechatBtn;

  private View viewWechatCircleBtn;

  private View viewQqBtn;

  private View viewQqZoneBtn;

  @UiThread
  public MyCheckEverydayRecordActivity_ViewBinding(MyCheckEverydayRecordActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCheckEverydayRecordActivity_ViewBinding(final MyCheckEverydayRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws rather than returning null when the id is absent or the view
    // is not of the given class; the quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'titleTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoLoadMoreRecyclerView.class);
    target.shareFrame = Utils.findRequiredViewAsType(source, R.id.shareFrame, "field 'shareFrame'", ScrollView.class);
    target.sharePicFrame = Utils.findRequiredViewAsType(source, R.id.sharePicFrame, "field 'sharePicFrame'", RoundLayout.class);
    target.money1 = Utils.findRequiredViewAsType(source, R.id.money1, "field 'money1'", TextView.class);
    target.money2 = Utils.findRequiredViewAsType(source, R.id.money2, "field 'money2'", TextView.class);
    target.money3 = Utils.findRequiredViewAsType(source, R.id.money3, "field 'money3'", TextView.class);
    target.shareUserCheckTimes = Utils.findRequiredViewAsType(source, R.id.shareUserCheckTimes, "field 'shareUserCheckTimes'", TextView.class);
    target.shareEarnMoney = Utils.findRequiredViewAsType(source, R.id.shareEarnMoney, "field 'shareEarnMoney'", TextView.class);
    // All six click targets share one activity method, so click has to switch on the view id to
    // tell the buttons apart.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // The debouncing wrapper suppresses rapid repeat clicks, so a quick double tap reaches
    // target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.savePicBtn, "method 'click'");
    viewSavePicBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatBtn, "method 'click'");
    viewWechatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatCircleBtn, "method 'click'");
    viewWechatCircleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqBtn, "method 'click'");
    viewQqBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqZoneBtn, "method 'click'");
    viewQqZoneBtn = view;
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
    MyCheckEverydayRecordActivity target = this.target;
    // Because target is cleared first, a repeated unbind throws here instead of touching the views
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields lets the views be released, and any later use of them fails at
    // once with a NullPointerException.
    target.titleTv = null;
    target.listView = null;
    target.shareFrame = null;
    target.sharePicFrame = null;
    target.money1 = null;
    target.money2 = null;
    target.money3 = null;
    target.shareUserCheckTimes = null;
    target.shareEarnMoney = null;

    // Removing the listener breaks the reference from each button back to the activity through the
    // anonymous listener.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSavePicBtn.setOnClickListener(null);
    viewSavePicBtn = null;
    viewWechatBtn.setOnClickListener(null);
    viewWechatBtn = null;
    viewWechatCircleBtn.setOnClickListener(null);
    viewWechatCircleBtn = null;
    viewQqBtn.setOnClickListener(null);
    viewQqBtn = null;
    viewQqZoneBtn.setOnClickListener(null);
    viewQqZoneBtn = null;
  }
}
