/*
 * Wires a MyCenterFragment to its inflated layout. The constructor fills 15 widget fields on the
 * fragment and attaches a click listener to 24 further views, and every one of those listeners
 * forwards to the fragment's single click(View) method. The binding keeps its own reference to
 * each clickable view so that unbind can detach the listeners later. The constructor runs on the
 * UI thread, and unbind is valid exactly once; a second call throws.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.CircleImageView;
import com.stx.xhb.xbanner.XBanner;

public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is cleared by unbind, and a null value here is what marks the
   * binding as already released.
   */
  private MyCenterFragment target;

  /**
   * This field and the 23 like it below are used only so unbind can reach each clickable view
   * again, remove its listener and drop the reference.
   */
  private View settingView;

  private View messageBtnView;

  private View withdrawBtnView;

  private View myOrderBtnView;

  private View fansOrderBtnView;

  private View myFansBtnView;

  private View earnTableBtnView;

  private View willPayView;

  private View willTransferView;

  private View willCheckView;

  private View willCommendView;

  private View afterSaleView;

  private View invateFriendView;

  private View myCollectionView;

  private View questionView;

  private View guideView;

  private View findOrderView;

  private View bePartnerView;

  private View serviceView;

  private View copyBtnView;

  private View moreOrderFrameView;

  private View grownBtnView;

  private View sendBillView;

  private View myClassesView;

  /**
   * Each lookup searches inside source, so source must be the root of the fragment's inflated
   * layout. Any missing id stops the binding partway with an exception, leaving later fields
   * unset.
   */
  @UiThread
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for every click binding, and each view is copied into its own
    // field right after lookup.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class.
    // The quoted text only names the field in that error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", CircleImageView.class);
    target.userTypePic = Utils.findRequiredViewAsType(source, R.id.userTypePic, "field 'userTypePic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.invatecode = Utils.findRequiredViewAsType(source, R.id.invatecode, "field 'invatecode'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fansNum, "field 'fansNum'", TextView.class);
    target.grownNum = Utils.findRequiredViewAsType(source, R.id.grownNum, "field 'grownNum'", TextView.class);
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.myBalance, "field 'myBalance'", TextView.class);
    target.monthPredict = Utils.findRequiredViewAsType(source, R.id.monthPredict, "field 'monthPredict'", TextView.class);
    target.todayEarn = Utils.findRequiredViewAsType(source, R.id.todayEarn, "field 'todayEarn'", TextView.class);
    target.lastMonthPredict = Utils.findRequiredViewAsType(source, R.id.lastMonthPredict, "field 'lastMonthPredict'", TextView.class);
    target.lastMonthBalance = Utils.findRequiredViewAsType(source, R.id.lastMonthBalance, "field 'lastMonthBalance'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The layout id is xbanner in lower case while the field is xBanner, so renaming either side
    // means updating this line.
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xBanner'", XBanner.class);
    // Click-only views are looked up without a type check because only setOnClickListener is
    // needed on them.
    view = Utils.findRequiredView(source, R.id.setting, "method 'click'");
    settingView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a burst of
    // taps on any bound view results in one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through unchanged. The fragment's click method has only this
        // argument to tell the 24 sources apart, so every new clickable id needs a matching case
        // there.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageBtn, "method 'click'");
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawBtn, "method 'click'");
    withdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myOrderBtn, "method 'click'");
    myOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansOrderBtn, "method 'click'");
    fansOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myFansBtn, "method 'click'");
    myFansBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.earnTableBtn, "method 'click'");
    earnTableBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.willPay, "method 'click'");
    willPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.willTransfer, "method 'click'");
    willTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The four order-status entries (willPay, willTransfer, willCheck, willCommend) and afterSale
    // are bound the same way as the buttons above and share the same handler.
    view = Utils.findRequiredView(source, R.id.willCheck, "method 'click'");
    willCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.willCommend, "method 'click'");
    willCommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.afterSale, "method 'click'");
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invateFriend, "method 'click'");
    invateFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCollection, "method 'click'");
    myCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.question, "method 'click'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide, "method 'click'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.findOrder, "method 'click'");
    findOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bePartner, "method 'click'");
    bePartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "method 'click'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // copyBtn goes to the same click method as the navigation entries; any copy behaviour lives in
    // the fragment, not here.
    view = Utils.findRequiredView(source, R.id.copyBtn, "method 'click'");
    copyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // moreOrderFrame is a container rather than a button, but it is bound the same way, so taps
    // anywhere inside it that child views do not consume reach click.
    view = Utils.findRequiredView(source, R.id.moreOrderFrame, "method 'click'");
    moreOrderFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.grownBtn, "method 'click'");
    grownBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBill, "method 'click'");
    sendBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // myClasses is the last clickable binding; unbind clears the views in this same order, ending
    // with it.
    view = Utils.findRequiredView(source, R.id.myClasses, "method 'click'");
    myClassesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Releases every reference taken in the constructor so the fragment's views can be collected
   * after the fragment's view is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCenterFragment target = this.target;
    // A second unbind, or one after a failed constructor, finds target null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field work, so a failure partway through still marks the
    // binding as released.
    this.target = null;

    // Widget fields on the fragment are nulled here; any fragment code that runs after unbind sees
    // null for all 15 of them.
    target.swipeRefreshLayout = null;
    target.pic = null;
    target.userTypePic = null;
    target.name = null;
    target.level = null;
    target.invatecode = null;
    target.fansNum = null;
    target.grownNum = null;
    target.myBalance = null;
    target.monthPredict = null;
    target.todayEarn = null;
    target.lastMonthPredict = null;
    target.lastMonthBalance = null;
    target.title = null;
    target.xBanner = null;

    // Each listener captures the fragment, so removing it breaks the link from the view back to
    // the fragment before the binding's own reference is dropped.
    settingView.setOnClickListener(null);
    settingView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
    myOrderBtnView.setOnClickListener(null);
    myOrderBtnView = null;
    fansOrderBtnView.setOnClickListener(null);
    fansOrderBtnView = null;
    myFansBtnView.setOnClickListener(null);
    myFansBtnView = null;
    earnTableBtnView.setOnClickListener(null);
    earnTableBtnView = null;
    willPayView.setOnClickListener(null);
    willPayView = null;
    willTransferView.setOnClickListener(null);
    willTransferView = null;
    willCheckView.setOnClickListener(null);
    willCheckView = null;
    willCommendView.setOnClickListener(null);
    willCommendView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
    invateFriendView.setOnClickListener(null);
    invateFriendView = null;
    myCollectionView.setOnClickListener(null);
    myCollectionView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    findOrderView.setOnClickListener(null);
    findOrderView = null;
    bePartnerView.setOnClickListener(null);
    bePartnerView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    copyBtnView.setOnClickListener(null);
    copyBtnView = null;
    moreOrderFrameView.setOnClickListener(null);
    moreOrderFrameView = null;
    grownBtnView.setOnClickListener(null);
    grownBtnView = null;
    sendBillView.setOnClickListener(null);
    sendBillView = null;
    // Only views that received a listener in the constructor are cleared here; the 15 widget
    // fields had no listener and were only nulled on the fragment.
    myClassesView.setOnClickListener(null);
    myClassesView = null;
  }
}
