/*
 * Shows a saved movie in a floating player view. init builds the player from the movie's video id,
 * loads the url with or without request headers, seeks to the last viewed time, applies the speed,
 * adds the player as a child and starts playback. When the player reports close, saveHistoryMovie
 * writes the position and duration into the record, saves it and then tears the floating window
 * down. Single and double taps reach the player through a gesture detector, and onPause and
 * onResume forward to its current player.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.jzvd.JZUtils;

import com.alrolio.tv.model.HistoryMovie;
import com.alrolio.tv.model.MovieService;
import com.alrolio.tv.player.FloatingVideo;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.floatUtil.FloatGSYVideoManager;
import com.alrolio.tv.util.floatUtil.FloatWindow;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FloatPlayerView extends FrameLayout {
   private HistoryMovie historyMovie;
    private String url;
    private  float speed;
    /**
     * init() reads historyMovie, headers, url and speed, so they must be assigned before it runs.
     * The other constructors leave the view without a player.
     */
    public FloatPlayerView(Context context, HistoryMovie historyMovie, Map<String, String> headers, String playUrl, float playSpeed) {
        super(context);
        this.historyMovie=historyMovie;
        this.headers=headers;
        this.url=playUrl;
        this.speed=playSpeed;
        init();
    }

    public FloatPlayerView(Context context) {
        super(context);
        init();
    }

    public FloatPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Request headers for url; null selects the setUp call without them.
     */
    Map<String, String>headers;
    FloatingVideo videoPlayer;
    private void init() {
        // A view built without a movie, as layout inflation builds it, has nothing to play.
        if (historyMovie == null) {
            return;
        }
        //播放器初始化
        videoPlayer = new FloatingVideo(getContext(), historyMovie.getVideoId());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        String url=this.url;
        // With headers, the url and headers go to setUp; without them, the current player is set
        // up with the url alone.
        if(headers!=null){
            videoPlayer.setUp(url,false,null,headers,"");
        }else{
            Log.e("fjisodifjasd","fksaopfokas"+url);
            videoPlayer.getCurrentPlayer().setUp(url, false, "");
        }
        videoPlayer.setOnClose(new FloatingVideo.OnClose() {

            @Override
            public void onClose() {
                saveHistoryMovie();
            }
        });

        // Long presses are consumed without haptic feedback, so they trigger nothing here.
        setHapticFeedbackEnabled(false);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                return true;
            }
        });
        Log.e("fsdaopfdas","jfiosadfjsad"+speed);
        videoPlayer.setIsTouchWiget(false);
        // Starts from the saved last viewed time, so playback resumes where it stopped.
        videoPlayer.setSeekOnStart(historyMovie.getLastViewTime());
        videoPlayer.setSpeed(speed);
        // Added as a full-size centred child before playback starts.
        addView(videoPlayer,lp);
        videoPlayer.startPlayLogic();
    }

    /**
     * Created in a field initializer, before any constructor body runs; the tap callbacks call
     * into videoPlayer, so they rely on init having built it.
     */
    protected GestureDetector gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            videoPlayer.onMyTouchDoubleUp();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            videoPlayer.onMyClick();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {

            super.onLongPress(e);
        }
    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event goes to the detector, while the base handler alone decides the return value.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * The save runs on the io scheduler. After it, the window is destroyed and all
     * videos are released on the main thread.
     */
    private void saveHistoryMovie() {
        Observable.create(new Observable.OnSubscribe<HistoryMovie>() {
            @Override
            public void call(rx.Subscriber<? super HistoryMovie> subscriber) {
                // A zero duration leaves the stored times unchanged, yet the record is still saved
                // and the teardown still follows.
                if (videoPlayer != null&&videoPlayer.getGSYVideoManager()!=null&& videoPlayer.getGSYVideoManager().getDuration() != 0) {
                    if (videoPlayer != null&&videoPlayer.getGSYVideoManager()!=null) {
                        MyLog.d("TEST--currentposion:" + videoPlayer.getGSYVideoManager().getCurrentPosition());
                        MyLog.d("TEST--currentposion:" + JZUtils.stringForTime(videoPlayer.getGSYVideoManager().getCurrentPosition()));
                        historyMovie.setLastViewTime(videoPlayer.getGSYVideoManager().getCurrentPosition());
                        historyMovie.setTotalTime(videoPlayer.getGSYVideoManager().getDuration());
                        MyLog.d("TEST---dbmovie.setLastViewTime:" + historyMovie.getLastViewTime());
                    }
                }
                MovieService.getInstance().saveMovie(historyMovie);
                // Teardown waits for this emission, so the window stays up until the save returns.
                subscriber.onNext(historyMovie);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HistoryMovie>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HistoryMovie movie) {
                FloatWindow.destroy();
                FloatGSYVideoManager.releaseAllVideos();
            }
        });
    }
    public void onPause(){
        // Both forwarders need the player built by init.
        videoPlayer.getCurrentPlayer().onVideoPause();
    }
    public void onResume(){
        videoPlayer.getCurrentPlayer().onVideoResume();
    }


}
