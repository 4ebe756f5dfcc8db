/*
 * Assigns twenty-one views of the goods detail screen to the activity: the title bar, the video
 * cover and player, and the goods texts and images. Four views also get debounced listeners that
 * all call the activity's click method. Two of those four are fields as well, so they are found
 * once as plain views and then cast. The view reference kept for each listener lets unbind remove
 * it after the fields are cleared. A repeated unbind throws.
 */
package cn.tellazo.gotgoodbargain.activity;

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

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binds FastBuyGoodsDetailActivity's views to their layout ids and its handlers to their clicks;
 * unbind clears them again.
 */
public class FastBuyGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind so that the same binding cannot unbind twice.
   */
  private FastBuyGoodsDetailActivity target;

  /**
   * These hold the four clickable views as plain Views, whether or not the activity also has a
   * field for them, because unbind needs them to remove the listeners.
   */
  private View viewPlayBtn;
  private View viewBigCoupon;
  private View viewIvBack;
  private View viewShareBtn;

  @UiThread
  public FastBuyGoodsDetailActivity_ViewBinding(FastBuyGoodsDetailActivity target) {
    // The one-argument form takes the decor view as the search root. Every id below must exist in
    // the activity's current content, or binding stops at the first one that is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastBuyGoodsDetailActivity_ViewBinding(final FastBuyGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
    target.topLine = Utils.findRequiredViewAsType(source, R.id.titleBarLine, "field 'topLine'", TextView.class);
    target.videoPic = Utils.findRequiredViewAsType(source, R.id.videoPic, "field 'videoPic'", ImageView.class);
    // A view that is both a field and a click target is fetched once, and the description names
    // both uses so that a failure message shows what needed it.
    view = Utils.findRequiredView(source, R.id.playBtn, "field 'playBtn' and method 'click'");
    // castView only checks and narrows the type of the view already found. If playBtn is not an
    // ImageView, binding throws here and is never reached by a click.
    target.playBtn = Utils.castView(view, R.id.playBtn, "field 'playBtn'", ImageView.class);
    // Stored as the untyped view so that unbind can reach it after target.playBtn has been set to
    // null.
    viewPlayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The play button, the coupon, the back arrow and the share button all arrive here. The
        // activity's click method receives the tapped view and must branch on it.
        target.click(p0);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.allTitle = Utils.findRequiredViewAsType(source, R.id.allTitle, "field 'allTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.saleNum, "field 'saleNum'", TextView.class);
    // bigCoupon follows the same find, cast and store steps as playBtn, so it too can be updated
    // by the activity and also receive taps.
    view = Utils.findRequiredView(source, R.id.bigCoupon, "field 'bigCoupon' and method 'click'");
    target.bigCoupon = Utils.castView(view, R.id.bigCoupon, "field 'bigCoupon'", TextView.class);
    viewBigCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsOldPrice = Utils.findRequiredViewAsType(source, R.id.goodsOldPrice, "field 'goodsOldPrice'", TextView.class);
    target.goodsCoupon = Utils.findRequiredViewAsType(source, R.id.goodsCoupon, "field 'goodsCoupon'", TextView.class);
    target.goodsRebate = Utils.findRequiredViewAsType(source, R.id.goodsRebate, "field 'goodsRebate'", TextView.class);
    target.detailFrame = Utils.findRequiredViewAsType(source, R.id.detailFrame, "field 'detailFrame'", LinearLayout.class);
    // The field name differs from the layout id. The activity's field is 'player' while the id is
    // videoPlayer, and the error message uses the field name.
    target.player = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'player'", StandardGSYVideoPlayer.class);
    // The back arrow and the share button only take clicks, so only the binding keeps them, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'click'");
    viewShareBtn = view;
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
    FastBuyGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned above is set to null, so the activity must not touch these views after
    // unbind.
    target.title = null;
    target.topLine = null;
    target.videoPic = null;
    target.playBtn = null;
    target.tip = null;
    target.time = null;
    target.pic = null;
    target.name = null;
    target.logo = null;
    target.allTitle = null;
    target.price = null;
    target.oldPrice = null;
    target.saleNum = null;
    target.bigCoupon = null;
    target.goodsPic = null;
    target.goodsPrice = null;
    target.goodsOldPrice = null;
    target.goodsCoupon = null;
    target.goodsRebate = null;
    target.detailFrame = null;
    target.player = null;

    // The listeners are removed through the stored view references, because the fields for playBtn
    // and bigCoupon are already null at this point.
    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;
    viewBigCoupon.setOnClickListener(null);
    viewBigCoupon = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
  }
}
