/*
 * Assigns the activity's single player view from the layout. unbind sets it to null again and may
 * run only once.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binds GSYVideoPlayActivity's player view to its layout id; unbind clears it again.
 */
public class GSYVideoPlayActivity_ViewBinding implements Unbinder {
  private GSYVideoPlayActivity target;

  @UiThread
  public GSYVideoPlayActivity_ViewBinding(GSYVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSYVideoPlayActivity_ViewBinding(GSYVideoPlayActivity target, View source) {
    this.target = target;

    // The field must be a StandardGSYVideoPlayer. The activity calls its title, back, fullscreen
    // and start button getters right after binding.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSYVideoPlayActivity target = this.target;
    // The first unbind clears target, so a second one throws here instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
