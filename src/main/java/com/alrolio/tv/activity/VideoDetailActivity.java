/*
 * Binds the views with ButterKnife, registers on EventBus and fetches the detail and a banner ad.
 * When the detail arrives, initDetail fills the page, builds one episode page per source and hands
 * control to playEpisode. The episode grids, the full-screen list, the source dialog, the next
 * button and VideoPlayEvent1 all switch episode or source through playEpisode. playEpisode moves
 * sourceIndex and selectPos, and one of three resolvers then calls play to set up the player. The
 * player reports back through OnShareClickListener for menus, history, sleep and errors, while
 * onPause, onResume and onDestroy pause, resume and release it.
 */
package com.alrolio.tv.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.FragmentPagerAdapterCompat;
import com.alrolio.tv.adapter.HomeMovieAdapter;
import com.alrolio.tv.adapter.SelectRatioAdapter;
import com.alrolio.tv.adapter.SelectSpeedAdapter;
import com.alrolio.tv.adapter.SelectVideoItemAdapterFullScreen;
import com.alrolio.tv.adapter.SelectVideoItemAdapterPortrait;
import com.alrolio.tv.adapter.VideoSleepFunctionAdapter;
import com.alrolio.tv.adset.StartVideoEvent;
import com.alrolio.tv.bean.Ad;
import com.alrolio.tv.bean.NGToekBean;
import com.alrolio.tv.bean.NGVideoBean;
import com.alrolio.tv.bean.ParsedVideoUrlList;
import com.alrolio.tv.bean.SendToFlutterBean;
import com.alrolio.tv.bean.Speed;
import com.alrolio.tv.bean.VideoDetail;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.dao.FavorMovie;
import com.alrolio.tv.dialogfragment.SelectSourceDialogFragment;
import com.alrolio.tv.dialogfragment.SelectVideoItemDownloadFullScreenDialogFragment;
import com.alrolio.tv.event.MethodChannelPlugin;
import com.alrolio.tv.event.RefreshFavorEvent;
import com.alrolio.tv.event.VideoPlayEvent1;
import com.alrolio.tv.event.ViewPacketDismissEvent;
import com.alrolio.tv.fragment.ConfirmCancelFavorBuilder;
import com.alrolio.tv.fragment.GrapRedPacketResultFragment;
import com.alrolio.tv.fragment.SelectVideoItemDownloadFragment;
import com.alrolio.tv.fragment.VideoDetailJiFragment;
import com.alrolio.tv.fragment.ViewVideoDetailFragment;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.Config;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.http.HttpPlayServiceProvider;
import com.alrolio.tv.model.HistoryMovie;
import com.alrolio.tv.model.MovieService;
import com.alrolio.tv.player.CookieVideoPlayer;
import com.alrolio.tv.player.SwitchVideoModel;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.DateUtil;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.NgysUtils;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.floatUtil.FloatWindow;
import com.alrolio.tv.widget.FloatPlayerView;
import com.alrolio.tv.widget.MyNoScrollViewPager;
import com.alrolio.tv.widget.MyPopupWindow;
import com.alrolio.tv.widget.SlidingTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The detail and player page of one video (extra "videoId"). It loads the detail, resumes the
 * episode, source and position of the history, and plays through the pre-roll of startAd. Each
 * source is a page of vp_video_detail_ji; its play address is resolved as the download and cast
 * screens do it: below 100 as it is, above 300 through the NG service, else through Flutter
 * "sign", the play service and Flutter "url", above 200 then through the local :8892 server.
 * The history row follows the player: on start, on a change of episode, on pause and for the
 * floating window.
 */
public class VideoDetailActivity extends BaseActivity implements CookieVideoPlayer.OnShareClickListener {
    /**
     * Labels of the speed menu; the position of the chosen label in this array is what setSpeed
     * receives, so the order carries the meaning.
     */
    private static final String[] SPEEDS = {"0.5X", "0.75X", "1.0X", "1.25X", "1.5X", "1.75X", "2.0X"};
    /**
     * Labels of the ratio menu; as with SPEEDS, the chosen label's index is passed to setRatio.
     */
    private static final String[] RATIOS = {"自适应", "拉伸", "铺满", "16:9", "4:3"};
    /**
     * Index 0 turns the sleep off and index 1 stops after the current episode; onSleep maps the
     * chosen index to isSleep.
     */
    private static final String[] SLEEPS = {"不开启", "播完当前集"};

    /**
     * Calls that must reach the view that is playing go through getCurrentPlayer, which in
     * GSYVideoPlayer returns the full-screen instance while one is shown.
     */
    @BindView(R.id.videoplayer)
    CookieVideoPlayer videoplayer;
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
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_playcount)
    TextView tvPlaycount;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_source)
    LinearLayout llSource;
    @BindView(R.id.ll_change_he)
    LinearLayout llChangeHe;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.stl_video_detail_yuan)
    SlidingTabLayout stlVideoDetailYuan;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.vp_video_detail_ji)
    MyNoScrollViewPager vpVideoDetailJi;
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
    LinearLayout layoutRecommend;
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
    LinearLayout layoutRoot;

    /**
     * Taken from the intent extra; it keys the detail request, the history row and the favourite
     * row.
     */
    private String videoId;
    /**
     * Null until videoDetail succeeds; handlers that need it check movie or jiAdapter first.
     */
    private VideoDetail movie;
    /**
     * Index into movie.getSources() of the source in use; together with selectPos it names the
     * current play, and currentPlays reads it.
     */
    private int sourceIndex;
    /**
     * Index of the current episode within the plays of the source at sourceIndex.
     */
    private int selectPos;
    /** The resolved address that plays and the headers it needs */
    private String realUrl;
    /**
     * Kept together with realUrl so the floating window can open the same stream with the same
     * headers.
     */
    private Map<String, String> headers;
    /**
     * Episode list of the NG service cached across episodes; it and ngVideoId are read and written
     * only while holding the activity's lock in getNgVideo.
     */
    private NGVideoBean ngVideoBean;
    /** The videoId that ngVideoBean lists the episodes of */
    private String ngVideoId;
    /** Counts the resolutions started, so that only the reply of the latest one plays */
    private int playRequest;
    /**
     * Null until a detail with at least one source is shown; many handlers treat a non-null value
     * as proof that sources and plays exist.
     */
    private FragmentPagerAdapterCompat jiAdapter;
    /**
     * Grid of every episode of the current source; it is rebuilt when the source changes.
     */
    private SelectVideoItemAdapterPortrait portraitAdapter;
    /**
     * One popup reused by every full-screen option menu; each menu's item click dismisses it.
     */
    private MyPopupWindow popupWindow;
    /**
     * First banner returned by getAd; it stays null until the banner loads, and onClickAd does
     * nothing without it.
     */
    private Ad ad;
    /**
     * Whether stopping after the current episode is on; it mirrors the choice made in the sleep
     * menu.
     */
    private boolean isSleep;
    /**
     * Set only when onPause paused a video that was playing, so onResume resumes only what the
     * page itself paused.
     */
    private boolean isPause;
    /**
     * Set when a source error arrives while the page is not resumed; onResume replays the error
     * once the page is in front again.
     */
    private boolean isSourceError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        // Registered before any request starts so that the onEventMainThread handlers receive
        // events from here on; onDestroy unregisters.
        EventBus.getDefault().register(this);
        videoId = getIntent().getStringExtra("videoId");
        popupWindow = new MyPopupWindow(this);
        videoplayer.setVideoId(videoId);
        videoplayer.setNeedLockFull(true);
        videoplayer.setShareClickListener(this);
        ivAd.setVisibility(View.GONE);
        ivRedpacket.setImageResource(R.drawable.icon_redpacket);
        // Reads movie, which is set only after the detail loads; initDetail makes this button
        // visible only when getRedPacket is above 0.
        ivRedpacket.setOnClickListener(v -> GrapRedPacketResultFragment.newInstance(movie.getRedPacket())
                .show(getFragmentManager(), "GrapRedPacketResultFragment"));
        stlVideoDetailYuan.setTextSelectColor(getResources().getColor(R.color.color_DE3840));
        stlVideoDetailYuan.setTextUnselectColor(getResources().getColor(R.color.black));
        // Six columns for the all-episodes grid, which stays hidden until 更多 shows it.
        recycleViewJi.setLayoutManager(new GridLayoutManager(this, 6));
        recycleViewJi.setVisibility(View.GONE);
        // The favourite state comes from local storage, so the label is correct before the detail
        // arrives.
        updateFavor();
        // The detail and the ad are requested independently, so the banner may appear before or
        // after the detail.
        getVideoDetail();
        getAd();
    }

    /**
     * Shows a loading dialog while fetching; only success goes on to initDetail, and a failure
     * leaves the page unfilled with a toast.
     */
    private void getVideoDetail() {
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService().videoDetail(videoId)
                .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<VideoDetail>() {
            @Override
            protected void onSuccess(VideoDetail data, String msg) {
                dismissLoadingDialog();
                movie = data;
                initDetail();
            }

            @Override
            protected void onFail(int code, String msg) {
                dismissLoadingDialog();
                showToast(msg);
            }

            @Override
            protected void onException(Throwable e) {
                dismissLoadingDialog();
                showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Fills the page from movie and starts the first play; with no sources it hides the episode
     * section and plays nothing.
     */
    private void initDetail() {
        tvName.setText(movie.getTitle());
        tvState.setText(movie.getUpdateText());
        tvPlaycount.setText(movie.getPlayCount() + "次播放");
        tvOther.setText(movie.getYear() + " / " + movie.getArea() + " / " + movie.getCategory());
        tvDesc.setText(movie.getIntroduction());
        videoplayer.setThumbImage(movie.getImgUrl());
        ivRedpacket.setVisibility(movie.getRedPacket() > 0 ? View.VISIBLE : View.GONE);
        List<?> recommend = movie.getRecommend();
        // Hides the whole recommendation block when the list is missing or empty.
        layoutRecommend.setVisibility(recommend == null || recommend.isEmpty() ? View.GONE : View.VISIBLE);
        recycleViewRecommend.setLayoutManager(new GridLayoutManager(this, 3));
        recycleViewRecommend.setAdapter(new HomeMovieAdapter(this, movie.getRecommend()));
        // A missing comment list counts as empty, so the title reads 评论(0) and the empty hint
        // shows.
        List<VideoDetail.Comment> comments = movie.getComments() == null ? new ArrayList<>() : movie.getComments();
        tvComment.setText("评论(" + comments.size() + ")");
        tvNoComment.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        recycleViewComment.setLayoutManager(new LinearLayoutManager(this));
        recycleViewComment.setAdapter(new BaseQuickAdapter<VideoDetail.Comment, BaseViewHolder>(android.R.layout.simple_list_item_2, comments) {
            @Override
            protected void convert(BaseViewHolder holder, VideoDetail.Comment comment) {
                holder.setText(android.R.id.text1, comment.getNickname()).setText(android.R.id.text2, comment.getContent());
            }
        });
        List<VideoDetail.Source> sources = movie.getSources();
        if (sources == null || sources.isEmpty()) {
            layoutJi.setVisibility(View.GONE);
            return;
        }
        String[] titles = new String[sources.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = sources.get(i).getName();
        }
        // Pages read movie.getSources() on every call, so their content follows whatever movie
        // holds at that moment.
        jiAdapter = new FragmentPagerAdapterCompat(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The base host is taken from the first play of the source, so each source needs
                // at least one play here.
                return VideoDetailJiFragment.newInstance(movie.getSources().get(position).getPlays(),
                        movie.getSources().get(position).getPlays().get(0).getBaseHost());
            }

            @Override
            public int getCount() {
                return movie.getSources().size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // When the super call returns a page that already existed, getItem is not used, so
                // the plays are set here as well.
                VideoDetailJiFragment page = (VideoDetailJiFragment) super.instantiateItem(container, position);
                page.setPlays(movie.getSources().get(position).getPlays());
                return page;
            }
        };
        vpVideoDetailJi.setAdapter(jiAdapter);
        // Keeps every source page alive so that playEpisode can reach each one through getFragment
        // and redraw its marks.
        vpVideoDetailJi.setOffscreenPageLimit(titles.length);
        stlVideoDetailYuan.setViewPager(vpVideoDetailJi, titles);
        // The history gives source, episode and position to resume at.
        int source = 0;
        // Defaults to the first source and first episode when there is no history.
        int position = 0;
        HistoryMovie history = MovieService.getInstance().getMovie(videoId);
        if (history != null) {
            // The loop has no break, so if two sources share the saved id the later one is used;
            // with no match the source stays 0.
            for (int i = 0; i < sources.size(); i++) {
                if (sources.get(i).getId() == history.getSource()) {
                    source = i;
                }
            }
            // Clamps the saved episode to the chosen source's list. For example, a saved episode
            // 12 on a source with 10 plays becomes 9.
            position = Math.min(history.getLastViewJi(), sources.get(source).getPlays().size() - 1);
            // The player seeks to the saved position when it starts; a start saved by onPrepared
            // is stored as at least 1.
            videoplayer.setSeekOnStart(history.getLastViewTime());
        }
        playEpisode(source, position);
    }

    private List<VideoDetailPlay> currentPlays() {
        return movie.getSources().get(sourceIndex).getPlays();
    }

    /**
     * Saves the history of what played, marks the episode in every list and resolves its play
     * address by source.
     */
    private void playEpisode(int source, int position) {
        // Runs before sourceIndex and selectPos change, so the row written belongs to the episode
        // being left, at its current position.
        saveHistory(false);
        // The grid adapter is built on the first call or when the source changes; within the same
        // source the existing adapter only redraws.
        if (source != sourceIndex || portraitAdapter == null) {
            portraitAdapter = new SelectVideoItemAdapterPortrait(this, movie.getSources().get(source).getPlays());
            // The listener reads sourceIndex when clicked, not when created; a click on the
            // episode already selected does nothing.
            portraitAdapter.setItemClickListener((pos, play) -> {
                if (pos != selectPos) {
                    playEpisode(sourceIndex, pos);
                }
            });
            recycleViewJi.setAdapter(portraitAdapter);
        }
        sourceIndex = source;
        selectPos = position;
        // Clears the mark in every source and sets it on one play only; each page that exists then
        // redraws.
        for (int i = 0; i < movie.getSources().size(); i++) {
            List<VideoDetailPlay> plays = movie.getSources().get(i).getPlays();
            for (int j = 0; j < plays.size(); j++) {
                plays.get(j).setSelected(i == source && j == position ? 1 : 0);
            }
            // A page that the pager has not created yet is null and is skipped; it shows the marks
            // when it is built.
            if (jiAdapter.getFragment(i) != null) {
                jiAdapter.getFragment(i).refreshPlay();
            }
        }
        portraitAdapter.lastVideoPlay = currentPlays().get(position);
        portraitAdapter.notifyDataSetChanged();
        vpVideoDetailJi.setCurrentItem(source);
        tvSource.setText(movie.getSources().get(source).getName());
        // Cleared so that saveHistory and onWindowClick do nothing until the new address has been
        // handed to play.
        realUrl = null;
        // Each start gets a new number that the resolvers capture. A reply is dropped if another
        // start came after it, so tapping episode 3 and then 4 quickly lets only episode 4 play.
        playRequest++;
        VideoDetailPlay play = currentPlays().get(position);
        // The boundaries fall to the Flutter path: a source code of exactly 100 or exactly 300
        // goes to getRealPlayUrl.
        if (play.getSource() < 100) {
            play(play.getPlayUrl(), null);
        } else if (play.getSource() > 300) {
            getNgVideo(play, position);
        } else {
            getRealPlayUrl(play);
        }
    }

    /** Sets the source up on the player that shows and starts it after the pre-roll. */
    private void play(String url, Map<String, String> headers) {
        // Stored before setup, so saveHistory and the floating window see the address as soon as
        // it is chosen.
        realUrl = url;
        this.headers = headers;
        String title = movie.getTitle() + " " + currentPlays().get(selectPos).getTitle();
        MyLog.d("TEST----play:" + url + ";headers:" + headers);
        // Headers need the list form of setUp with one entry labelled 高清; without headers, the
        // plain address form is used.
        if (headers != null) {
            videoplayer.setUp(new ArrayList<>(Collections.singletonList(new SwitchVideoModel("高清", url))), title, headers);
        } else {
            videoplayer.setUp(url, title);
        }
        // Playback is not started here directly; it is handed to startAd together with the play ad
        // from the app config.
        videoplayer.getCurrentPlayer().startAd(App.getInstance().getAppConfig().getPlayAd(), this);
    }

    /** 南瓜: the NG service lists the episodes of the video named by the address's videoId. */
    private void getNgVideo(VideoDetailPlay play, int position) {
        // Captures the current request number so that a reply for an episode no longer wanted is
        // dropped on the UI thread.
        int request = playRequest;
        // nanguaVideoRequest returns its reply directly, so the work runs on a worker thread and
        // comes back through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                try {
                    NGVideoBean.ListBean item;
                    // The lock stops two threads from fetching or replacing the cache at once; a
                    // second thread for the same videoId reuses the first thread's list.
                    synchronized (VideoDetailActivity.this) {
                        Uri uri = Uri.parse(play.getPlayUrl());
                        // Fetches again only when nothing is cached or when the address names
                        // another videoId; episodes of the same video reuse the list.
                        if (ngVideoBean == null || !TextUtils.equals(uri.getQueryParameter("videoId"), ngVideoId)) {
                            String result = NgysUtils.nanguaVideoRequest(uri.getQueryParameter("videoId"), App.getInstance().getZhiZhangNgBean());
                            NGToekBean ngToekBean = new Gson().fromJson(result, NGToekBean.class);
                            ngVideoBean = new Gson().fromJson(NgysUtils.decryptResponseKeyNew(ngToekBean.getData().getResponse_key()), NGVideoBean.class);
                            ngVideoId = uri.getQueryParameter("videoId");
                        }
                        // The episode index of this source is used directly in the NG list, so
                        // both lists are taken to be in the same order.
                        item = ngVideoBean.getList().get(position);
                    }
                    // Prefers the 720 address and falls back to the 480 one when the 720 address
                    // is null.
                    String url = item.getBoard_720() != null ? item.getBoard_720() : item.getBoard_480();
                    runOnUiThread(() -> {
                        if (request == playRequest) {
                            play(url, null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including a missing field or an index past the end of the list,
                    // becomes a source error on the UI thread.
                    runOnUiThread(() -> onSourceError());
                }
            }
        }.start();
    }

    /** Flutter "sign", the play service, then Flutter "url" give the play list of a parsed source. */
    private void getRealPlayUrl(VideoDetailPlay play) {
        // Registers the channel on the app's Flutter engine; both the sign call and the url call
        // below go over it.
        MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(this,
                App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());
        // Seconds, not milliseconds; the same value goes to Flutter and to the play service.
        long timeStap = System.currentTimeMillis() / 1000;
        // Captured for the url reply, which may arrive after the user has already picked another
        // episode.
        int request = playRequest;
        SendToFlutterBean sendToFlutterBean = new SendToFlutterBean();
        sendToFlutterBean.setIndex("" + selectPos);
        sendToFlutterBean.setUrl(play.getPlayUrl());
        sendToFlutterBean.setSid("" + play.getSource());
        sendToFlutterBean.setVideoId("" + movie.getVideoId());
        Gson gson = new Gson();
        String apkPath = null;
        try {
            // If the package is not found, apkPath stays null and the joined string carries the
            // text "null" in its place.
            apkPath = getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The fields are joined with |; sign's reply is split on | the same way below.
        String params = play.getPlayUrl() + "|" + timeStap + "|1.3.0|" + apkPath + "|123123|1456156|"
                + gson.toJson(sendToFlutterBean) + "|" + Config.getHttpPlay();
        // Prefix for the url call; the play service's answer is appended to it.
        String urlParams = play.getPlayUrl() + "|" + timeStap + "|1.3.0|" + apkPath + "|asdfgfd|sdgfd|";
        // Defined first but used only as the reply of the second Flutter call, url.
        MethodChannel.Result urlResult = new FlutterResult() {
            @Override
            public void success(Object o) {
                ParsedVideoUrlList parsedVideoUrlList = gson.fromJson(o.toString(), ParsedVideoUrlList.class);
                // A missing reply object, a missing item list or an empty item list all count as a
                // source error.
                if (parsedVideoUrlList == null || parsedVideoUrlList.getItems() == null || parsedVideoUrlList.getItems().isEmpty()) {
                    onSourceError();
                    return;
                }
                ParsedVideoUrlList.VideoPlayItem found = null;
                // The outer loop runs over quality from best to worst, so the best match wins
                // whatever the item order. For example, items SD then HD give HD. Items with no
                // media address are skipped, and found keeps the first match it gets.
                for (String resolution : new String[]{"FHD", "SHD", "HD", "SD"}) {
                    for (ParsedVideoUrlList.VideoPlayItem item : parsedVideoUrlList.getItems()) {
                        if (found == null && !TextUtils.isEmpty(item.getMediaUrl()) && (TextUtils.equals(resolution, item.getMediaResolution())
                                || TextUtils.equals(resolution, item.getResolution()) || TextUtils.equals(resolution, item.getMediaName()))) {
                            found = item;
                        }
                    }
                }
                if (found == null) {
                    onSourceError();
                    return;
                }
                // For example, a source code of 250 plays through the local server with the media
                // address and base host as parameters, while a code of 150 plays found's address
                // as it is.
                String localIp = AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8892";
                String url = play.getSource() > 200 ? localIp + "/mdzzng?localip=" + localIp + "&url=" + found.getMediaUrl()
                        + "&host=" + found.getBaseHost() : found.getMediaUrl();
                // The headers arrive as JSON text and become a map; a null here makes play use the
                // plain setUp.
                Map<String, String> headerPlay = found.getHeaders() == null ? null
                        : gson.fromJson(found.getHeaders().toString(), new TypeToken<Map<String, String>>() {
                }.getType());
                // Drops the reply if playEpisode has started another resolution since this one
                // began.
                if (request == playRequest) {
                    play(url, headerPlay);
                }
            }
        };
        // First step: sign replies with two |-separated parts, a JSON body and a value for the
        // play service.
        methodChannelPlugin.invokeMethod("sign", params, new FlutterResult() {
            @Override
            public void success(Object o) {
                String[] split = String.valueOf(o).split("\\|");
                // split[0] becomes the JSON body and split[1] the second argument of
                // getRealPlayUrl.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), split[0]);
                HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl(timeStap + "", split[1], "1.3.0", "android", "king", requestBody)
                        .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<String>() {
                    @Override
                    protected void onSuccess(String stData, String msg) {
                        // The service's answer is appended to urlParams and passed to Flutter url;
                        // that reply goes to urlResult.
                        methodChannelPlugin.invokeMethod("url", urlParams + stData, urlResult);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Both a server failure and an exception end the attempt as a source
                        // error.
                        onSourceError();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        onSourceError();
                    }
                });
            }
        });
    }

    /** A Flutter reply whose error or missing method counts as an error of the source */
    private abstract class FlutterResult implements MethodChannel.Result {
        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            onSourceError();
        }

        @Override
        public void notImplemented() {
            onSourceError();
        }
    }

    /**
     * Writes the history row of the episode whose address was resolved: started, a new episode is
     * at its start (1 ms, as a 0 keeps the position stored before); else the position counts only
     * while the player has one.
     */
    private HistoryMovie saveHistory(boolean started) {
        // Nothing is written before an address is resolved, so a source that fails keeps the
        // earlier row; callers then get null.
        if (realUrl == null) {
            return null;
        }
        // The position and duration are read from the current player, which may be the full-screen
        // one.
        GSYVideoPlayer player = videoplayer.getCurrentPlayer();
        HistoryMovie history = new HistoryMovie();
        history.setVideoId(videoId);
        history.setTitle(movie.getTitle());
        history.setImgUrl(movie.getImgUrl());
        history.setViewTime(DateUtil.getFormatTime(new Date()));
        history.setLastViewJi(selectPos);
        history.setLastPlayUrl(currentPlays().get(selectPos).getPlayUrl());
        history.setSource(currentPlays().get(selectPos).getSource());
        // The type is stored as a number parsed from the detail's text, so it must be numeric.
        history.setMovieType(Integer.parseInt(movie.getType()));
        // For example, onPrepared at position 0 stores 1, while a pause at 93000 ms stores 93000.
        history.setLastViewTime(started ? Math.max(1, player.getCurrentPositionWhenPlaying()) : player.getCurrentPositionWhenPlaying());
        history.setTotalTime(player.getDuration());
        MovieService.getInstance().saveMovie(history);
        return history;
    }

    /**
     * Only the label changes here; the favourite state itself lives in MovieService.
     */
    private void updateFavor() {
        tvCollection.setText(MovieService.getInstance().isFavorMovie(videoId) ? "已收藏" : "收藏");
    }

    /**
     * Asks for the play banner; only the first non-null entry is used, and failures leave the
     * banner hidden.
     */
    private void getAd() {
        HttpApiServiceProvider.getInstance().provideApiService().adBanner("play", "android", "1.3.0")
                .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<List<Ad>>() {
            @Override
            protected void onSuccess(List<Ad> result, String msg) {
                if (result != null && !result.isEmpty() && result.get(0) != null) {
                    ad = result.get(0);
                    ivAd.setVisibility(View.VISIBLE);
                    GlideApp.with(VideoDetailActivity.this).load(ad.getAdImgUrl()).into(ivAd);
                }
            }

            @Override
            protected void onFail(int code, String msg) {
            }

            @Override
            protected void onException(Throwable e) {
            }
        });
    }

    /** Lays an option list over the right of the player's full screen. */
    private void showFunctionPopup(RecyclerView.Adapter<?> adapter, int spanCount) {
        // The popup is 240 dp wide and full height; its list is set up in the callback given to
        // inflaterLayoutRight.
        popupWindow.inflaterLayoutRight(R.layout.popup_video_function, R.id.layout_root, DisplayUtil.dip2px(this, 240),
                ViewGroup.LayoutParams.MATCH_PARENT, 0, () -> {
                    RecyclerView recyclerView = popupWindow.view.findViewById(R.id.recycleView);
                    recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
                    recyclerView.setAdapter(adapter);
                }, null);
    }

    /**
     * Wraps each label in Speed so the speed and ratio menus share one item type; the order is
     * kept, which the indexOf lookups depend on.
     */
    private static List<Speed> names(String[] names) {
        List<Speed> list = new ArrayList<>();
        for (String name : names) {
            list.add(new Speed(name));
        }
        return list;
    }

    @OnClick(R.id.layout_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.iv_right)
    public void onClickRight() {
    }

    @OnClick({R.id.iv_play_share, R.id.ll_share})
    public void onClickShare() {
        // There is nothing to share before the detail loads.
        if (movie == null) {
            return;
        }
        // The shared link is the getApk address from the app config, carrying the video's title,
        // cover and introduction.
        UMWeb web = new UMWeb(App.getInstance().getAppConfig().getApk());
        web.setTitle(movie.getTitle());
        web.setThumb(new UMImage(this, movie.getImgUrl()));
        web.setDescription(movie.getIntroduction());
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Only a completed share gives feedback; errors and cancels stay silent.
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .open();
    }

    @OnClick({R.id.tv_brief, R.id.tv_desc})
    public void onClickDesc() {
        if (movie != null) {
            // Added over the whole content with commitAllowingStateLoss, so a click arriving after
            // the state was saved still shows the panel.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ViewVideoDetailFragment.newInstance(movie), "ViewVideoDetailFragment")
                    .commitAllowingStateLoss();
        }
    }

    /** Adds the favourite here; removing it asks first and goes through the server. */
    @OnClick(R.id.ll_collection)
    public void onClickFavor() {
        if (movie == null) {
            return;
        }
        // Removal only opens the confirm dialog; the local row is deleted when RefreshFavorEvent
        // reports success.
        if (MovieService.getInstance().isFavorMovie(videoId)) {
            new ConfirmCancelFavorBuilder().buildDialog(videoId, null).show(getSupportFragmentManager(), "ConfirmCancelFavorFragment");
            return;
        }
        FavorMovie favor = new FavorMovie();
        favor.setVideoId(videoId);
        favor.setTitle(movie.getTitle());
        favor.setImgUrl(movie.getImgUrl());
        favor.setViewTime(DateUtil.getFormatTime(new Date()));
        // The episode fields are filled only once sources exist; a favourite added before that has
        // no episode data.
        if (jiAdapter != null) {
            favor.setLastViewJi(selectPos);
            favor.setLastPlayUrl(currentPlays().get(selectPos).getPlayUrl());
            favor.setSource(currentPlays().get(selectPos).getSource());
        }
        MovieService.getInstance().saveFavorMovie(favor);
        updateFavor();
        showToast("收藏成功");
    }

    /**
     * Reply of the confirm dialog: the local favourite is removed only on success for this video,
     * and the label is refreshed in every case.
     */
    public void onEventMainThread(RefreshFavorEvent event) {
        if (event.isSuccess && TextUtils.equals(event.videoId, videoId)) {
            MovieService.getInstance().deleteFavorMovies(videoId);
            showToast("已取消收藏");
        }
        updateFavor();
    }

    @OnClick(R.id.ll_download)
    public void onClickDownload() {
        // Opens only when sources exist; the dialog gets a copy of the current source's list
        // together with the selected episode.
        if (jiAdapter != null) {
            SelectVideoItemDownloadFragment.newInstance(movie, selectPos, new ArrayList<>(currentPlays()),
                    currentPlays().get(selectPos).getBaseHost()).show(getSupportFragmentManager(), "SelectVideoItemDownloadFragment");
        }
    }

    @OnClick(R.id.ll_source)
    public void onClickSourceMore() {
        if (jiAdapter == null) {
            return;
        }
        // The names are listed in the same order as movie.getSources(), so a chosen position
        // indexes the sources directly.
        ArrayList<String> names = new ArrayList<>();
        for (VideoDetail.Source source : movie.getSources()) {
            names.add(source.getName());
        }
        SelectSourceDialogFragment dialog = SelectSourceDialogFragment.newInstance(names, sourceIndex, "选择片源");
        // Keeps the episode number on the new source, clamped to its last play. For example,
        // episode 15 on a source of 12 plays becomes 11.
        dialog.setOnSelectSourceLinstener(position ->
                playEpisode(position, Math.min(selectPos, movie.getSources().get(position).getPlays().size() - 1)));
        dialog.show(getSupportFragmentManager(), "SelectSourceDialogFragment");
    }

    @OnClick(R.id.ll_change_he)
    public void onClickChangeHe() {
    }

    @OnClick(R.id.iv_ad)
    public void onClickAd() {
        if (ad == null || TextUtils.isEmpty(ad.getAdUrl())) {
            return;
        }
        // Opens the ad page first; the click report follows, and its results are ignored.
        IntentManager.start2OuterWebviewActivity(this, ad.getAdUrl());
        HttpApiServiceProvider.getInstance().provideApiService().adClick(ad.getId(), ad.getAdType(), "android", "1.3.0")
                .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<JsonElement>() {
            @Override
            protected void onSuccess(JsonElement data, String msg) {
            }

            @Override
            protected void onFail(int code, String msg) {
            }

            @Override
            protected void onException(Throwable e) {
            }
        });
    }

    /** 更多: every episode of the source in a grid, or the pager again. */
    @OnClick(R.id.tv_more)
    public void onClickItemMore() {
        // Each click shows either the grid, or the pager with its tabs, and hides the other.
        boolean all = recycleViewJi.getVisibility() != View.VISIBLE;
        recycleViewJi.setVisibility(all ? View.VISIBLE : View.GONE);
        vpVideoDetailJi.setVisibility(all ? View.GONE : View.VISIBLE);
        stlVideoDetailYuan.setVisibility(all ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_more_recommend)
    public void onMoreRecommendClicked() {
        if (movie != null && movie.getRecommend() != null) {
            // The list page is titled with the current text of the recommendation heading.
            IntentManager.start2AlbumMovieListActivity(this, tvRecommend.getText().toString(), new ArrayList<>(movie.getRecommend()));
        }
    }

    @OnClick(R.id.layout_comment_title)
    public void onClickComment() {
    }

    public void onEventMainThread(VideoPlayEvent1 event) {
        // Finds each source whose plays contain the event's play and plays event.selectPos there;
        // if no source contains it, nothing happens.
        for (int i = 0; i < movie.getSources().size(); i++) {
            if (movie.getSources().get(i).getPlays().contains(event.play)) {
                playEpisode(i, event.selectPos);
            }
        }
    }

    /** The full-screen ad of App.showTTad closed: the pre-roll is over. */
    public void onEventMainThread(StartVideoEvent event) {
        videoplayer.getCurrentPlayer().startPlayLogic();
    }

    /**
     * Once this event arrives, the red packet button is hidden for the rest of the page's life.
     */
    public void onEventMainThread(ViewPacketDismissEvent event) {
        ivRedpacket.setVisibility(View.GONE);
    }

    @Override
    public void onShareClick(int orientation) {
        onClickShare();
    }

    @Override
    public void onSpeedClick(int index) {
        // index marks the speed now in use. The chosen label's position in SPEEDS goes to
        // setSpeed, so 1.25X gives 3.
        List<Speed> speeds = names(SPEEDS);
        SelectSpeedAdapter adapter = new SelectSpeedAdapter(this, speeds, index);
        adapter.setItemClickListener(speed -> {
            popupWindow.dismiss();
            videoplayer.getCurrentPlayer().setSpeed(speeds.indexOf(speed));
        });
        showFunctionPopup(adapter, 1);
    }

    @Override
    public void onNextMovie() {
        if (jiAdapter == null) {
            return;
        }
        // Stays within the current source; at the last play it only shows a toast. For example,
        // with 10 plays, selectPos 9 does not advance.
        if (selectPos + 1 < currentPlays().size()) {
            playEpisode(sourceIndex, selectPos + 1);
        } else {
            showToast("已经是最后一集了");
        }
    }

    @Override
    public void onVideoDownloadClick() {
        // The full-screen form of onClickDownload, with the same copied list and base host.
        if (jiAdapter != null) {
            SelectVideoItemDownloadFullScreenDialogFragment.newInstance(movie, selectPos, new ArrayList<>(currentPlays()),
                    currentPlays().get(selectPos).getBaseHost()).show(getSupportFragmentManager(), "SelectVideoItemDownloadFullScreenDialogFragment");
        }
    }

    @Override
    public void onRatioClick(int ratioIndex) {
        // For example, choosing 16:9 passes index 3 to setRatio.
        List<Speed> ratios = names(RATIOS);
        SelectRatioAdapter adapter = new SelectRatioAdapter(this, ratios, ratioIndex);
        adapter.setItemClickListener(ratio -> {
            popupWindow.dismiss();
            videoplayer.getCurrentPlayer().setRatio(ratios.indexOf(ratio));
        });
        showFunctionPopup(adapter, 1);
    }

    @Override
    public void onSelectPlayClick() {
        if (jiAdapter == null) {
            return;
        }
        // Four columns of the current source's episodes; unlike the portrait grid, a click here
        // plays again even the episode already playing.
        SelectVideoItemAdapterFullScreen adapter = new SelectVideoItemAdapterFullScreen(this, currentPlays());
        adapter.setItemClickListener((play, pos) -> {
            popupWindow.dismiss();
            playEpisode(sourceIndex, pos);
        });
        showFunctionPopup(adapter, 4);
    }

    @Override
    public void onScreenTv() {
        if (jiAdapter != null) {
            // Passes the raw address and source code of the play, not realUrl, along with a copy
            // of the whole episode list.
            VideoDetailPlay play = currentPlays().get(selectPos);
            IntentManager.start2SearchTVActivity(this, play.getPlayUrl(), movie.getTitle(), String.valueOf(play.getSource()),
                    new ArrayList<>(currentPlays()), selectPos);
        }
    }

    @Override
    public void onPrepared() {
        // First write for a new episode, made as soon as the player is prepared.
        saveHistory(true);
    }

    /** The player stopped after the episode and shows SleepDialog; the sleep is used up. */
    @Override
    public void onAutoSleep() {
        // Cleared so the sleep menu opens at 不开启 next time.
        isSleep = false;
        saveHistory(false);
    }

    @Override
    public void onSleep() {
        VideoSleepFunctionAdapter adapter = new VideoSleepFunctionAdapter(Arrays.asList(SLEEPS));
        // Marks the choice in use, with index 1 when stop-after-episode is on.
        adapter.setSelectPos(isSleep ? 1 : 0);
        adapter.setOnItemClickListener((a, view, position) -> {
            popupWindow.dismiss();
            isSleep = position == 1;
            // Set on both the page's player and the current one, which may be the full-screen
            // copy.
            videoplayer.setMySleep(isSleep);
            videoplayer.getCurrentPlayer().setMySleep(isSleep);
        });
        showFunctionPopup(adapter, 1);
    }

    @Override
    public void onScreenChangge(int typeView) {
    }

    @Override
    public void onBack(boolean full) {
    }

    /**
     * Shows the choice of sources; the next start after an error skips the pre-roll. A page that
     * is not in front does it when it is in front again, in place of resuming the player.
     */
    @Override
    public void onSourceError() {
        // Flutter replies and the NG thread can report after the page has closed; in that case
        // nothing is shown.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Defers while the page is not in front, for example when the error arrives while another
        // screen covers it.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            isSourceError = true;
            return;
        }
        videoplayer.getCurrentPlayer().setErrorPlay(true);
        showToast("播放失败，请换个片源试试");
        // Reuses the source dialog, so picking a source starts playEpisode again.
        onClickSourceMore();
    }

    @Override
    public void startPlay() {
    }

    /**
     * Goes on in the floating window at the position reached: the history row is written, the
     * page's player released and the page closed. Drawing over other apps must be allowed first.
     */
    @Override
    public void onWindowClick() {
        // No address has been resolved yet, so there is no stream to move.
        if (realUrl == null) {
            return;
        }
        // From Android 6.0 the overlay permission is needed; without it the page opens the
        // settings for this package and the click ends there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showToast("请允许显示在其他应用的上层");
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        // Order matters: the history row and the speed are read from the player before
        // releaseAllVideos stops it.
        HistoryMovie history = saveHistory(false);
        float speed = videoplayer.getCurrentPlayer().getMySpeed();
        GSYVideoManager.releaseAllVideos();
        // The window gets the saved row for its position, the same address and headers, and the
        // speed in use.
        FloatWindow.show(this, new FloatPlayerView(getApplicationContext(), history, headers, realUrl, speed));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaves full screen first when it is shown; only otherwise does the back press close the
        // page.
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // History is written on every pause, whether or not a video is playing.
        saveHistory(false);
        // Only a video that is playing gets paused, and only then is isPause set.
        if (videoplayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
            videoplayer.getCurrentPlayer().onVideoPause();
            isPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending error comes before resuming; isPause is cleared as well so the failed source
        // does not resume.
        if (isSourceError) {
            isSourceError = isPause = false;
            // Posted because the lifecycle reaches RESUMED only after onResume returns; a direct
            // call would defer the error again.
            videoplayer.post(this::onSourceError);
        } else if (isPause) {
            isPause = false;
            // Resumes only the video that onPause paused.
            videoplayer.getCurrentPlayer().onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player's timer before the page goes away.
        videoplayer.stopTimer();
        // Releases the shared player only when this page's player owns it, so a player that
        // another view took over is left running.
        if (videoplayer.getCurrentPlayer().isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        }
        EventBus.getDefault().unregister(this);
    }
}
