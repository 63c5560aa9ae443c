/*
 * Reads the episode's id, index path, title and episode number from the intent, loads its stored
 * play row and movie info from DownloadMovieService, and starts the player on the path. Each pause
 * reads the player's position and length and writes them to the play row, so saving relies on the
 * player still holding the video at that point. onDestroy then releases every GSY video. A
 * location and microphone permission check runs after playback has started, and none of its
 * outcomes changes playback.
 */
package com.alrolio.tv.activity;

import android.Manifest.permission;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrolio.tv.R;
import com.alrolio.tv.model.DownloadMovie;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.DownloadMovieService;
import com.alrolio.tv.player.CookieVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Plays a downloaded episode offline: "downloadPath" is its index file served by the local
 * M3U8HttpServer (http://127.0.0.1:8892/...). The watched share and the length are saved on the
 * episode's DownloadMoviePlay row when the page pauses.
 */
@RuntimePermissions
public class VideoDownloadDetailActivity extends BaseActivity {
    @BindView(R.id.videoplayer)
    CookieVideoPlayer videoPlayer;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_play_share)
    ImageView ivPlayShare;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.rl_video_player)
    RelativeLayout rlVideoPlayer;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_playcount)
    TextView tvPlaycount;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_favor)
    ImageView ivFavor;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_favor)
    TextView tvFavor;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recycleView_ji)
    RecyclerView recycleViewJi;
    @BindView(R.id.layout_ji)
    LinearLayout layoutJi;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_more_recommend)
    TextView tvMoreRecommend;
    @BindView(R.id.recycleView_recommend)
    RecyclerView recycleViewRecommend;
    @BindView(R.id.view_recommend)
    View viewRecommend;
    @BindView(R.id.layout_recommend)
    RelativeLayout layoutRecommend;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.layout_comment_title)
    RelativeLayout layoutCommentTitle;
    @BindView(R.id.recycleView_comment)
    RecyclerView recycleViewComment;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.iv_redpacket)
    ImageView ivRedpacket;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;

    /**
     * Numeric id kept as a string; initUI parses it with Long.parseLong, so a missing or
     * non-numeric value throws there.
     */
    private String videoId;
    private String downloadPath;
    private String title;
    /**
     * Episode index; getInt gives 0 when the extra is absent, and together with the id it selects
     * the stored play row.
     */
    private int jishu;
    /**
     * Stored play row for this id and episode; it stays null when none exists, and then progress
     * is never saved.
     */
    private DownloadMoviePlay moviePlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download_detail);
        ButterKnife.bind(this);
        // getExtras returns null for an intent with no extras, so the caller must always pass this
        // bundle.
        Bundle bundle = getIntent().getExtras();
        videoId = bundle.getString("videoId");
        downloadPath = bundle.getString("downloadPath");
        title = bundle.getString("title");
        jishu = bundle.getInt("jishu");
        // initUI starts playback before the permission check below, so a pending or refused
        // request never holds up the video.
        initUI();
        // The dispatcher calls showInit at once when all three permissions are held; otherwise it
        // goes through the rationale hook and the system request, and the answer comes back
        // through onRequestPermissionsResult.
        VideoDownloadDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    private void initUI() {
        moviePlay = DownloadMovieService.getInstance().getDownloadMoviePlay(Long.parseLong(videoId), jishu);
        DownloadMovie movie = DownloadMovieService.getInstance().getDownloadMovieInfo(videoId);
        tvName.setText(title);
        if (movie != null) {
            tvDesc.setText(movie.getIntroduction());
        }
        // The flag, listener and source are all set before startPlayLogic, so the player has them
        // when playback begins.
        videoPlayer.setDownloadVideo(true);
        videoPlayer.setShareClickListener(new PlayerListener());
        videoPlayer.setUp(downloadPath, title);
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position and duration are read before the player is paused, so going to the
        // background and leaving both store the latest share.
        saveViewProgress();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos frees whatever the shared GSYVideoManager holds, not only this page's
        // player view.
        GSYVideoManager.releaseAllVideos();
    }

    private void saveViewProgress() {
        long duration = videoPlayer.getDuration();
        // A zero or negative duration means the player has no length yet; returning here also
        // keeps the percentage below from dividing by zero.
        if (moviePlay == null || duration <= 0) {
            return;
        }
        moviePlay.setVideoTotalTime(duration);
        // The percentage is truncated integer math: 30000 ms watched of 120000 ms gives 30000 *
        // 100 / 120000 = 25.
        moviePlay.setLastViewProgress((int) (videoPlayer.getCurrentPositionWhenPlaying() * 100 / duration));
        DownloadMovieService.getInstance().updateDownloadMovieState(moviePlay);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher choose showInit, onInitDenied or
        // onInitNeverAskAgain.
        VideoDownloadDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The location and microphone permissions are the casting SDK's; the offline play itself
     * needs none of them.
     */
    @NeedsPermission({permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.RECORD_AUDIO})
    void showInit() {
    }

    @OnShowRationale({permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.RECORD_AUDIO})
    void showRationaleForInit(final PermissionRequest request) {
        // proceed() repeats the system request straight away, without showing the user any
        // explanation.
        request.proceed();
    }

    /**
     * Refusal at either stage is ignored, so playback simply goes on.
     */
    @OnPermissionDenied({permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.RECORD_AUDIO})
    void onInitDenied() {
    }

    @OnNeverAskAgain({permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.RECORD_AUDIO})
    void onInitNeverAskAgain() {
    }

    @OnClick(R.id.layout_back)
    public void onClickBack() {
        // Finishing runs onPause, which saves progress, and then onDestroy, which releases the
        // player.
        finish();
    }

    @OnClick({R.id.iv_play_share, R.id.tv_share})
    public void onClickShare() {
    }

    @OnClick({R.id.tv_brief, R.id.tv_desc})
    public void onClickDesc() {
    }

    @OnClick(R.id.iv_download)
    public void onClickDownload() {
    }

    @OnClick(R.id.iv_favor)
    public void onClickFavor() {
    }

    @OnClick(R.id.tv_more)
    public void onClickItemMore() {
    }

    @OnClick(R.id.tv_more_recommend)
    public void onMoreRecommendClicked() {
    }

    /**
     * The player calls several of these without a null check, so it gets one before it plays;
     * an offline episode has no share, download, casting or episode choice here.
     */
    private class PlayerListener implements CookieVideoPlayer.OnShareClickListener {
        @Override
        public void onShareClick(int orientation) {
        }

        @Override
        public void onSpeedClick(int index) {
        }

        @Override
        public void onNextMovie() {
        }

        @Override
        public void onVideoDownloadClick() {
        }

        @Override
        public void onRatioClick(int ratioIndex) {
        }

        @Override
        public void onSelectPlayClick() {
        }

        @Override
        public void onScreenTv() {
        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onAutoSleep() {
        }

        @Override
        public void onSleep() {
        }

        @Override
        public void onScreenChangge(int typeView) {
        }

        @Override
        public void onBack(boolean full) {
        }

        @Override
        public void onSourceError() {
        }

        @Override
        public void startPlay() {
        }

        @Override
        public void onWindowClick() {
        }
    }
}
