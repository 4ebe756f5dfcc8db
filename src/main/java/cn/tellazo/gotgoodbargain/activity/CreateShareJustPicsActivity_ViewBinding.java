/*
 * Connects the share sheet to its activity. The goods picture is looked up and assigned to the
 * activity, and six action buttons each get a debounced listener that leads into one click method.
 * Each button is also stored here, because unbind clears the picture field and then removes every
 * listener. Binding must happen on the UI thread once the content view exists, and unbinding twice
 * throws.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds CreateShareJustPicsActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class CreateShareJustPicsActivity_ViewBinding implements Unbinder {
  private CreateShareJustPicsActivity target;

  private View viewQqBtn;
  private View viewQqZoneBtn;
  private View viewWechatBtn;
  private View viewWechatCircleBtn;
  private View viewSavePicBtn;
  private View viewCancelBtn;

  @UiThread
  public CreateShareJustPicsActivity_ViewBinding(CreateShareJustPicsActivity target) {
    // The one-argument form searches the whole window from its decor view, so every id below must
    // exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateShareJustPicsActivity_ViewBinding(final CreateShareJustPicsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming 'shareGoodsPic' if the id is missing or
    // the view is not an ImageView, so a layout mismatch fails at bind time and not on a later
    // click.
    target.shareGoodsPic = Utils.findRequiredViewAsType(source, R.id.shareGoodsPic, "field 'shareGoodsPic'", ImageView.class);
    // These buttons only need a listener, so they are fetched as plain views. The description
    // string is used just for the error message.
    view = Utils.findRequiredView(source, R.id.qqBtn, "method 'click'");
    viewQqBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button ends here with its own view as the argument. The activity's click method
        // must branch on that view to pick the share target, saving or cancelling.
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
    view = Utils.findRequiredView(source, R.id.savePicBtn, "method 'click'");
    viewSavePicBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'click'");
    viewCancelBtn = view;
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
    CreateShareJustPicsActivity target = this.target;
    // Fails fast on a repeated unbind instead of calling setOnClickListener on button fields that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareGoodsPic = null;

    // The anonymous listeners capture the activity, so each one is removed before its button
    // reference is dropped. A button that outlives the binding then no longer reaches the
    // activity.
    viewQqBtn.setOnClickListener(null);
    viewQqBtn = null;
    viewQqZoneBtn.setOnClickListener(null);
    viewQqZoneBtn = null;
    viewWechatBtn.setOnClickListener(null);
    viewWechatBtn = null;
    viewWechatCircleBtn.setOnClickListener(null);
    viewWechatCircleBtn = null;
    viewSavePicBtn.setOnClickListener(null);
    viewSavePicBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
  }
}
