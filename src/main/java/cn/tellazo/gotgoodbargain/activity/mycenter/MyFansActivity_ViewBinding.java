/*
 * Binds the fans screen's profile and number views by layout id, and attaches one debounced click
 * listener to each of ten ids, all forwarding to the activity's click(View). The eleven bound
 * fields are userImg, a CircleImageView, plus ten TextViews: name, phone, titleBarText, ivCode and
 * the six fields ending in Num or Nun. The binding holds the ten clicked views itself so unbind
 * can strip their listeners. unbind nulls every field it set and refuses a second call.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.CircleImageView;

/**
 * Binds MyFansActivity's views to their layout ids and its handlers to their clicks; unbind clears
 * them again.
 */
public class MyFansActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are gone.
   */
  private MyFansActivity target;

  /**
   * One reference per clicked id, in the order the constructor attaches listeners and unbind
   * removes them; the activity has no field for any of them.
   */
  private View viewIvBack;
  private View viewRedPackageBtn;
  private View viewOrderBtn;
  private View viewAllBtn;
  private View viewDirectBtn;
  private View viewOparatorBtn;
  private View viewRecommendBtn;
  private View viewTodayBtn;
  private View viewYesterdayBtn;
  private View viewGuideBtn;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    // Roots the lookup at the decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the quoted field name in its
    // message, if the id is missing or the view is of another class. Binding stops at the first
    // failure, with the earlier fields already assigned.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'titleBarText'", TextView.class);
    target.allNum = Utils.findRequiredViewAsType(source, R.id.allNum, "field 'allNum'", TextView.class);
    target.directNum = Utils.findRequiredViewAsType(source, R.id.directNum, "field 'directNum'", TextView.class);
    // oparetorNun is bound to the id of the same spelling; R.id.oparatorBtn below is a separate
    // id.
    target.oparetorNun = Utils.findRequiredViewAsType(source, R.id.oparetorNun, "field 'oparetorNun'", TextView.class);
    target.recommendNum = Utils.findRequiredViewAsType(source, R.id.recommendNum, "field 'recommendNum'", TextView.class);
    target.todayNum = Utils.findRequiredViewAsType(source, R.id.todayNum, "field 'todayNum'", TextView.class);
    target.yesterdayNum = Utils.findRequiredViewAsType(source, R.id.yesterdayNum, "field 'yesterdayNum'", TextView.class);
    // ivCode is bound as a TextView, so the view at this id must be a TextView or a subclass.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // All these listeners share DebouncingOnClickListener's one static gate, so a tap on any
    // button blocks a tap on another until the main thread reopens it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redPackageBtn, "method 'click'");
    viewRedPackageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderBtn, "method 'click'");
    viewOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allBtn, "method 'click'");
    viewAllBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.directBtn, "method 'click'");
    viewDirectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oparatorBtn, "method 'click'");
    viewOparatorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendBtn, "method 'click'");
    viewRecommendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.todayBtn, "method 'click'");
    viewTodayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yesterdayBtn, "method 'click'");
    viewYesterdayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The last of the ten click targets. A new target needs its own field, a listener in this
    // constructor and a matching release in unbind.
    view = Utils.findRequiredView(source, R.id.guideBtn, "method 'click'");
    viewGuideBtn = view;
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
    MyFansActivity target = this.target;
    // Throwing here keeps a repeated unbind from reaching the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.name = null;
    target.phone = null;
    target.titleBarText = null;
    target.allNum = null;
    target.directNum = null;
    target.oparetorNun = null;
    target.recommendNum = null;
    target.todayNum = null;
    target.yesterdayNum = null;
    target.ivCode = null;

    // Removing each listener drops the reference its anonymous class holds to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRedPackageBtn.setOnClickListener(null);
    viewRedPackageBtn = null;
    viewOrderBtn.setOnClickListener(null);
    viewOrderBtn = null;
    viewAllBtn.setOnClickListener(null);
    viewAllBtn = null;
    viewDirectBtn.setOnClickListener(null);
    viewDirectBtn = null;
    viewOparatorBtn.setOnClickListener(null);
    viewOparatorBtn = null;
    viewRecommendBtn.setOnClickListener(null);
    viewRecommendBtn = null;
    viewTodayBtn.setOnClickListener(null);
    viewTodayBtn = null;
    viewYesterdayBtn.setOnClickListener(null);
    viewYesterdayBtn = null;
    viewGuideBtn.setOnClickListener(null);
    viewGuideBtn = null;
  }
}
