// Stand-in for LelinkSourceSDK of the Lelink casting SDK (com.hpplay), which no registry serves: the
// TV receiver on this machine. It plays what is cast through android.media.MediaPlayer; connect,
// play, pause, resume, seek, volume and stop change its state and are reported through the
// listeners on the main thread, with the position (in seconds) once a second while it plays.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPositionTask = this::reportPosition;
    private Context mContext;
    private IConnectListener mConnectListener;
    private ILelinkPlayerListener mPlayListener;
    private MediaPlayer mPlayer;
    private boolean mPrepared;
    private float mVolume = 0.5f;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /** Binding needs no keys here: it always succeeds. */
    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        mContext = context.getApplicationContext();
        mHandler.post(() -> listener.onBindCallback(true));
    }

    public void unBindSdk() {
        stopPlay();
    }

    public void setConnectListener(IConnectListener listener) {
        mConnectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        mPlayListener = listener;
    }

    public void connect(LelinkServiceInfo serviceInfo) {
        mHandler.post(() -> {
            if (mConnectListener != null) mConnectListener.onConnect(serviceInfo, 1);
        });
    }

    /** The receiver stops playing. Only a lost connection is reported, and this one never drops. */
    public void disConnect(LelinkServiceInfo serviceInfo) {
        stopPlay();
    }

    /** May be called from any thread; the receiver loads and starts the media on the main thread. */
    public void startPlayMedia(LelinkPlayerInfo info) {
        mHandler.post(() -> {
            release();
            MediaPlayer player = new MediaPlayer();
            mPlayer = player;
            player.setOnPreparedListener(mp -> {
                mPrepared = true;
                mp.setVolume(mVolume, mVolume);
                mp.start();
                if (mPlayListener != null) mPlayListener.onStart();
                reportPosition();
            });
            player.setOnSeekCompleteListener(mp -> {
                if (mPlayListener != null) mPlayListener.onSeekComplete(mp.getCurrentPosition() / 1000);
                reportPosition();
            });
            player.setOnCompletionListener(mp -> {
                mHandler.removeCallbacks(mPositionTask);
                if (mPlayListener != null) mPlayListener.onCompletion();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                mHandler.removeCallbacks(mPositionTask);
                if (mPlayListener != null) mPlayListener.onError(what, extra);
                return true;
            });
            if (mPlayListener != null) mPlayListener.onLoading();
            try {
                Map<String, String> headers = new HashMap<>();
                if (info.header != null) {
                    JSONObject json = new JSONObject(info.header);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        headers.put(key, json.getString(key));
                    }
                }
                if (headers.isEmpty()) {
                    player.setDataSource(info.url);
                } else {
                    player.setDataSource(mContext, Uri.parse(info.url), headers);
                }
                player.prepareAsync();
            } catch (Exception e) {
                if (mPlayListener != null) mPlayListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        });
    }

    public void pause() {
        if (!mPrepared) return;
        mPlayer.pause();
        mHandler.removeCallbacks(mPositionTask);
        if (mPlayListener != null) mPlayListener.onPause();
    }

    public void resume() {
        if (!mPrepared) return;
        mPlayer.start();
        if (mPlayListener != null) mPlayListener.onStart();
        reportPosition();
    }

    /** Goes to the position in seconds. */
    public void seekTo(int position) {
        if (mPrepared) mPlayer.seekTo(position * 1000);
    }

    public void addVolume() {
        setVolume(mVolume + 0.1f);
    }

    public void subVolume() {
        setVolume(mVolume - 0.1f);
    }

    private void setVolume(float volume) {
        mVolume = Math.max(0f, Math.min(1f, volume));
        if (mPrepared) mPlayer.setVolume(mVolume, mVolume);
        if (mPlayListener != null) mPlayListener.onVolumeChanged(mVolume);
    }

    public void stopPlay() {
        if (mPlayer == null) return;
        release();
        if (mPlayListener != null) mPlayListener.onStop();
    }

    private void release() {
        mHandler.removeCallbacks(mPositionTask);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    private void reportPosition() {
        mHandler.removeCallbacks(mPositionTask);
        if (!mPrepared || !mPlayer.isPlaying()) return;
        if (mPlayListener != null) {
            mPlayListener.onPositionUpdate(mPlayer.getDuration() / 1000, mPlayer.getCurrentPosition() / 1000);
        }
        mHandler.postDelayed(mPositionTask, 1000);
    }
}
