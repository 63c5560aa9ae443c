// Stand-in for GSYVideoBaseManager of GSYVideoPlayer (com.shuyu), which no registry serves: it keeps
// the option list and plays one source at a time through android.media.MediaPlayer, reporting to
// the player view that is its listener.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GSYVideoBaseManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private GSYVideoPlayer listener;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private Surface surface;
    private float speed = 1f;

    protected GSYVideoBaseManager() {
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        // The list is only kept and given back here and never reaches the MediaPlayer, whereas
        // GSYVideoPlayer's manager passes these options to its ijk kernel.
        this.optionModelList = optionModelList;
    }

    public GSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYVideoPlayer listener) {
        this.listener = listener;
    }

    /**
     * Drops what played before and prepares url. The listener then hears onPrepared, onInfo,
     * onAutoCompletion or onError, on the main thread.
     */
    public void prepare(Context context, String url, Map<String, String> headers, float speed) {
        // Each step of prepare runs on the calling thread in this stub, while GSYVideoPlayer's
        // manager prepares its player on a handler thread of its own.
        releaseMediaPlayer();
        this.speed = speed;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) listener.onPrepared();
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (listener != null) listener.onInfo(what, extra);
            return false;
        });
        player.setOnCompletionListener(mp -> {
            if (listener != null) listener.onAutoCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) listener.onError(what, extra);
            return true;
        });
        try {
            if (headers == null || headers.isEmpty()) {
                player.setDataSource(url);
            } else {
                player.setDataSource(context, Uri.parse(url), headers);
            }
            if (surface != null) player.setSurface(surface);
            player.prepareAsync();
        } catch (Exception e) {
            mainHandler.post(() -> {
                if (mediaPlayer == player && listener != null) {
                    listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            });
        }
    }

    public void start() {
        if (!prepared) return;
        mediaPlayer.start();
        if (speed != 1f) mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public void pause() {
        if (prepared) mediaPlayer.pause();
    }

    public void seekTo(long position) {
        if (prepared) mediaPlayer.seekTo((int) position);
    }

    /** The speed applies at once while playing, else from the next start. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
