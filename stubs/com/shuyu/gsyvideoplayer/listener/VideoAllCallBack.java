// Stand-in for VideoAllCallBack of GSYVideoPlayer (com.shuyu), which no registry serves: the
// callbacks a player view reports its seek and gesture events to.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onClickSeekbar(String url, Object... objects);

    void onClickSeekbarFullscreen(String url, Object... objects);

    void onTouchScreenSeekPosition(String url, Object... objects);

    void onTouchScreenSeekLight(String url, Object... objects);

    void onTouchScreenSeekVolume(String url, Object... objects);
}
