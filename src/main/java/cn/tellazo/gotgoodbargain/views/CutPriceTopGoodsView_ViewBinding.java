/*
 * Connects CutPriceTopGoodsView's annotated fields to the views in its layout and routes moreBtn
 * taps to its click method. The constructor looks up every id in source, checks its type and
 * throws if a required view is absent. unbind reverses this by nulling each field and removing the
 * moreBtn listener. The binding keeps a reference to the target until unbind, and unbind may run
 * only once.
 */
package cn.tellazo.gotgoodbargain.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.RoundLayout;

public class CutPriceTopGoodsView_ViewBinding implements Unbinder {
  private CutPriceTopGoodsView target;

  /**
   * Kept so that unbind can remove the listener installed on it.
   */
  private View moreBtnView;

  @UiThread
  public CutPriceTopGoodsView_ViewBinding(CutPriceTopGoodsView target) {
    // Uses the view itself as the place to search for its child views.
    this(target, target);
  }

  @UiThread
  public CutPriceTopGoodsView_ViewBinding(final CutPriceTopGoodsView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent from source or the view found has
    // another type.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RoundLayout.class);
    target.goodsOneFrame1 = Utils.findRequiredViewAsType(source, R.id.goodsOneFrame1, "field 'goodsOneFrame1'", RoundLayout.class);
    target.goodsPic1 = Utils.findRequiredViewAsType(source, R.id.goodsPic1, "field 'goodsPic1'", ImageView.class);
    target.goodsTitle1 = Utils.findRequiredViewAsType(source, R.id.goodsTitle1, "field 'goodsTitle1'", TextView.class);
    target.progressTxt1 = Utils.findRequiredViewAsType(source, R.id.progressTxt1, "field 'progressTxt1'", TextView.class);
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", ProgressBar.class);
    target.cutPriceBtn1 = Utils.findRequiredViewAsType(source, R.id.cutPriceBtn1, "field 'cutPriceBtn1'", TextView.class);
    target.hour1 = Utils.findRequiredViewAsType(source, R.id.hour1, "field 'hour1'", TextView.class);
    target.minute1 = Utils.findRequiredViewAsType(source, R.id.minute1, "field 'minute1'", TextView.class);
    target.second1 = Utils.findRequiredViewAsType(source, R.id.second1, "field 'second1'", TextView.class);
    target.goodsOneFrame2 = Utils.findRequiredViewAsType(source, R.id.goodsOneFrame2, "field 'goodsOneFrame2'", RoundLayout.class);
    target.goodsPic2 = Utils.findRequiredViewAsType(source, R.id.goodsPic2, "field 'goodsPic2'", ImageView.class);
    target.goodsTitle2 = Utils.findRequiredViewAsType(source, R.id.goodsTitle2, "field 'goodsTitle2'", TextView.class);
    target.progressTxt2 = Utils.findRequiredViewAsType(source, R.id.progressTxt2, "field 'progressTxt2'", TextView.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", ProgressBar.class);
    target.cutPriceBtn2 = Utils.findRequiredViewAsType(source, R.id.cutPriceBtn2, "field 'cutPriceBtn2'", TextView.class);
    target.hour2 = Utils.findRequiredViewAsType(source, R.id.hour2, "field 'hour2'", TextView.class);
    target.minute2 = Utils.findRequiredViewAsType(source, R.id.minute2, "field 'minute2'", TextView.class);
    target.second2 = Utils.findRequiredViewAsType(source, R.id.second2, "field 'second2'", TextView.class);
    // moreBtn is fetched as a plain View first, so the same reference takes the click listener and
    // is then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.moreBtn, "field 'moreBtn' and method 'click'");
    target.moreBtn = Utils.castView(view, R.id.moreBtn, "field 'moreBtn'", TextView.class);
    moreBtnView = view;
    // The debouncing listener ignores further taps until its posted re-enable runs on the main
    // thread, then forwards the tap to target.click.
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
    CutPriceTopGoodsView target = this.target;
    // Nulling target before clearing the fields makes a second unbind fail here instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.goodsOneFrame1 = null;
    target.goodsPic1 = null;
    target.goodsTitle1 = null;
    target.progressTxt1 = null;
    target.progress1 = null;
    target.cutPriceBtn1 = null;
    target.hour1 = null;
    target.minute1 = null;
    target.second1 = null;
    target.goodsOneFrame2 = null;
    target.goodsPic2 = null;
    target.goodsTitle2 = null;
    target.progressTxt2 = null;
    target.progress2 = null;
    target.cutPriceBtn2 = null;
    target.hour2 = null;
    target.minute2 = null;
    target.second2 = null;
    target.moreBtn = null;

    // Removing the listener drops its hold on the target, whose fields are already cleared.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
