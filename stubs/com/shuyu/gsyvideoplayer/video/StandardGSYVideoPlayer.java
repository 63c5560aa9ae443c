// Stand-in for StandardGSYVideoPlayer of GSYVideoPlayer (com.shuyu), which no registry serves: the
// player's views. It inflates getLayoutId(), finds the standard child views by their id names (start,
// surface_container, thumb, layout_top, back, title, layout_bottom, current, progress, total,
// fullscreen, bottom_progressbar, loading, lock_screen), shows them for each state, and turns taps,
// swipes and the seek bar into player actions. One text over the picture stands in for the seek,
// volume and brightness dialogs.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;

import moe.codeest.enviews.ENPlayView;

public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer implements SeekBar.OnSeekBarChangeListener {
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected AudioManager mAudioManager;
    /**
     * Nothing in this stub ever calls this callback, so seek-bar drags and swipes go unreported.
     * The library calls onClickSeekbar or onClickSeekbarFullscreen after a seek-bar drag and the
     * onTouchScreenSeek callbacks after swipes.
     */
    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mTouchingProgressBar;
    protected boolean mHadSeekTouch;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected long mDownPosition;
    protected float mDownY;
    protected float mSeekRatio = 1f;
    protected int mGestureDownVolume;
    protected int mSeekTimePosition;
    protected int mThreshold;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mEnlargeImageRes = -1;
    protected int mDialogProgressHighLightColor;
    /**
     * These two drawables are kept but never read in this stub. The library uses them to draw the
     * bars of its seek and volume dialogs.
     */
    protected Drawable mDialogProgressBarDrawable;
    protected Drawable mVolumeProgressDrawable;
    private final Runnable mProgressTask = this::updateProgress;
    private TextView mTitleTextView;
    private TextView mCurrentTimeTextView;
    private TextView mTotalTimeTextView;
    private boolean mIsTouchWiget = true;
    private float mDownX;
    private GestureDetector mGestureDetector;
    private TextView mGestureText;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The app's layout holding the standard child views. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mLoadingProgressBar = find("loading");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mThumbImageViewLayout = find("thumb");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mLockScreen = find("lock_screen");
        mTitleTextView = find("title");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mProgressBar = find("progress");
        mBottomProgressBar = find("bottom_progressbar");
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        mThreshold = (int) (50 * metrics.density);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        ViewGroup surfaceContainer = find("surface_container");
        surfaceContainer.addView(mTextureView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceContainer.setOnTouchListener((v, event) -> onSurfaceTouch(event));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mLockCurScreen) touchDoubleUp();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }
        });
        onClick(mStartButton, v -> clickStartIcon());
        onClick(mFullscreenButton, v -> switchFullscreen());
        onClick(mBackButton, v -> clearFullscreenLayout());
        onClick(mLockScreen, v -> lockTouchLogic());
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mFullscreenButton != null && getEnlargeImageRes() != -1) {
            mFullscreenButton.setImageResource(getEnlargeImageRes());
        }
    }

    private <T extends View> T find(String idName) {
        // Ids are resolved by name in the app's package, not from the library's own resources. A
        // name the layout lacks resolves to 0 and gives a null view, which the null checks on most
        // of these fields allow.
        return findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
    }

    private static void onClick(View view, OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                updateProgress();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (mTitleTextView != null) mTitleTextView.setText(title);
        return super.setUp(url, cacheWithPlay, cachePath, title);
    }

    /** Shows position and duration once a second while this view plays. */
    private void updateProgress() {
        removeCallbacks(mProgressTask);
        if (!isCurrentMediaListener() || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PLAYING_BUFFERING_START)) {
            return;
        }
        int duration = getDuration();
        long position = getCurrentPositionWhenPlaying();
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        if (mProgressBar != null && !mTouchingProgressBar && !mHadSeekTouch) mProgressBar.setProgress(progress);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(progress);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) position));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
        postDelayed(mProgressTask, 1000);
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /** The full-screen copy keeps this player's lock setting, as GSYVideoPlayer's copy does. */
    @Override
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean hideActionBar, boolean hideStatusBar) {
        GSYVideoPlayer full = super.startWindowFullscreen(context, hideActionBar, hideStatusBar);
        ((StandardGSYVideoPlayer) full).mNeedLockFull = mNeedLockFull;
        return full;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getEnlargeImageRes() {
        // Stays -1 until a subclass sets it, so init leaves the fullscreen button's image as the
        // layout has it. The library returns its own enlarge icon when none is set.
        return mEnlargeImageRes;
    }

    /** No Wi-Fi warning in this stand-in: it plays. */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    private void showParts(int top, int bottom, int start, int loading, int thumb, int bottomProgress, int lock) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, lock);
    }

    private int lockShow() {
        return mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE;
    }

    protected void changeUiToNormal() {
        showParts(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, lockShow());
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        showParts(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, GONE);
    }

    protected void changeUiToPlayingShow() {
        showParts(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, lockShow());
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        showParts(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, lockShow());
        updateStartImage();
    }

    protected void changeUiToPlayingBufferingShow() {
        showParts(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, GONE);
    }

    protected void changeUiToCompleteShow() {
        showParts(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, lockShow());
        updateStartImage();
    }

    protected void changeUiToError() {
        showParts(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, lockShow());
        updateStartImage();
    }

    protected void changeUiToClear() {
        showParts(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, GONE);
    }

    protected void changeUiToPrepareingClear() {
        showParts(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, GONE);
    }

    protected void changeUiToPlayingClear() {
        showParts(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, GONE);
    }

    protected void changeUiToPauseClear() {
        showParts(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, GONE);
    }

    protected void changeUiToPlayingBufferingClear() {
        showParts(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, GONE);
    }

    protected void changeUiToCompleteClear() {
        showParts(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, GONE);
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    protected void updateStartImage() {
        // Only an ENPlayView start button follows the state here. The library also swaps the image
        // of a plain ImageView start button between its play and pause drawables.
        if (mStartButton instanceof ENPlayView) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                ((ENPlayView) mStartButton).play();
            } else {
                ((ENPlayView) mStartButton).pause();
            }
        }
    }

    /** A tap on the picture shows or clears the controls; while locked it shows the lock. */
    protected void onClickUiToggle() {
        if (mLockCurScreen) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                if (shown) changeUiToClear(); else changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                if (shown) changeUiToPrepareingClear(); else changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) changeUiToPlayingClear(); else changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) changeUiToPlayingBufferingClear(); else changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) changeUiToPauseClear(); else changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) changeUiToCompleteClear(); else changeUiToCompleteShow();
                break;
        }
    }

    protected void lockTouchLogic() {
        // Only the flag flips here, and the widgets hide when locking. The library also swaps the
        // lock button's image between its lock and unlock drawables.
        mLockCurScreen = !mLockCurScreen;
        if (mLockCurScreen) hideAllWidget();
    }

    /** A swipe across seeks, one up or down sets the brightness (left half) or the volume. */
    private boolean onSurfaceTouch(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        if (!mIsTouchWiget || mLockCurScreen) return true;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangePosition = mChangeVolume = mBrightness = false;
                mDownPosition = getCurrentPositionWhenPlaying();
                mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    if (Math.abs(deltaX) >= mThreshold && Math.abs(deltaX) > Math.abs(deltaY)) {
                        mChangePosition = mTouchingProgressBar = true;
                    } else if (Math.abs(deltaY) >= mThreshold) {
                        mBrightness = mDownX < getWidth() / 2f;
                        mChangeVolume = !mBrightness;
                    }
                }
                if (mChangePosition || mChangeVolume || mBrightness) touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition || mChangeVolume || mBrightness) touchSurfaceUp();
                break;
        }
        return true;
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        if (mChangePosition) {
            int duration = getDuration();
            mSeekTimePosition = (int) Math.max(0, Math.min(duration, mDownPosition + duration * deltaX / width / mSeekRatio));
            showProgressDialog(deltaX, CommonUtil.stringForTime(mSeekTimePosition), mSeekTimePosition,
                    CommonUtil.stringForTime(duration), duration);
        } else if (mChangeVolume) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = Math.max(0, Math.min(max, mGestureDownVolume + (int) (-deltaY * max / height)));
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            showVolumeDialog(-deltaY, volume * 100 / max);
        } else if (mBrightness) {
            onBrightnessSlide(-deltaY / height);
            mDownY = y;
        }
    }

    protected void touchSurfaceUp() {
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        if (mChangePosition && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            seekTo(mSeekTimePosition);
        }
    }

    protected void touchDoubleUp() {
        if (mHadPlay) clickStartIcon();
    }

    protected void onBrightnessSlide(float percent) {
        Activity activity = CommonUtil.scanForActivity(getContext());
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        float current = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        params.screenBrightness = Math.max(0.01f, Math.min(1f, current + percent));
        activity.getWindow().setAttributes(params);
        showGestureText((int) (params.screenBrightness * 100) + "%", Color.WHITE);
    }

    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // deltaX, seekTimePosition and totalTimeDuration are ignored and only the two time strings
        // show. The library's dialog also sets a progress bar to seekTimePosition * 100 /
        // totalTimeDuration and shows a forward or backward icon from the sign of deltaX.
        showGestureText(seekTime + " / " + totalTime, mDialogProgressHighLightColor != 0 ? mDialogProgressHighLightColor : Color.WHITE);
    }

    protected void showVolumeDialog(float deltaY, int volumePercent) {
        showGestureText(volumePercent + "%", Color.WHITE);
    }

    protected void dismissProgressDialog() {
        hideGestureText();
    }

    protected void dismissVolumeDialog() {
        hideGestureText();
    }

    protected void dismissBrightnessDialog() {
        hideGestureText();
    }

    private void showGestureText(String text, int color) {
        if (mGestureText == null) {
            mGestureText = new TextView(getContext());
            mGestureText.setBackgroundColor(0x99000000);
            addView(mGestureText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mGestureText.setTextColor(color);
        mGestureText.setText(text);
        mGestureText.setVisibility(VISIBLE);
    }

    private void hideGestureText() {
        if (mGestureText != null) mGestureText.setVisibility(GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mHadPlay) seekTo((long) seekBar.getProgress() * getDuration() / 100);
        mHadSeekTouch = false;
    }
}
