/*
 * Wires the settings screen's views to a SettingActivity instance. The constructor looks up each
 * required view by id under the given root and stores the typed ones in the activity's fields. It
 * also attaches a debounced click listener to eleven views, and all eleven call the single
 * target.click(View) handler. Each clickable view is also kept in a field here so unbind() can
 * detach its listener later. unbind() may run only once, after construction; it nulls the
 * activity's view fields and these references so nothing stays reachable through this object.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private SettingActivity target;

  /**
   * Views that carry a click listener, kept only so unbind() can remove it; messageToggle is the
   * one that is also exposed to the activity as an ImageView field.
   */
  private View viewMessageToggle;

  private View viewBack;

  private View viewFeedback;

  private View viewDeleteCache;

  private View viewSafetySetting;

  private View viewLogout;

  private View viewNickname;

  private View viewWechat;

  private View viewHeadPicFrame;

  private View viewAddress;

  private View viewVersionFrame;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * window content.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup raises an error quoting its string argument if the id is absent from
   * source or the view has another type, so a layout that drops one of these ids fails here rather
   * than later on a null field.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.topGap = Utils.findRequiredViewAsType(source, R.id.topGap, "field 'topGap'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.titleBarLine, "field 'line'", TextView.class);
    target.headPic = Utils.findRequiredViewAsType(source, R.id.headPic, "field 'headPic'", CircleImageView.class);
    // messageToggle is both a field and a click target, so the view is found once, cast to
    // ImageView for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.messageToggle, "field 'messageToggle' and method 'click'");
    target.messageToggle = Utils.castView(view, R.id.messageToggle, "field 'messageToggle'", ImageView.class);
    viewMessageToggle = view;
    // The debounced listener drops a repeat click that arrives before the main thread has handled
    // the previous one; every listener forwards to the same click method, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nicknameTxt = Utils.findRequiredViewAsType(source, R.id.nicknameTxt, "field 'nicknameTxt'", TextView.class);
    target.wechatBinded = Utils.findRequiredViewAsType(source, R.id.wechatBinded, "field 'wechatBinded'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    // The remaining views are click-only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'click'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteCache, "method 'click'");
    viewDeleteCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saftySetting, "method 'click'");
    viewSafetySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'click'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname, "method 'click'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'click'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headPicFrame, "method 'click'");
    viewHeadPicFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'click'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionFrame, "method 'click'");
    viewVersionFrame = view;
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
    SettingActivity target = this.target;
    // Reading target into a local first lets this guard reject a repeated call before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the layout's views.
    target.title = null;
    target.topGap = null;
    target.line = null;
    target.headPic = null;
    target.messageToggle = null;
    target.nicknameTxt = null;
    target.wechatBinded = null;
    target.versionName = null;

    // Removing each listener releases the anonymous listener's reference to the activity, which
    // the view would otherwise keep after unbinding.
    viewMessageToggle.setOnClickListener(null);
    viewMessageToggle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewDeleteCache.setOnClickListener(null);
    viewDeleteCache = null;
    viewSafetySetting.setOnClickListener(null);
    viewSafetySetting = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewHeadPicFrame.setOnClickListener(null);
    viewHeadPicFrame = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewVersionFrame.setOnClickListener(null);
    viewVersionFrame = null;
  }
}
