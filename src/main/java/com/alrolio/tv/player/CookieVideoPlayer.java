/*
 * Extends GSYVideoPlayer's standard player with its own overlay controls, gesture handling, mirror
 * and rotation, aspect ratio and speed settings, and an image-ad countdown shown before playback.
 * Most buttons and playback events are passed on to an OnShareClickListener, which the host page
 * sets with setShareClickListener and which several call sites use without a null check. The setUp
 * variants store the quality list and hand the URL at mSourcePosition to getCurrentPlayer(), which
 * is the fullscreen copy, the small-window copy or this view. startPlayLogic arms a 10-second
 * timer that reports a source error unless onPrepared, onError or changeUiToPlayingShow cancels it
 * first. Going fullscreen and coming back copies this class's state fields between the two
 * instances. Each UI-state override first shows or hides the extra controls and then lets the base
 * class change state.
 */
package com.alrolio.tv.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonElement;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.activity.BaseActivity;
import com.alrolio.tv.bean.Ad;
import com.alrolio.tv.dialogfragment.SleepDialog;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CookieVideoPlayer extends StandardGSYVideoPlayer {

    //切换视频清晰度
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();
    /**
     * Found by id in initView. They live in the layout from getLayoutId, so that layout must
     * contain every id looked up there.
     */
    private TextView mMoreScale, mSwitchSize, mChangeRotate, mChangeTransform;
    private ImageView mTv, ivNext, tvWindow;
private TextView tvSelectVideo, tvRatio, tvSpeed;
    //视频画面的类型
    private int mType = 0;
    //镜像旋转
    private int mTransformSize = 0;
    //记住切换数据源类型
    private int mSourcePosition = 0;
    //操作布局
    private LinearLayout llBottomControl, llCenterControl, llFastForward, llFastRewind;
    //全屏时的播放和暂停按钮
    private ImageView ivStartBottom, ivFastForard, ivFastRewind, ivDownload;
    /**
     * Shown on mSwitchSize by resolveTypeUI. In this class it is written only when it is copied
     * between the inline and fullscreen instances.
     */
    private String mTypeText = "标准";
    //播放速度
    int currentSpeedIndex = 2;
    /**
     * Paired with currentSpeedIndex through the table in setSpeed: index 2 gives 1.0, which is why
     * both start at those values. getMySpeed reads it, and it is copied into the fullscreen
     * instance.
     */
    float speed = 1f;
    private Context mContext;
    /**
     * Read only by the network-dialog part of showWifiDialog, and carried across fullscreen
     * switches.
     */
    private boolean isFirstWifi = true;
    private int ratioPosition = 0;
    /**
     * Index in the 0 to 4 range that getRatioFromIndex and resolveTypeUI understand. setRatio
     * keeps mType equal to it.
     */
    int currentRatioIndex = 0;
    private boolean isDestroy = false;
    /**
     * When true, showFullView keeps the download button hidden even in locked fullscreen.
     */
    private boolean isDownloadVideo = false;
    private boolean isPlayAd = false;
    /**
     * Set through setMySleep. The next automatic completion then shows the sleep dialog instead of
     * asking for the next movie, and clears the flag again.
     */
    private boolean isSleep = false;
    private String videoId;

    /**
     * The first startAd call after the quiet window may show an ad even when the config's
     * switch-ad value is not 1. After that, only that config value allows more ads.
     */
    private boolean isFirstAd = true;
    private TextView tvJump, tvPlayerTime;
    private ImageView ivAdPlay;

    private RelativeLayout rlAd, rlCpAd;
    /**
     * When true, the next startAd call skips every ad check, starts playback and clears the flag.
     */
    private boolean isErrorPlay = false;
    /**
     * Created in initView with no Looper argument, so it posts to the thread that built the view,
     * normally the UI thread. Only the buffering-timeout runnable goes through it.
     */
    protected Handler mainThreadHandler;
    private ImageView ivSleep;
    /**
     * First ad from the ad request, kept so that later countdowns reuse it without asking the
     * server again. The ad image click needs it, and its URL must not be empty.
     */
    private Ad playAd;
    private AlertDialog.Builder builder;
    private SleepDialog sleepDialog;
    private OnShareClickListener onShareClickListener;
    /**
     * The TimerTask of the current countdown. startAd(Activity) cancels and replaces it on every
     * call.
     */
    TimerTask task;
    private FrameLayout layoutPlayAd;
    /**
     * Daemon Timer, so it never keeps the process alive. A cancelled Timer cannot schedule again,
     * so every place that starts a countdown first swaps in a new Timer.
     */
    private Timer timer = new Timer(true);
    /**
     * Reset to 5 before each ad is shown. A value of 0 makes the very next tick end the countdown,
     * because the tick decrements before it checks.
     */
    private int recLen = 5; //广告倒计时秒数

    /**
     * Built on the first call and then shown again on later calls instead of being rebuilt.
     */
    private AlertDialog alertDialog;

    private SharedPreferencesUtil sharedPreferencesUtil;


    public CookieVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CookieVideoPlayer(Context context) {
        super(context);
    }

    public CookieVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // super.init must run first, so that the layout from getLayoutId is in place before
        // initView looks up its views.
        super.init(context);
        mContext = context;
        initView();
    }

    public void updataPlayerTime() {
        // "hh" is the 12-hour field and the pattern has no AM/PM marker, so 14:05 shows as 02:05.
        // showFullView calls this, so the clock is refreshed whenever the full controls appear.
        CharSequence time = DateFormat.format("hh:mm", System.currentTimeMillis());
        tvPlayerTime.setText(time);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setVideoId(String id) {
        this.videoId = id;
    }

    /**
     * Exposes the base class's current URL field, which startWindowFullscreen and
     * resolveNormalVideoShow also copy between instances.
     */
    public String getMUrl() {
        return mUrl;
    }

    /**
     * Runs once from init. It looks up the overlay views and wires their clicks, either to seek
     * logic here or to the host listener.
     */
    private void initView() {
        mainThreadHandler = new Handler();
        mMoreScale = (TextView) findViewById(R.id.moreScale);
        mSwitchSize = (TextView) findViewById(R.id.switchSize);
        mChangeRotate = (TextView) findViewById(R.id.change_rotate);
        mChangeTransform = (TextView) findViewById(R.id.change_transform);
        mTv = (ImageView) findViewById(R.id.tv);
        ivNext = (ImageView) findViewById(R.id.next);
        tvSelectVideo = (TextView) findViewById(R.id.tv_select);
        tvRatio = (TextView) findViewById(R.id.tv_ratio);
        tvSpeed = (TextView) findViewById(R.id.tv_speed);
        llBottomControl = (LinearLayout) findViewById(R.id.ll_bottom_control);
        ivStartBottom = (ImageView) findViewById(R.id.start_bottom);
        ivFastForard = (ImageView) findViewById(R.id.iv_video_fast_forward);
        ivFastRewind = (ImageView) findViewById(R.id.iv_video_fast_rewind);
        ivDownload = (ImageView) findViewById(R.id.download);
        tvPlayerTime = (TextView) findViewById(R.id.tv_player_time);
        // Sets the base class's extension override, so sources are handled as m3u8 whatever their
        // URL ends with.
        mOverrideExtension = "m3u8";
        ivStartBottom = (ImageView) findViewById(R.id.start_bottom);
        layoutPlayAd = findViewById(R.id.layout_play_ad);
        tvJump = (TextView) findViewById(R.id.tv_jump);
        ivAdPlay = (ImageView) findViewById(R.id.iv_play_ad);
        ivSleep = (ImageView) findViewById(R.id.sleep);
        rlCpAd = (RelativeLayout) findViewById(R.id.rl_cpad);
        rlAd = (RelativeLayout) findViewById(R.id.rl_ad);
        llCenterControl = (LinearLayout) findViewById(R.id.ll_center_control);
        llFastForward = (LinearLayout) findViewById(R.id.ll_center_fast_forward);
        llFastRewind = (LinearLayout) findViewById(R.id.ll_center_fast_rewind);
        // Fills the clock once at creation. Later refreshes come from updataPlayerTime.
        CharSequence time = DateFormat.format("hh:mm", System.currentTimeMillis());
        tvPlayerTime.setText(time);
        tvWindow = (ImageView) findViewById(R.id.window);
        tvWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onWindowClick();
            }
        });
        // Jumps back 15 seconds, with a floor of 1 ms. At 40,000 ms it seeks to 25,000; at 10,000
        // ms, 10,000 − 15,000 is not positive, so it seeks to 1. mCurrentPosition is set as well,
        // so getCurrentPosition reports the target before the player catches up.
        llFastRewind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentPositionWhenPlaying = CookieVideoPlayer.this.getCurrentPositionWhenPlaying();
                long newPosition;
                if (currentPositionWhenPlaying - 15000 > 0) {
                    newPosition = currentPositionWhenPlaying - 15000;
                    CookieVideoPlayer.this.seekTo(newPosition);
                    mCurrentPosition = newPosition;
                } else {
                    // The floor is 1 rather than 0, the same floor onStopTrackingTouch uses for a
                    // seekbar position of 0.
                    CookieVideoPlayer.this.seekTo(1);
                    mCurrentPosition = 1;
                }
            }
        });

        // Jumps ahead 15 seconds unless that reaches the end, in which case it stops 1 ms short.
        // With a duration of 100,000 and a position of 90,000: 100,000 − 105,000 is negative, so
        // it seeks to 99,999.
        llFastForward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long totalPosition = CookieVideoPlayer.this.getDuration();
                long currentPositionWhenPlaying = CookieVideoPlayer.this.getCurrentPositionWhenPlaying();
                long newPosition;
                if (totalPosition - (currentPositionWhenPlaying + 15000) > 0) {
                    newPosition = currentPositionWhenPlaying + 15000;//多于15秒
                    CookieVideoPlayer.this.seekTo(newPosition);
                    mCurrentPosition = newPosition;
                } else {
                    CookieVideoPlayer.this.seekTo(totalPosition - 1);
                    mCurrentPosition = totalPosition - 1;
                }
            }
        });
        ivSleep.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onSleep();
            }
        });

        // The bottom-row button clicks the main start button, so the base class's play and pause
        // handling runs for both buttons.
        ivStartBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartButton.performClick();
            }
        });

        // Same forward rule as the centre forward control: +15 s, or duration − 1 near the end.
        ivFastForard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long totalPosition = CookieVideoPlayer.this.getDuration();
                long currentPositionWhenPlaying = CookieVideoPlayer.this.getCurrentPositionWhenPlaying();
                long newPosition;
                if (totalPosition - (currentPositionWhenPlaying + 15000) > 0) {
                    newPosition = currentPositionWhenPlaying + 15000;//多于15秒
                    CookieVideoPlayer.this.seekTo(newPosition);
                    mCurrentPosition = newPosition;
                } else {
                    CookieVideoPlayer.this.seekTo(totalPosition - 1);
                    mCurrentPosition = totalPosition - 1;
                }

            }
        });
        // Same back rule as the centre rewind control: −15 s, with a floor of 1 ms.
        ivFastRewind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentPositionWhenPlaying = CookieVideoPlayer.this.getCurrentPositionWhenPlaying();
                long newPosition;
                if (currentPositionWhenPlaying - 15000 > 0) {
                    newPosition = currentPositionWhenPlaying - 15000;
                    CookieVideoPlayer.this.seekTo(newPosition);
                    mCurrentPosition = newPosition;
                } else {
                    CookieVideoPlayer.this.seekTo(1);
                    mCurrentPosition = 1;
                }
            }
        });
        ivStartBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartButton.performClick();
            }
        });

        // Passes the current mType (0 to 4) to the host, so its picker can mark the current
        // choice. A new value is applied through setRatio.
        tvRatio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onRatioClick(mType);
            }
        });

        ivDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onShareClickListener.onVideoDownloadClick();
            }
        });
        ivNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onNextMovie();
            }
        });
        // Passes currentSpeedIndex (0 to 6, the indexes setSpeed knows) to the host.
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onSpeedClick(currentSpeedIndex);
            }
        });

        tvSelectVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("fkjsdiofo", "fjisodafij");
                if (onShareClickListener != null) {
                    onShareClickListener.onSelectPlayClick();
                }
            }
        });

        mTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onScreenTv();
                }
            }
        });
        //切换大小
        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchDialog();
            }
        });
        //旋转
        mChangeRotate.setOnClickListener(new OnClickListener() {
            // Turns the picture in 90° steps relative to the base rotation mRotate and wraps after
            // three steps. With mRotate 0, clicks go 0 → 90 → 180 → 270; at 270, 270 − 0 == 270,
            // so it goes back to 0. Nothing happens until the video has played once (mHadPlay).
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }

                if (mTextureView.getRotation() - mRotate == 270) {
                    mTextureView.setRotation(mRotate);
                    mTextureView.requestLayout();
                } else {
                    mTextureView.setRotation(mTextureView.getRotation() + 90);
                    mTextureView.requestLayout();
                }
            }
        });
        //镜像反转
        mChangeTransform.setOnClickListener(new OnClickListener() {
            // Cycles mTransformSize through 0 → 1 → 2 → 0, and resolveTransform applies the mode.
            // Ignored before the first play, like rotation.
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }

                if (mTransformSize == 0) {
                    mTransformSize = 1;
                } else if (mTransformSize == 1) {
                    mTransformSize = 2;
                } else if (mTransformSize == 2) {
                    mTransformSize = 0;
                }
                resolveTransform();
            }
        });
        // Skip cancels the Timer so no further tick can run, hides the ad and starts playback
        // through the start button. The next countdown brings its own new Timer.
        tvJump.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                layoutPlayAd.setVisibility(View.GONE);
                recLen = 0;
                getStartButton().performClick();

            }
        });

        // Opens the ad link, reports the click and ends the countdown. Unlike skip, it does not
        // press start. Nothing happens when there is no cached ad or its URL is empty.
        ivAdPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playAd != null && !TextUtils.isEmpty(playAd.getAdUrl())) {
                    IntentManager.start2OuterWebviewActivity(getContext(), playAd.getAdUrl());
                    adClick(playAd.getId(), playAd.getAdType());
                    recLen = 0;
                    timer.cancel();
                    task.cancel();
                    layoutPlayAd.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Playback restarts when resuming from any state but playing or paused; a paused player goes
     * on from its position. The pause-ad layer is hidden.
     */
    @Override
    public void onVideoResume() {
        // getCurrentPlayer is used so that, when a fullscreen copy exists, that copy is the one
        // restarted.
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            getCurrentPlayer().startPlayLogic();
        }
        // The pause-ad container is hidden before the base class resumes.
        dismissCpAp();
        super.onVideoResume();
    }

    /**
     * Stores the index in both currentRatioIndex and mType. resolveTypeUI returns early before the
     * first play, so until then only the label changes, and the show type is applied by a later
     * resolveTypeUI call.
     */
    public void setRatio(int ratioPosition) {
        currentRatioIndex = ratioPosition;
        tvRatio.setText(getRatioFromIndex(currentRatioIndex));
        mType = ratioPosition;
        resolveTypeUI();
    }


    public void setIsDestroy(boolean isDestroy) {
        this.isDestroy = isDestroy;
    }


    /**
     * Only cancels the countdown Timer. A later countdown replaces it, because a cancelled Timer
     * cannot schedule.
     */
    public void stopTimer() {

        timer.cancel();
    }

    @Override
    protected void touchDoubleUp() {
        super.touchDoubleUp();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    /**
     * Also reached from the thumbnail click set up in setThumbImage, besides the base class's own
     * calls.
     */
    @Override
    protected void showWifiDialog() {
        NetworkUtils.isAvailable(mContext);
        //网络类型检查已停用，总是直接播放
        if (0 == 0) {
            startPlayLogic();
            return;
        }
        sharedPreferencesUtil = new SharedPreferencesUtil(getContext());
        if (sharedPreferencesUtil.getInternetPlay()) {
            startPlayLogic();
            return;
        }
        if (isFirstWifi) {
            if (alertDialog == null) {
                builder = new AlertDialog.Builder(getActivityContext());
                builder.setMessage(getResources().getString(R.string.tips_not_wifi));
                builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CookieVideoPlayer.this.startPlayLogic();
                        isFirstWifi = false;

                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                isFirstWifi = true;
                            }
                        });
                alertDialog = builder.create();
                try {
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            startPlayLogic();
        }
    }

    /**
     * Handles one of three drag gestures, chosen by the flags the base class set when the drag
     * began: seek, volume or brightness.
     */
    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int curWidth;
        int curHeight;
        if (getActivityContext() != null) {
            // The two values swap with orientation. In landscape, curHeight takes mScreenHeight
            // and curWidth takes mScreenWidth; in portrait it is the reverse.
            curHeight = CommonUtil.getCurrentScreenLand((Activity) getActivityContext()) ? mScreenHeight : mScreenWidth;
            curWidth = CommonUtil.getCurrentScreenLand((Activity) getActivityContext()) ? mScreenWidth : mScreenHeight;
        } else {
            curHeight = 0;
            curWidth = 0;
        }

        int volumePercent;
        int duration;
        String seekTime;
        String totalTime;
        int seekTimePosition;

        if (mChangePosition) {
            duration = getDuration();
            // Seek target = start position + duration × deltaX / curHeight / mSeekRatio / 8. For a
            // duration of 600,000 ms, a drag of 270 px, curHeight 1080 and mSeekRatio 1, that is
            // 600,000 × 270 / 1080 / 8 = 18,750 ms ahead. Only the upper end is clamped here.
            int currentTimePosition = (int) (mDownPosition + (duration * deltaX) / curHeight / mSeekRatio / 8f);
            mSeekTimePosition = currentTimePosition;
            if (mSeekTimePosition > duration) {
                mSeekTimePosition = duration;
            }
            seekTime = CommonUtil.stringForTime(mSeekTimePosition);
            totalTime = CommonUtil.stringForTime(duration);
            seekTimePosition = mSeekTimePosition;
            showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, duration);
        } else if (mChangeVolume) {
            // The sign is flipped so that dragging up makes deltaY positive and raises the volume.
            deltaY = -deltaY;
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The full curWidth span is worth three times the maximum volume. With max 15, a drag
            // of 240 px and curWidth 1080: 15 × 240 × 3 / 1080 = 10 steps.
            int deltaV = (int) (max * deltaY * 3 / curWidth);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
            //dialog中显示百分比
            volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / curWidth);
            showVolumeDialog(-deltaY, volumePercent);
        } else if (mBrightness) {
            // Brightness changes only once the move passes mThreshold. mDownY is then reset, so
            // the next slide is measured from here and the change does not pile up.
            if (Math.abs(deltaY) > mThreshold) {
                float percent = (-deltaY / curWidth);
                onBrightnessSlide(percent);
                mDownY = y;
            }
        }
    }

    @Override
    protected void showProgressDialog(float deltaX,
                                      String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
        // These are set before super builds the dialog, so the dialog uses this colour and
        // drawable.
        mDialogProgressHighLightColor = Color.parseColor("#DE3840");
        mDialogProgressBarDrawable = getResources().getDrawable(R.drawable.progressbar_bg);
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        // Set before super so the volume dialog uses this class's drawable.
        mVolumeProgressDrawable = getResources().getDrawable(R.drawable.cookie_volume_dialog);
        super.showVolumeDialog(deltaY, volumePercent);
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // A pending start position is cleared so that it does not override the position the user
        // just chose.
        mSeekOnStart = -1;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) {
                Debuger.printfLog("onClickSeekbarFullscreen");
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                Debuger.printfLog("onClickSeekbar");
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (getGSYVideoManager() != null && mHadPlay) {
            try {
                // The seekbar runs from 0 to 100, so progress 50 on a 7,200,000 ms video gives
                // 3,600,000. The end maps to duration − 1 and 0 maps to 1, so the target always
                // stays inside the media.
                int time = seekBar.getProgress() * getDuration() / 100;
                if (time >= getDuration()) {
                    time = getDuration() - 1;
                } else if (time == 0) {
                    time = 1;
                }
                mCurrentPosition = time;
                getGSYVideoManager().seekTo(time);
            } catch (Exception e) {
                Debuger.printfWarning(e.toString());
            }
        }
        // Cleared on every release, whether or not a seek ran.
        mHadSeekTouch = false;
    }

    @Override
    protected void touchSurfaceUp() {
        mSeekOnStart = -1;
        if (mChangePosition) {
            int duration = getDuration();
            // A duration of 0 is replaced by 1 only for the division, so the progress maths cannot
            // divide by zero before the duration is known.
            int progress = mSeekTimePosition * 100 / ((duration == 0) ? 1 : duration);
            if (mBottomProgressBar != null)
                mBottomProgressBar.setProgress(progress);
        }
        mTouchingProgressBar = false;

        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        // The drag is applied only while playing or paused; in other states the preview is
        // dropped.
        if (mChangePosition && getGSYVideoManager() != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            try {
                int duration = getDuration();
                if (mSeekTimePosition >= getDuration()) {
                    // A target at or past the end is pulled back 100 ms. With a duration of
                    // 60,000, a drag to 60,000 seeks to 59,900.
                    mSeekTimePosition = duration - 100;
                }
                getGSYVideoManager().seekTo(mSeekTimePosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // mCurrentPosition is kept only for positive targets.
            if (mSeekTimePosition > 0) {
                mCurrentPosition = mSeekTimePosition;
            }
            int duration = getDuration();
            int progress = mSeekTimePosition * 100 / ((duration == 0) ? 1 : duration);
            if (mProgressBar != null)
                mProgressBar.setProgress(progress);
            // Exactly one callback is sent, chosen by the gesture that ended: seek, brightness or
            // volume.
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekPosition");
                mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
            }
        } else if (mBrightness) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekLight");
                mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
            }
        } else if (mChangeVolume) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekVolume");
                mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
            }
        }

    }

    @Override
    public void startPlayLogic() {
        // The timeout is armed before super starts loading, so a source that never prepares is
        // still reported.
        startTimeOutBuffer();
        super.startPlayLogic();
    }

    protected void startTimeOutBuffer() {
        // Cancelling first keeps at most one pending timeout, so repeated starts do not stack up
        // reports.
        cancelTimeOutBuffer();
        Debuger.printfError("myStartTimeOutBuffer");
        mainThreadHandler.postDelayed(mTimeOutRunnable, 10000);
    }

    /**
     * Runs on the main handler about 10,000 ms after startTimeOutBuffer and reports onSourceError
     * to the host. onPrepared, onError and changeUiToPlayingShow remove it first.
     */
    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            Debuger.printfError("触发 myStartTimeOutBuffer");
            onShareClickListener.onSourceError();
        }
    };

    protected void cancelTimeOutBuffer() {
        Debuger.printfError("myCancelTimeOutBuffer");
        mainThreadHandler.removeCallbacks(mTimeOutRunnable);
    }

    @Override
    public void seekTo(long position) {
        super.seekTo(position);
    }


    /**
     * Locking swaps the icon and hides all widgets. Unlocking only swaps the icon and clears the
     * flag; the widgets are not shown again here.
     */
    @Override
    protected void lockTouchLogic() {
        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.drawable.icon_new_unlock);
            mLockCurScreen = false;
        } else {
            mLockScreen.setImageResource(R.drawable.icon_new_lock);
            mLockCurScreen = true;
            hideAllWidget();
        }
    }

    public void setThumbImage(String url) {
        // Each call makes a new ImageView and hands it to the base class as the thumbnail.
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide.with can throw, for example for a destroyed activity. The exception is caught, and
        // the thumbnail is then left unchanged.
        try {
            Glide.with(getContext()).load(url).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the thumbnail starts playback through showWifiDialog.
                    showWifiDialog();
                }
            });
            this.setThumbImageView(imageView);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * 开始按钮显示，这里要考虑不同的初始化 UI，一般会由列表切换过来，所以需要同步当前 UI
     * 两个界面的状态要统一
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.my_click_pause_selector);
                ivStartBottom.setImageResource(R.drawable.my_click_pause_selector);
                rlAd.setVisibility(GONE);


            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
                ivStartBottom.setImageResource(R.drawable.video_click_error_selector);
                rlAd.setVisibility(GONE);
            } else {
                imageView.setImageResource(R.drawable.my_click_play_selector);
                ivStartBottom.setImageResource(R.drawable.my_click_play_selector);
                rlAd.setVisibility(View.VISIBLE);

            }
        }
    }


    /**
     * Hides the pause-ad container. onVideoResume calls it.
     */
    private void dismissCpAp() {
        rlAd.setVisibility(GONE);
    }


    public void setSpeed(int speedIndex) {
        // Index 0 to 6 maps to 0.5 to 2.0 in steps of 0.25. An index outside that range leaves the
        // previous speed in place, but the index and label are still updated.
        currentSpeedIndex = speedIndex;
        switch (speedIndex) {
            case 0:
                speed = 0.5f;
                break;
            case 1:
                speed = 0.75f;
                break;
            case 2:
                speed = 1.0f;
                break;
            case 3:
                speed = 1.25f;
                break;
            case 4:
                speed = 1.5f;
                break;
            case 5:
                speed = 1.75f;
                break;
            case 6:
                speed = 2.0f;

        }
        // Index 2 (1.0) shows the fixed default label. Any other index shows the float's text with
        // "X", for example index 4 gives "1.5X".
        if (speedIndex == 2) {
            tvSpeed.setText("倍速");

        } else {
            tvSpeed.setText(speed + "X");
        }
        setSpeedPlaying(speed, false);
    }

    public boolean isErrorPlay() {
        return isErrorPlay;
    }

    public void setErrorPlay(boolean isErrorPlay) {
        this.isErrorPlay = isErrorPlay;
    }


    public float getMySpeed() {
        return speed;
    }


    /**
     * Decides whether to start playback at once or show an ad first. Order: a replay after an
     * error plays directly; inside the quiet window it plays directly; otherwise the ad mode from
     * config decides. playAdType is not read.
     */
    public void startAd(int playAdType, BaseActivity activity) {
        if (isErrorPlay) {
            startPlayLogic();
            isErrorPlay = false;
        } else {
            // The quiet window lasts getPlayAdTime minutes from the stored ad time, compared in
            // seconds. With a stored time T and 10 minutes, no ad is shown before T + 600.
            if (System.currentTimeMillis() / 1000 < (AppInfoSPManager.getInstance().getVideoAdTime() + App.getInstance().getAppConfig().getPlayAdTime() * 60)) {
                startPlayLogic();
            } else {
                if (isFirstAd || App.getInstance().getAppConfig().getPlaySwitchAd() == 1) {
                    //是否开启广告
                    switch (App.getInstance().getAppConfig().getPlayAd()) {
                        case 0:
                            // Mode 0 counts plays without showing anything. When the count reaches
                            // playAdCount − 1, it resets to 0 and stamps the time, which opens a
                            // new quiet window. With a count of 3, the stored values go 0 → 1 → 2,
                            // and at 2 they reset.
                            if (AppInfoSPManager.getInstance().getVideoAdNumber() >= App.getInstance().getAppConfig().getPlayAdCount() - 1) {
                                AppInfoSPManager.getInstance().setVideoAdNumber(0);
                                AppInfoSPManager.getInstance().setVideoAdTime(System.currentTimeMillis() / 1000);
                            } else {
                                AppInfoSPManager.getInstance().setVideoAdNumber(AppInfoSPManager.getInstance().getVideoAdNumber() + 1);
                            }
                            getStartButton().performClick();
                            break;
                        case 1:
                            // Mode 1 runs this class's own image-ad countdown. Mode 2 is handed to
                            // App. Any other value starts nothing in this switch.
                            startAd(activity);
                            break;
                        case 2:
                            App.getInstance().showTTad(activity);
                            break;
                    }
                    isFirstAd = false;
                } else {
                    // Without an ad, start is skipped when already playing.
                    if (mCurrentState != CURRENT_STATE_PLAYING) {
                        startPlayLogic();
                    }
                }
            }
        }

    }


    /**
     * The countdown task is rebuilt on every call and the previous one is cancelled. Its body hops
     * to the UI thread because Timer threads must not touch views. A tick while the page is not in
     * front is skipped: the countdown waits, and so does the playback it starts.
     */
    private void startAd(Activity activity) {
        if (task != null) {
            task.cancel();
        }
        // The task reads the shared fields recLen, timer and task when it runs, not when it is
        // created, so the resets done later in this method take effect.
        task = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!((BaseActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            return;
                        }
                        // The count drops before it is shown and the check is below 0. From 5,
                        // ticks show 4, 3, 2, 1, 0, and the sixth tick at −1 ends the ad. With a 1
                        // s delay and 1 s period, that is about 6 seconds.
                        recLen--;
                        tvJump.setText("跳过 " + recLen + " s");
                        if (recLen < 0) {
                            timer.cancel();
                            task.cancel();
                            layoutPlayAd.setVisibility(View.GONE);
                            // The start button is pressed only when not already playing, since it
                            // toggles between playing and paused.
                            if (mCurrentState != CURRENT_STATE_PLAYING) {
                                getStartButton().performClick();
                            }
                        }

                    }
                });

            }
        };

        // The ad is fetched once per player instance and then reused from playAd. An empty list or
        // a null first entry hides the ad layout and runs the countdown out at once.
        if (playAd == null) {
            HttpApiServiceProvider.getInstance().provideApiService().adPlay("android", "1.3.0")
                    .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<List<Ad>>() {
                @Override
                protected void onException(Throwable e) {
                    endAdNow();
                }

                @Override
                protected void onSuccess(List<Ad> result, String msg) {
                    if (result != null && result.size() > 0 && result.get(0) != null) {
                        layoutPlayAd.setVisibility(View.VISIBLE);
                        playAd = result.get(0);
                        MyLog.d("TEST=====startPlayAdVideo:" + isPlayAd + ";playAd.getAdImgUrl():" + playAd.getAdImgUrl());
                        // Both listener methods return false, so Glide still places the image, or
                        // its error handling, into ivAdPlay itself.
                        Glide.with(activity)
                                .load(playAd.getAdImgUrl())
                                .listener(new RequestListener() {
                                    @Override
                                    public boolean onResourceReady(Object resource, Object o, Target target,
                                                                   DataSource dataSource, boolean b) {
                                        // 说明是GIF图
                                        if (resource instanceof GifDrawable) {
                                            //设置循环次数，这里设置的循环无数次
                                            ((GifDrawable) resource).setLoopCount(99999);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                                        return false;
                                    }
                                }).into(ivAdPlay);
                        // The count is reset and a new Timer is made, because a cancelled Timer
                        // cannot take the task. The first tick comes after 1 s, then one every
                        // second.
                        recLen = 5;
                        tvJump.setText("跳过 " + recLen + " s");
                        timer.cancel();
                        timer = new Timer(true);
                        timer.schedule(task, 1000, 1000);
                    } else {
                        layoutPlayAd.setVisibility(View.GONE);
                        endAdNow();
                    }
                }

                @Override
                protected void onFail(int code, String msg) {
                    endAdNow();
                }
            });
        } else {
            // The cached ad is shown again without a new request, with the same countdown setup as
            // after a fresh fetch.
            layoutPlayAd.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(playAd.getAdImgUrl())
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object o, Target target,
                                                       DataSource dataSource, boolean b) {
                            // 说明是GIF图
                            if (resource instanceof GifDrawable) {
                                //设置循环次数，这里设置的循环无数次
                                ((GifDrawable) resource).setLoopCount(99999);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                            return false;
                        }
                    }).into(ivAdPlay);
            recLen = 5;
            tvJump.setText("跳过 " + recLen + " s");
            timer.cancel();
            timer = new Timer(true);
            timer.schedule(task, 1000, 1000);
        }
    }

    /** No ad to show: the countdown ends at its next tick, which starts playback once the page is in front. */
    private void endAdNow() {
        recLen = 0;
        timer.cancel();
        timer = new Timer(true);
        // A delay of 0 runs the tick at once, and 0 − 1 ends the countdown on that tick. If the
        // page is not in front, the tick returns early and tries again each second. The task
        // exists here because startAd builds it before the request is made.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Reports an ad click to the server. Success, failure and exceptions are all ignored.
     */
    private void adClick(long id, int adType) {
        HttpApiServiceProvider.getInstance().provideApiService().adClick(id, adType, "android", "1.3.0").compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onException(Throwable e) {
                    }

                    @Override
                    protected void onSuccess(JsonElement object, String message) {

                    }

                    @Override
                    protected void onFail(int errorCode, String message) {
                    }
                });

    }

    /**
     * startWindowFullscreen and resolveNormalVideoShow pass this listener on, so the fullscreen
     * copy reports to the same host.
     */
    public void setShareClickListener(OnShareClickListener shareClickListener) {
        onShareClickListener = shareClickListener;
    }

    /**
     * Callbacks from the player to its host page. onSourceError comes from both the buffering
     * timeout and onError. startPlay comes before setUp hands over a URL. onPrepared is sent after
     * the base class has prepared.
     */
    public interface OnShareClickListener {

        void onShareClick(int orientation);

        void onSpeedClick(int index);

        void onNextMovie();

        void onVideoDownloadClick();

        void onRatioClick(int ratioIndex);

        void onSelectPlayClick();

        void onScreenTv();

        void onPrepared();

        void onAutoSleep();

        void onSleep();

        void onScreenChangge(int typeView);

        void onBack(boolean full);

        void onSourceError();

        void startPlay();

        void onWindowClick();
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
        // The mirror matrix uses the view's width or height as its pivot, so it is rebuilt when
        // the surface size changes.
        resolveTransform();
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // A new surface loses the view transforms, so rotation and mirror are applied again.
        resolveRotateUI();
        resolveTransform();
    }


    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        Log.e("sadff", "sdafsad" + what + "sadfasd" + extra);
        // The timeout is cancelled before the error is reported, so the same failure is not sent
        // to the host a second time 10 s later.
        cancelTimeOutBuffer();
        onShareClickListener.onSourceError();
    }

    @Override
    public void onAutoCompletion() {
        // Finishing on its own either ends with the sleep dialog, when isSleep was armed, or moves
        // on to the next movie.
        super.onAutoCompletion();
        if (isSleep) {
            showSleepDialog();
            isSleep = false;
            if (onShareClickListener != null) {
                onShareClickListener.onAutoSleep();
            }
        } else {
            if (onShareClickListener != null) {
                onShareClickListener.onNextMovie();
            }
        }

    }


    public void showSleepDialog() {
        // Each call makes a new dialog; dismissSleepDialog closes only the most recent one.
        sleepDialog = new SleepDialog(getContext());
        sleepDialog.show();
    }

    public void dismissSleepDialog() {
        if (sleepDialog != null) {
            sleepDialog.dismiss();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Preparing means the source loaded, so the pending timeout is dropped before the host is
        // told.
        cancelTimeOutBuffer();
        onShareClickListener.onPrepared();
    }


    public void setDownloadVideo(boolean isDownloadVideo) {
        this.isDownloadVideo = isDownloadVideo;
    }

    private void showFullView() {
        // The full-screen-only controls appear only when fullscreen and mNeedLockFull are both
        // true; in that same case the fullscreen button is hidden. The download button also needs
        // isDownloadVideo false.
        setViewShowState(mTv, VISIBLE);
        setViewShowState(mFullscreenButton, mIfCurrentIsFullscreen && mNeedLockFull ? GONE : VISIBLE);
        setViewShowState(tvSelectVideo, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(tvSpeed, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(tvRatio, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(ivDownload, (mIfCurrentIsFullscreen && mNeedLockFull && !isDownloadVideo) ? VISIBLE : GONE);
        setViewShowState(llBottomControl, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(llCenterControl, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(ivSleep, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(tvPlayerTime, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updataPlayerTime();
    }

    private void clearFullView() {
        setViewShowState(mTv, GONE);
        setViewShowState(mFullscreenButton, GONE);
        setViewShowState(tvSelectVideo, GONE);
        setViewShowState(tvSpeed, GONE);
        setViewShowState(tvRatio, GONE);
        setViewShowState(ivDownload, GONE);
        setViewShowState(llBottomControl, GONE);
        setViewShowState(llCenterControl, GONE);
        setViewShowState(ivSleep, GONE);
        // The clock is the one control left visible in locked fullscreen, so it stays on screen
        // when the other controls auto-hide.
        setViewShowState(tvPlayerTime, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
    }

    @Override
    protected void hideAllWidget() {
        // This class's views are hidden before the base class hides its own.
        clearFullView();
        Log.e("WoLongPlayer", "hideAllWidget");
        super.hideAllWidget();
    }

    @Override
    protected void changeUiToNormal() {
        // Every "show" state here calls showFullView and every "clear" state calls clearFullView,
        // before the base class applies its own visibility.
        showFullView();
        Log.e("WoLongPlayer", "changeUiToNormal");
        super.changeUiToNormal();
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        if (view == null)
            return;
        // The centre start button is always hidden in fullscreen, where the bottom-row button that
        // mirrors it is used instead. Other views take the requested visibility.
        if (view == mStartButton) {
            if (mIfCurrentIsFullscreen) view.setVisibility(GONE);
            else view.setVisibility(visibility);
        } else {
            //底部进度条始终隐藏
            if (view == mBottomProgressBar) {
                // This also turns the INVISIBLE requests in the preparing and buffering states
                // into GONE.
                view.setVisibility(GONE);
            } else {
                view.setVisibility(visibility);
            }
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        // Replaces the base version entirely. It shows the containers and the loading view and
        // hides the lock, but does not change the start button's visibility.
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        // The loading animation starts only when the ENDownloadView reports state 0, so an
        // animation already running is not restarted.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPlayingShow");
        // Reaching the playing UI also counts as loaded, so the timeout is dropped here too.
        cancelTimeOutBuffer();
        super.changeUiToPlayingShow();
    }

    @Override
    protected void changeUiToPauseShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPauseShow");
        super.changeUiToPauseShow();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        // Same as the preparing state, except that the start button is requested visible;
        // setViewShowState still hides it in fullscreen.
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToCompleteShow");
        super.changeUiToCompleteShow();
    }

    @Override
    protected void changeUiToError() {
        // The error state hides the extra controls instead of showing them.
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToError");
        super.changeUiToError();
    }

    @Override
    protected void changeUiToPrepareingClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToPrepareingClear");
        super.changeUiToPrepareingClear();
    }

    @Override
    protected void changeUiToPlayingClear() {
        clearFullView();

        Log.e("WoLongPlayer", "changeUiToPlayingClear");
        super.changeUiToPlayingClear();
    }

    @Override
    protected void changeUiToPauseClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToPauseClear");
        super.changeUiToPauseClear();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToPlayingBufferingClear");
        super.changeUiToPlayingBufferingClear();
    }

    @Override
    protected void changeUiToClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToClear");
        super.changeUiToClear();
    }

    @Override
    protected void changeUiToCompleteClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToCompleteClear");
        super.changeUiToCompleteClear();
    }

    /**
     * Applies the mirror mode from mTransformSize and shows its label on mChangeTransform. Values
     * other than 0, 1 and 2 leave the current transform.
     */
    protected void resolveTransform() {
        switch (mTransformSize) {
            case 0:
                Matrix matrix = new Matrix();
                matrix.setScale(1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(matrix);
                mChangeTransform.setText("旋转镜像");
                mTextureView.invalidate();
                break;
            case 1:
                matrix = new Matrix();
                // Scale −1 around x = width/2 flips left to right. For a width of 1080, x maps to
                // 1080 − x, so the left edge lands on the right.
                matrix.setScale(-1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(matrix);
                mChangeTransform.setText("左右镜像");
                mTextureView.invalidate();
                break;
            case 2:
                matrix = new Matrix();
                // Scale −1 on y around height/2 flips top to bottom. Mode 0 is the identity scale,
                // which undoes either flip.
                matrix.setScale(1, -1, 0, mTextureView.getHeight() / 2);
                mTextureView.setTransform(matrix);
                mChangeTransform.setText("上下镜像");
                mTextureView.invalidate();
                break;
        }
    }

    /**
     * 设置播放URL
     *
     * @param list       切换的清晰度列表
     * @param cacheWithPlay 是否边播边缓存
     * @param title         title
     * @return
     */
    public boolean setUp(List<SwitchVideoModel> list, boolean cacheWithPlay, String title) {
        mUrlList = list;
        // The list must hold an item at mSourcePosition, which is 0 unless a fullscreen switch
        // copies another value. The URL goes to getCurrentPlayer(), so an open fullscreen copy is
        // the one set up.
        return getCurrentPlayer().setUp(list.get(mSourcePosition).getUrl(), cacheWithPlay, title);
    }

    /**
     * mapHeadData must not be null, and it is changed in place. The lowercase "user-agent" entry
     * is moved out of the HTTP headers into an IjkPlayer format option.
     */
    public boolean setUp(List<SwitchVideoModel> list, String title, Map<String, String> mapHeadData) {
        mUrlList = list;
        if (mapHeadData.get("user-agent") != null) {
            // Setting the player manager is global through PlayerFactory, so every later player
            // uses IjkPlayer too.
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            if (PlayerFactory.getPlayManager().getClass() == IjkPlayerManager.class) {
                // The option is appended to GSYVideoManager's shared list, so each call that
                // carries a user agent adds one more entry.
                List<VideoOptionModel> optionModelList = GSYVideoManager.instance().getOptionModelList();
                optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", mapHeadData.get("user-agent")));
                GSYVideoManager.instance().setOptionModelList(optionModelList);
                mapHeadData.remove("user-agent");
                MyLog.d("TEST----headers 3:" + mapHeadData);
            } else if (PlayerFactory.getPlayManager().getClass() == Exo2PlayerManager.class) {
                String userAgent = mapHeadData.get("user-agent");
                mapHeadData.remove("user-agent");
                mapHeadData.put("User-Agent", userAgent);
                MyLog.d("TEST----headers 4:" + mapHeadData);
            }
        }
        // The host hears startPlay before the URL is handed over.
        if (onShareClickListener != null) {
            onShareClickListener.startPlay();
        }
        return getCurrentPlayer().setUp(list.get(mSourcePosition).getUrl(), false, null, mapHeadData, title);
    }


    public boolean setUp(String url, String title) {
        // Headers set earlier are dropped, so a plain URL is never sent with another source's
        // headers.
        mMapHeadData.clear();
        List<SwitchVideoModel> list = new ArrayList<>();
        // The single URL becomes a one-item list, so mSourcePosition 0 selects it. The call goes
        // through setUp(List, boolean, String) with caching off.
        SwitchVideoModel switchVideoModel = new SwitchVideoModel("高清", url);
        list.add(switchVideoModel);
        mUrlList = list;
        if (onShareClickListener != null) {
            onShareClickListener.startPlay();
        }
        return getCurrentPlayer().setUp(mUrlList, false, title);
    }


    public boolean setUp(List<SwitchVideoModel> list, boolean cacheWithPlay, File cachePath, String title) {
        mUrlList = list;
        // This variant clears the headers and returns false on any exception, for example an empty
        // list. resolveNormalVideoShow relies on it.
        mMapHeadData.clear();
        try {
            return getCurrentPlayer().setUp(list.get(mSourcePosition).getUrl(), cacheWithPlay, cachePath, title);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


    @Override
    public int getEnlargeImageRes() {

        // −1 means no custom icon was set, so the default fullscreen icon is used.
        if (mEnlargeImageRes == -1) {
            return R.drawable.icon_video_fullscreen;
        }
        return mEnlargeImageRes;
    }


    @Override
    public CookieVideoPlayer startWindowFullscreen(Context context, boolean hideActionBar, boolean hideStatusBar) {
        // The base class builds the fullscreen instance. Every setting of this class is then
        // copied onto it so that the picture and controls match.
        CookieVideoPlayer cookieVideoPlayer = (CookieVideoPlayer) super.startWindowFullscreen(context, hideActionBar, hideStatusBar);
        cookieVideoPlayer.mSourcePosition = mSourcePosition;
        cookieVideoPlayer.mType = mType;
        cookieVideoPlayer.mTransformSize = mTransformSize;
        cookieVideoPlayer.mUrlList = mUrlList;
        cookieVideoPlayer.mTypeText = mTypeText;
        cookieVideoPlayer.isFirstWifi = isFirstWifi;
        cookieVideoPlayer.currentSpeedIndex = currentSpeedIndex;
        cookieVideoPlayer.speed = speed;
        cookieVideoPlayer.isDestroy = isDestroy;
        cookieVideoPlayer.isErrorPlay = isErrorPlay;
        cookieVideoPlayer.mUrl = mUrl;
        cookieVideoPlayer.isFirstAd = isFirstAd;
        cookieVideoPlayer.isDownloadVideo = isDownloadVideo;
        cookieVideoPlayer.mIfCurrentIsFullscreen = mIfCurrentIsFullscreen;
        cookieVideoPlayer.setShareClickListener(onShareClickListener);
        cookieVideoPlayer.showFullView();
        // A paused player whose config pause-ad value is 2 gets its pause ad rebuilt in the new
        // container.
        if (mCurrentState == CURRENT_STATE_PAUSE && App.getInstance().getAppConfig().getPauseAd() == 2) {
            cookieVideoPlayer.rlAd.removeAllViews();
            cookieVideoPlayer.showCpAd();

        }
        // The aspect type is applied again on the new instance; it returns early there if nothing
        // has played yet.
        cookieVideoPlayer.resolveTypeUI();

        return cookieVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Runs when leaving fullscreen. The settings changed in fullscreen are copied back onto
        // this inline player. mUrlList is not copied back, so this player keeps its own list.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            CookieVideoPlayer cookieVideoPlayer = (CookieVideoPlayer) gsyVideoPlayer;
            mSourcePosition = cookieVideoPlayer.mSourcePosition;
            mType = cookieVideoPlayer.mType;
            mTransformSize = cookieVideoPlayer.mTransformSize;
            isDestroy = cookieVideoPlayer.isDestroy;
            mTypeText = cookieVideoPlayer.mTypeText;
            isFirstWifi = cookieVideoPlayer.isFirstWifi;
            currentSpeedIndex = cookieVideoPlayer.currentSpeedIndex;
            isDownloadVideo = cookieVideoPlayer.isDownloadVideo;
            isErrorPlay = cookieVideoPlayer.isErrorPlay;
            isFirstAd = cookieVideoPlayer.isFirstAd;
            speed = cookieVideoPlayer.speed;
            mUrl = cookieVideoPlayer.mUrl;
            mIfCurrentIsFullscreen = cookieVideoPlayer.mIfCurrentIsFullscreen;
            // The headers are copied aside because this setUp variant clears mMapHeadData, and
            // then they are put back, so the inline player keeps the source's headers.
            Map<String, String> headers = new HashMap<>(mMapHeadData);
            setUp(mUrlList, mCache, mCachePath, mTitle);
            mMapHeadData.putAll(headers);
            onShareClickListener = cookieVideoPlayer.onShareClickListener;
            if (mCurrentState == CURRENT_STATE_PAUSE && App.getInstance().getAppConfig().getPauseAd() == 2) {
                rlAd.removeAllViews();
                showCpAd();
            }
            resolveTypeUI();
        }
    }

    @Override
    public CookieVideoPlayer getCurrentPlayer() {
        // Order of preference: fullscreen copy, then small window, then this view. setUp and
        // onVideoResume go through it.
        if (getFullWindowPlayer() != null) {
            return getFullWindowPlayer();
        }
        if (getSmallWindowPlayer() != null) {
            return getSmallWindowPlayer();
        }
        return this;
    }

    public void setMySleep(boolean sleep) {
        isSleep = sleep;
    }

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public CookieVideoPlayer getFullWindowPlayer() {
        // Looks in the activity's content view for the fullscreen id. The cast means any view
        // found there must be a CookieVideoPlayer.
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        final View full = vp.findViewById(getFullId());
        CookieVideoPlayer gsyVideoPlayer = null;
        if (full != null) {
            gsyVideoPlayer = (CookieVideoPlayer) full;
        }
        return gsyVideoPlayer;
    }

    @Override
    public CookieVideoPlayer getSmallWindowPlayer() {
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        final View small = vp.findViewById(getSmallId());
        CookieVideoPlayer gsyVideoPlayer = null;
        if (small != null) {
            gsyVideoPlayer = (CookieVideoPlayer) small;
        }
        return gsyVideoPlayer;
    }

    /**
     * Resets the picture to the base rotation, dropping any 90° steps from the rotate button. Does
     * nothing before the first play.
     */
    private void resolveRotateUI() {
        if (!mHadPlay) return;
        mTextureView.setRotation(mRotate);
        mTextureView.requestLayout();
    }

    /**
     * Maps mType to a label and a show type: 0 adaptive, 1 stretch, 2 fill, 3 16:9, 4 4:3.
     * setShowType is static in GSYVideoType, so the choice applies to every player. Values outside
     * 0 to 4 leave both unchanged.
     */
    private void resolveTypeUI() {
        if (!mHadPlay) return;
        if (mType == 3) {
            tvRatio.setText("16:9");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        } else if (mType == 4) {
            tvRatio.setText("4:3");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);

        } else if (mType == 2) {
            tvRatio.setText("铺满");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);

        } else if (mType == 1) {
            tvRatio.setText("拉伸");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);

        } else if (mType == 0) {
            tvRatio.setText("自适应");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }

        // changeTextureViewShowType applies the show type to this view's texture, and the relayout
        // makes it take effect.
        changeTextureViewShowType();

        if (mTextureView != null)
            mTextureView.requestLayout();

        mSwitchSize.setText(mTypeText);
    }

    @Override
    public void onVideoPause() {
        try {
            // The pause ad appears only when pausing from playing and the config's pause-ad value
            // is 2. An exception from that check is caught, so super.onVideoPause still runs.
            if (mCurrentState == CURRENT_STATE_PLAYING && App.getInstance().getAppConfig().getPauseAd() == 2) {
                showCpAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onVideoPause();
    }

    private void showSwitchDialog() {
        if (!mHadPlay) {
            return;
        }
    }

    private String getRatioFromIndex(int index) {
        // Same index-to-label table as resolveTypeUI. Any index outside 0 to 4 gives an empty
        // string.
        return index == 0 ? "自适应" : index == 1 ? "拉伸" : index == 2 ? "铺满" : index == 3 ? "16:9" : index == 4 ? "4:3" : "";
    }

    private void showCpAd() {
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout during init. It must contain every id that initView
        // and the fields above look up.
        return R.layout.tomato_video;
    }
}
