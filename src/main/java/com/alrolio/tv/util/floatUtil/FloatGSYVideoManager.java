package com.alrolio.tv.util.floatUtil;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

/**
 * The floating window's own player manager, beside GSYVideoManager, so the float player does not
 * share the main player's state.
 */
public class FloatGSYVideoManager extends GSYVideoBaseManager {
    private static FloatGSYVideoManager instance;

    public static synchronized FloatGSYVideoManager instance() {
        if (instance == null) {
            instance = new FloatGSYVideoManager();
        }
        return instance;
    }

    /** Stops what the float player plays; its view goes back to the normal state. */
    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }
}
