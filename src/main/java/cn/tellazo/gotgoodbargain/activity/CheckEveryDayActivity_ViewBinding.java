/*
 * Wires CheckEveryDayActivity to its layout: the constructor finds each required view by id,
 * stores it in the matching activity field, and hooks seventeen clickable views to the activity's
 * single click method; unbind nulls the same forty-four fields and removes those seventeen
 * listeners. Every id must exist in the activity's layout with the type given here, or the
 * constructor throws. The constructor must run after the content view is set, and unbind may run
 * only once.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.RoundLayout;

/**
 * Binds CheckEveryDayActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class CheckEveryDayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it first; a null here marks the bindings as already cleared.
   */
  private CheckEveryDayActivity target;

  /**
   * One field per clickable view, seventeen in all; the first ten also have activity fields, while
   * back, wechatBtn, wechatCircleBtn, qqZoneBtn, qqBtn, savePicBtn and seeMoreBtn have only a
   * handler, and all are kept so unbind can clear every listener.
   */
  private View viewJoinBtn;
  private View viewPaySubmit;
  private View viewPayCancelBtn;
  private View viewPayOneFrame;
  private View viewPayTwoFrame;
  private View viewPayThreeFrame;
  private View viewPayFourFrame;
  private View viewPayMethodBalanceFrame;
  private View viewPayMethodZFBFrame;
  private View viewPayMethodWXFrame;
  private View viewIvBack;
  private View viewWechatBtn;
  private View viewWechatCircleBtn;
  private View viewQqZoneBtn;
  private View viewQqBtn;
  private View viewSavePicBtn;
  private View viewSeeMoreBtn;

  @UiThread
  public CheckEveryDayActivity_ViewBinding(CheckEveryDayActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckEveryDayActivity_ViewBinding(final CheckEveryDayActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: it holds the raw View, so the listener, the view* field
    // and the cast activity field all refer to the same object.
    View view;
    // titleTv uses tv_titleBarText, the same title-bar id the other two bindings use for their
    // titles.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'titleTv'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.peopleNum, "field 'peopleNum'", TextView.class);
    // For a view that is both a field and a click target, one findRequiredView lookup serves both;
    // castView then checks its type, so a wrong type in the layout throws here rather than later
    // in the activity.
    view = Utils.findRequiredView(source, R.id.joinBtn, "field 'joinBtn' and method 'click'");
    target.joinBtn = Utils.castView(view, R.id.joinBtn, "field 'joinBtn'", TextView.class);
    viewJoinBtn = view;
    // All seventeen listeners call the same click(View) on the activity, so it must tell the views
    // apart by the one passed in; the debouncing listener drops a click that arrives before clicks
    // are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Display-only fields are looked up without a listener; findRequiredViewAsType throws if the
    // id is absent or the view has another type, naming the field in its message.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activityTime, "field 'activityTime'", TextView.class);
    // headPicLeft, headPic1 and headPicRight must be CircleImageView in the layout; a plain
    // ImageView there makes this cast fail.
    target.headPicLeft = Utils.findRequiredViewAsType(source, R.id.headPicLeft, "field 'headPicLeft'", CircleImageView.class);
    target.nameLeft = Utils.findRequiredViewAsType(source, R.id.nameLeft, "field 'nameLeft'", TextView.class);
    target.valueLeft = Utils.findRequiredViewAsType(source, R.id.valueLeft, "field 'valueLeft'", TextView.class);
    target.headPic1 = Utils.findRequiredViewAsType(source, R.id.headPic1, "field 'headPic1'", CircleImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.headPicRight = Utils.findRequiredViewAsType(source, R.id.headPicRight, "field 'headPicRight'", CircleImageView.class);
    target.nameRight = Utils.findRequiredViewAsType(source, R.id.nameRight, "field 'nameRight'", TextView.class);
    target.valueRight = Utils.findRequiredViewAsType(source, R.id.valueRight, "field 'valueRight'", TextView.class);
    target.money1 = Utils.findRequiredViewAsType(source, R.id.money1, "field 'money1'", TextView.class);
    target.money2 = Utils.findRequiredViewAsType(source, R.id.money2, "field 'money2'", TextView.class);
    target.money3 = Utils.findRequiredViewAsType(source, R.id.money3, "field 'money3'", TextView.class);
    target.money4 = Utils.findRequiredViewAsType(source, R.id.money4, "field 'money4'", TextView.class);
    target.tip3 = Utils.findRequiredViewAsType(source, R.id.tip3, "field 'tip3'", TextView.class);
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.balanceMoney, "field 'balanceMoney'", TextView.class);
    target.lable1 = Utils.findRequiredViewAsType(source, R.id.lable1, "field 'lable1'", TextView.class);
    target.lable2 = Utils.findRequiredViewAsType(source, R.id.lable2, "field 'lable2'", TextView.class);
    target.lable3 = Utils.findRequiredViewAsType(source, R.id.lable3, "field 'lable3'", TextView.class);
    target.lable4 = Utils.findRequiredViewAsType(source, R.id.lable4, "field 'lable4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paySubmit, "field 'paySubmit' and method 'click'");
    target.paySubmit = Utils.castView(view, R.id.paySubmit, "field 'paySubmit'", TextView.class);
    viewPaySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // payFrame is bound as a RelativeLayout with no listener; only the views that have their own
    // ids and listeners take clicks.
    target.payFrame = Utils.findRequiredViewAsType(source, R.id.payFrame, "field 'payFrame'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.payCancelBtn, "field 'payCancelBtn' and method 'click'");
    target.payCancelBtn = Utils.castView(view, R.id.payCancelBtn, "field 'payCancelBtn'", TextView.class);
    viewPayCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // payOneFrame to payFourFrame must be LinearLayout and the three payMethod frames
    // RelativeLayout in the layout, or castView throws; their clicks also go to the shared click
    // method.
    view = Utils.findRequiredView(source, R.id.payOneFrame, "field 'payOneFrame' and method 'click'");
    target.payOneFrame = Utils.castView(view, R.id.payOneFrame, "field 'payOneFrame'", LinearLayout.class);
    viewPayOneFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payTwoFrame, "field 'payTwoFrame' and method 'click'");
    target.payTwoFrame = Utils.castView(view, R.id.payTwoFrame, "field 'payTwoFrame'", LinearLayout.class);
    viewPayTwoFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payThreeFrame, "field 'payThreeFrame' and method 'click'");
    target.payThreeFrame = Utils.castView(view, R.id.payThreeFrame, "field 'payThreeFrame'", LinearLayout.class);
    viewPayThreeFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payFourFrame, "field 'payFourFrame' and method 'click'");
    target.payFourFrame = Utils.castView(view, R.id.payFourFrame, "field 'payFourFrame'", LinearLayout.class);
    viewPayFourFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payMethodBalanceFrame, "field 'payMethodBalanceFrame' and method 'click'");
    target.payMethodBalanceFrame = Utils.castView(view, R.id.payMethodBalanceFrame, "field 'payMethodBalanceFrame'", RelativeLayout.class);
    viewPayMethodBalanceFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payMethodZFBFrame, "field 'payMethodZFBFrame' and method 'click'");
    target.payMethodZFBFrame = Utils.castView(view, R.id.payMethodZFBFrame, "field 'payMethodZFBFrame'", RelativeLayout.class);
    viewPayMethodZFBFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payMethodWXFrame, "field 'payMethodWXFrame' and method 'click'");
    target.payMethodWXFrame = Utils.castView(view, R.id.payMethodWXFrame, "field 'payMethodWXFrame'", RelativeLayout.class);
    viewPayMethodWXFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // shareFrame must be a ScrollView and sharePicFrame a RoundLayout; neither gets a listener.
    target.shareFrame = Utils.findRequiredViewAsType(source, R.id.shareFrame, "field 'shareFrame'", ScrollView.class);
    target.shareMoney = Utils.findRequiredViewAsType(source, R.id.shareMoney, "field 'shareMoney'", TextView.class);
    target.sharePeopleNum = Utils.findRequiredViewAsType(source, R.id.sharePeopleNum, "field 'sharePeopleNum'", TextView.class);
    target.shareEarnMoney = Utils.findRequiredViewAsType(source, R.id.shareEarnMoney, "field 'shareEarnMoney'", TextView.class);
    target.shareUserCheckTimes = Utils.findRequiredViewAsType(source, R.id.shareUserCheckTimes, "field 'shareUserCheckTimes'", TextView.class);
    target.sharePicFrame = Utils.findRequiredViewAsType(source, R.id.sharePicFrame, "field 'sharePicFrame'", RoundLayout.class);
    // From here on the clickable views have no activity field, so findRequiredView alone is used
    // and only the view* field keeps each one.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // wechatBtn, wechatCircleBtn, qqZoneBtn and qqBtn are four separate lookups with identical
    // listeners; click must read the passed view to know which one fired.
    view = Utils.findRequiredView(source, R.id.wechatBtn, "method 'click'");
    viewWechatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatCircleBtn, "method 'click'");
    viewWechatCircleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqZoneBtn, "method 'click'");
    viewQqZoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqBtn, "method 'click'");
    viewQqBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.savePicBtn, "method 'click'");
    viewSavePicBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // seeMoreBtn is the last binding; a new clickable view needs its own view* field here and a
    // matching clear in unbind, or its listener outlives the bindings.
    view = Utils.findRequiredView(source, R.id.seeMoreBtn, "method 'click'");
    viewSeeMoreBtn = view;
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
    CheckEveryDayActivity target = this.target;
    // A second call throws here because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; this set must match the
    // fields assigned in the constructor.
    target.titleTv = null;
    target.money = null;
    target.peopleNum = null;
    target.joinBtn = null;
    target.num = null;
    target.earnMoney = null;
    target.tip = null;
    target.tip2 = null;
    target.activityTime = null;
    target.headPicLeft = null;
    target.nameLeft = null;
    target.valueLeft = null;
    target.headPic1 = null;
    target.name1 = null;
    target.value1 = null;
    target.headPicRight = null;
    target.nameRight = null;
    target.valueRight = null;
    target.money1 = null;
    target.money2 = null;
    target.money3 = null;
    target.money4 = null;
    target.tip3 = null;
    target.balanceMoney = null;
    target.lable1 = null;
    target.lable2 = null;
    target.lable3 = null;
    target.lable4 = null;
    target.paySubmit = null;
    target.payFrame = null;
    target.payCancelBtn = null;
    target.payOneFrame = null;
    target.payTwoFrame = null;
    target.payThreeFrame = null;
    target.payFourFrame = null;
    target.payMethodBalanceFrame = null;
    target.payMethodZFBFrame = null;
    target.payMethodWXFrame = null;
    target.shareFrame = null;
    target.shareMoney = null;
    target.sharePeopleNum = null;
    target.shareEarnMoney = null;
    target.shareUserCheckTimes = null;
    target.sharePicFrame = null;

    // Removing each listener drops the anonymous listener that captured the activity, so the views
    // no longer keep it reachable; each view* field is then nulled. These calls need a constructor
    // that completed, since only then are all view* fields non-null.
    viewJoinBtn.setOnClickListener(null);
    viewJoinBtn = null;
    viewPaySubmit.setOnClickListener(null);
    viewPaySubmit = null;
    viewPayCancelBtn.setOnClickListener(null);
    viewPayCancelBtn = null;
    viewPayOneFrame.setOnClickListener(null);
    viewPayOneFrame = null;
    viewPayTwoFrame.setOnClickListener(null);
    viewPayTwoFrame = null;
    viewPayThreeFrame.setOnClickListener(null);
    viewPayThreeFrame = null;
    viewPayFourFrame.setOnClickListener(null);
    viewPayFourFrame = null;
    viewPayMethodBalanceFrame.setOnClickListener(null);
    viewPayMethodBalanceFrame = null;
    viewPayMethodZFBFrame.setOnClickListener(null);
    viewPayMethodZFBFrame = null;
    viewPayMethodWXFrame.setOnClickListener(null);
    viewPayMethodWXFrame = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewWechatBtn.setOnClickListener(null);
    viewWechatBtn = null;
    viewWechatCircleBtn.setOnClickListener(null);
    viewWechatCircleBtn = null;
    viewQqZoneBtn.setOnClickListener(null);
    viewQqZoneBtn = null;
    viewQqBtn.setOnClickListener(null);
    viewQqBtn = null;
    viewSavePicBtn.setOnClickListener(null);
    viewSavePicBtn = null;
    // seeMoreBtn is cleared last, like its binding; the order of these clears has no effect, only
    // that every view* field is covered.
    viewSeeMoreBtn.setOnClickListener(null);
    viewSeeMoreBtn = null;
  }
}
