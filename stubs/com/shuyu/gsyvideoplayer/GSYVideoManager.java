// Stand-in for GSYVideoManager of GSYVideoPlayer (com.shuyu), which no registry serves: the one
// shared manager behind the app's player views.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager instance;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Stops what plays; the view that played it goes back to its normal state. */
    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    /** Closes the full-screen player of the activity, if one shows; says whether one did. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer full = CommonUtil.scanForActivity(context).findViewById(GSYVideoPlayer.FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        full.clearFullscreenLayout();
        return true;
    }
}
