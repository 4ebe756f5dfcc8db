/*
 * Binds AppraiseActivity's title, goods picture, five stars, text input, photo grid and photo
 * count text to its fields, and sends taps on the stars, back and submit views to its click
 * method. AppraiseActivity.onCreate creates it through ButterKnife.bind(this) right after
 * setContentView, so every required id is already in the window. The stars are both fields and
 * click targets: click sets the grade and showGrade reads the same fields to fill them. unbind
 * nulls the ten fields, detaches the seven listeners and can run only once.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds AppraiseActivity's views to their layout ids and its handlers to their clicks; unbind
 * clears them again.
 */
public class AppraiseActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the unbind guard relies on it.
   */
  private AppraiseActivity target;

  /**
   * The binding keeps every clicked view itself, because unbind nulls the star fields before
   * detaching listeners and the back and submit views have no field.
   */
  private View viewIvBack;
  private View viewStar1;
  private View viewStar2;
  private View viewStar3;
  private View viewStar4;
  private View viewStar5;
  private View viewSubmit;

  @UiThread
  public AppraiseActivity_ViewBinding(AppraiseActivity target) {
    // The window's decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppraiseActivity_ViewBinding(final AppraiseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type stops binding with an error naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    // One lookup per star feeds both the ImageView field and the listener.
    view = Utils.findRequiredView(source, R.id.star1, "field 'star1' and method 'click'");
    target.star1 = Utils.castView(view, R.id.star1, "field 'star1'", ImageView.class);
    viewStar1 = view;
    // Example: tapping star3 calls click, which sets grade to 3; showGrade then selects star1 to
    // star3 and clears star4 and star5.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debouncing ignores a second tap that lands before the main thread has handled the first,
        // so a fast double tap does not run click twice.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star2, "field 'star2' and method 'click'");
    target.star2 = Utils.castView(view, R.id.star2, "field 'star2'", ImageView.class);
    viewStar2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star3, "field 'star3' and method 'click'");
    target.star3 = Utils.castView(view, R.id.star3, "field 'star3'", ImageView.class);
    viewStar3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star4, "field 'star4' and method 'click'");
    target.star4 = Utils.castView(view, R.id.star4, "field 'star4'", ImageView.class);
    viewStar4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The star5 listener sets grade back to 5, the value the activity starts with.
    view = Utils.findRequiredView(source, R.id.star5, "field 'star5' and method 'click'");
    target.star5 = Utils.castView(view, R.id.star5, "field 'star5'", ImageView.class);
    viewStar5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The input, grid and count text are plain fields; the grid's taps are handled by its adapter,
    // not here.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.picsGridView = Utils.findRequiredViewAsType(source, R.id.picsGridView, "field 'picsGridView'", GridView.class);
    target.uploadPicCount = Utils.findRequiredViewAsType(source, R.id.uploadPicCount, "field 'uploadPicCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Taps on submit reach click, which calls startSubmit; debouncing keeps a quick double tap
    // from starting two submits.
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    viewSubmit = view;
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
    AppraiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the guard before touching the nulled view
    // references.
    this.target = null;

    target.title = null;
    target.goodsPic = null;
    // After this, showGrade would fail on the null star fields, so nothing may call it once
    // unbound.
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.input = null;
    target.picsGridView = null;
    target.uploadPicCount = null;

    // Each listener captures the activity, so detaching it releases the view's hold on the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewStar1.setOnClickListener(null);
    viewStar1 = null;
    viewStar2.setOnClickListener(null);
    viewStar2 = null;
    viewStar3.setOnClickListener(null);
    viewStar3 = null;
    viewStar4.setOnClickListener(null);
    viewStar4 = null;
    viewStar5.setOnClickListener(null);
    viewStar5 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
