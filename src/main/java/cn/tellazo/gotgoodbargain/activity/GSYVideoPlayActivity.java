package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.gotgoodbargain.R;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Full-screen player for one video. The intent carries "videoUrl" and an optional "title"; the
 * list and detail screens that open it pause and release their own players first.
 */
public class GSYVideoPlayActivity extends BaseAppCompatActivity {

    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer videoPlayer;

    private String videoUrl;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsy_video_play);
        ButterKnife.bind(this);

        videoUrl = getIntent().getStringExtra("videoUrl");
        title = getIntent().getStringExtra("title");

        // Set up the same way as the players in the goods lists, but with the title and the back
        // button shown, since this screen has no title bar of its own.
        videoPlayer.setUpLazy(videoUrl, true, null, null, title);
        // The title extra is optional; with none the title view is hidden rather than left empty.
        videoPlayer.getTitleTextView().setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        // This screen is already full screen, so the fullscreen button has nothing to do.
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setRotateWithSystem(false);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(true);
        // Starts playing at once, from the position the opening screen had reached.
        videoPlayer.setSeekOnStart(getIntent().getIntExtra("seek", 0));
        // setUpLazy only prepares the source; the simulated tap on start is what begins playback.
        videoPlayer.getStartButton().performClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player manager is shared, so pausing goes through it rather than the view; playback
        // stops whenever the screen leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player the manager holds, not only this one, once the screen is gone.
        GSYVideoManager.releaseAllVideos();
    }
}
