/*
 * Extends GSYVideoPlayer's standard player with its own layout and FloatGSYVideoManager as its
 * manager, so its playback runs through a manager other than the library's default one. The back
 * button only calls the OnClose listener. onMyTouchDoubleUp and onMyClick expose protected gesture
 * handlers to touch code outside the view.
 */
package com.alrolio.tv.player;

import android.content.Context;

import com.alrolio.tv.R;
import com.alrolio.tv.util.floatUtil.FloatGSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of the floating window. It plays through FloatGSYVideoManager, and its back button
 * closes the window.
 */
public class FloatingVideo extends StandardGSYVideoPlayer {

    /**
     * Tells the owner that the back button was pressed; the player does not close itself.
     */
    public interface OnClose {
        void onClose();
    }

    private OnClose onClose;

    public FloatingVideo(Context context, String videoId) {
        super(context);
        // The listener is read at click time, so setOnClose may come after construction; with none
        // set, a click does nothing.
        mBackButton.setOnClickListener(v -> {
            if (onClose != null) onClose.onClose();
        });
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tomato_video;
    }

    /**
     * Returning the float manager from this override makes every playback call of this view go to
     * FloatGSYVideoManager.
     */
    @Override
    public GSYVideoBaseManager getGSYVideoManager() {
        return FloatGSYVideoManager.instance();
    }

    /**
     * Public wrapper for the library's protected double-tap handler, so a touch listener outside
     * the view can trigger it.
     */
    public void onMyTouchDoubleUp() {
        touchDoubleUp();
    }

    /**
     * Public wrapper that toggles the player controls, the same as a tap on the view.
     */
    public void onMyClick() {
        onClickUiToggle();
    }
}
