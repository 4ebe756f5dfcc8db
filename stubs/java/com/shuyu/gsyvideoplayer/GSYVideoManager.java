// Stand-in for GSYVideoPlayer's GSYVideoManager: keeps which player (and list position) was started last;
// pausing and releasing put that player back to its idle state. No media is played.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;
    private int playPosition = -1;
    private String playTag = "";

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onRelease();
        }
        INSTANCE.current = null;
        INSTANCE.playPosition = -1;
        INSTANCE.playTag = "";
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    /** Called by a player when it starts. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player, int position, String tag) {
        if (current != null && current != player) {
            current.onRelease();
        }
        current = player;
        playPosition = position;
        playTag = tag;
    }
}
