/*
 * Binds AddressEditActivity's detail, receiver and phone inputs, title text, address text and
 * set-default button to its fields, and sends taps on the set-default, back, address-select and
 * save views to its click method. The set-default view is looked up once and used both as an
 * ImageView field and as a click target. The other three clicked views have no activity field and
 * are held only here. unbind nulls the six fields, removes the four listeners and rejects a second
 * call.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds AddressEditActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class AddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; used as the already-cleared check.
   */
  private AddressEditActivity target;

  /**
   * Kept so unbind can reach each clicked view after it has nulled the activity's fields.
   */
  private View viewSetDefaultBtn;
  private View viewIvBack;
  private View viewAddressSelectBtn;
  private View viewSaveBtn;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // The decor view is the search root, so every id must be in the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type stops binding with an
    // error naming the field.
    target.addressDetailInput = Utils.findRequiredViewAsType(source, R.id.addressDetailInput, "field 'addressDetailInput'", EditText.class);
    target.tv_titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'tv_titleBarText'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.receiverInput = Utils.findRequiredViewAsType(source, R.id.receiverInput, "field 'receiverInput'", EditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phoneInput, "field 'phoneInput'", EditText.class);
    // One lookup serves both the field and the click; castView requires the view to be an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.setDefaultBtn, "field 'setDefaultBtn' and method 'click'");
    target.setDefaultBtn = Utils.castView(view, R.id.setDefaultBtn, "field 'setDefaultBtn'", ImageView.class);
    viewSetDefaultBtn = view;
    // Debounced, so a second quick tap arriving before the main thread has finished with the first
    // does not reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back, address-select and save views are click targets only; the activity keeps no
    // reference to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressSelectBtn, "method 'click'");
    viewAddressSelectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'click'");
    viewSaveBtn = view;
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
    AddressEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a second unbind fails at the guard.
    this.target = null;

    // Nulling the fields lets the views be released with the layout; the activity no longer points
    // at them.
    target.addressDetailInput = null;
    target.tv_titleBarText = null;
    target.address = null;
    target.receiverInput = null;
    target.phoneInput = null;
    target.setDefaultBtn = null;

    // Detaching each listener frees the view from the anonymous class that captures the activity.
    viewSetDefaultBtn.setOnClickListener(null);
    viewSetDefaultBtn = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewAddressSelectBtn.setOnClickListener(null);
    viewAddressSelectBtn = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
