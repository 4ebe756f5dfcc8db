// Stand-in for GSYVideoPlayer's progress listener: progress and buffer in percent, position and duration in ms.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
