/*
 * Bottom-sheet dialog that lists a video's episodes in a six-column grid and queues downloads of
 * one episode, or of every episode not yet stored. A tap or the download-all button sends an
 * episode down one of three paths, chosen by its source number. Each path ends in checkDataFormat,
 * which fetches the HLS playlist, follows nested variant playlists and finally hands a
 * DownloadInfo to DownloadService. Download-all moves through the list one episode at a time by
 * posting DownloadNextEvent after each start, and startPos and isDownloadAll hold its progress.
 * Stored downloads come from DownloadMovieService, and Aria progress callbacks arrive through the
 * listener proxy classes.
 */
package com.alrolio.tv.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.activity.DownloadService;
import com.alrolio.tv.adapter.SelectVideoItemAdapterDownload;
import com.alrolio.tv.bean.DownloadInfo;
import com.alrolio.tv.bean.NGToekBean;
import com.alrolio.tv.bean.NGVideoBean;
import com.alrolio.tv.bean.ParsedVideoUrlList;
import com.alrolio.tv.bean.SelectPosition;
import com.alrolio.tv.bean.SendToFlutterBean;
import com.alrolio.tv.bean.VideoDetail;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.event.DownloadNextEvent;
import com.alrolio.tv.event.MethodChannelPlugin;
import com.alrolio.tv.event.RefreshDataEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.Config;
import com.alrolio.tv.http.HttpPlayServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.DownloadMovieService;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.LoadingDialogUtil;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.NgysUtils;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.ToastManager;
import com.alrolio.tv.widget.SpacesItemRightBottomDecoration;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @description：底部弹出对话框
 */
public class SelectVideoItemDownloadFragment extends BottomSheetDialogFragment implements SelectVideoItemAdapterDownload.OnButtonClickListener {
    /**
     * Cap on nested playlist hops for one episode. The first fetch runs at count 0, and each
     * nested one raises count first, so at most five playlists are fetched: the first plus four
     * nested ones.
     */
    public static final int max_count = 5;
    /**
     * Hops taken for the episode being checked. It rises on the UI thread before each nested
     * checkDataFormat call. It resets to 0 when the cap is reached, on a network failure, on a
     * read error and when startDownload runs.
     */
    public int count = 0;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.ll_has_downloaded)
    LinearLayout llHasDownloaded;
    @BindView(R.id.ll_download_all)
    LinearLayout llDownloadAll;
    @BindView(R.id.tv_videoitem_download_yihuancun)
    TextView tvVideoitemDownloadYihuancun;
    @BindView(R.id.tv_xiazai)
    TextView tvXiazai;
    /**
     * selectPos is the episode highlighted on opening and stays 0 until handleIntent reads it.
     * selectDownloadPos starts at -1, holds the index last sent to download, and is copied into
     * each DownloadInfo.
     */
    private int selectPos, selectDownloadPos = -1;
    private List<VideoDetailPlay> plays;
    private VideoDetail movie;
    private String nRealUrl;
    private SelectVideoItemAdapterDownload adapter;
    private View view;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    /**
     * Index of the episode download-all is working on. onClickAll resets it to 0 and each
     * DownloadNextEvent advances it.
     */
    int startPos = 0;
    /**
     * True while download-all is walking the list. While set, startDownload posts the next event
     * and checkDataFormat leaves the loading dialog open between episodes. A single tap, a failed
     * add or reaching the end of the list clears it.
     */
    boolean isDownloadAll = false;

    /**
     * Episodes queued from this sheet. countDownloads uses it for the counter, and running() uses
     * it to match Aria task keys to episodes.
     */
    private List<VideoDetailPlay> downloadPlaysNew = new ArrayList<>();


    /**
     * The time argument is stored as selectPos, the episode index highlighted in the grid. The
     * list and the movie travel as Serializable values in the arguments Bundle, so they are still
     * there when the fragment is recreated.
     */
    public static SelectVideoItemDownloadFragment newInstance(VideoDetail videDetail, int time, ArrayList<VideoDetailPlay> list, String nRealUrl) {
        SelectVideoItemDownloadFragment fragment = new SelectVideoItemDownloadFragment();
        Bundle b = new Bundle();
        b.putInt("selectPos", time);
        b.putSerializable("plays", list);
        b.putSerializable("movie", videDetail);
        b.putString("nRealUrl", nRealUrl);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists only once the dialog has been created, so the animation style
        // is set here rather than in onCreate.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottomDialogStyle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Needed for the DownloadNextEvent and RefreshDataEvent handlers below. onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the Aria register in onCreateView and the EventBus register in onCreate, so
        // neither library keeps calling into a destroyed fragment.
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_videoitem_download, container, false);
        ButterKnife.bind(this, view);
        // Registers with Aria so task callbacks reach the methods the proxies forward to.
        // handleIntent must run before initUI, because initUI reads movie and plays.
        Aria.download(this).register();
        handleIntent();
        initUI();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // Fixes the sheet height to the screen height minus 244 dp. For example, if 244 dp is
            // 732 px, a 2000 px screen gives a 1268 px sheet.
            bottomSheet.getLayoutParams().height = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dip2px(getActivity(), 244);
        }
        final View view = getView();
        // Posted so it runs after layout. By then the view sits inside the sheet's
        // CoordinatorLayout parent, whose layout params hold the BottomSheetBehavior. Until this
        // runs, mBottomSheetBehavior stays null.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();

                mBottomSheetBehavior = (BottomSheetBehavior<View>) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);

                getActivity().getWindowManager()
                        .getDefaultDisplay();
                // Same value as the sheet height set above, so the peek height matches the full
                // sheet.
                int height = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dip2px(getActivity(), 244);
                //设置手动拉动bottomsheet时的高度
                mBottomSheetBehavior.setPeekHeight(height);
            }
        });
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Any drag immediately puts the sheet back to expanded, so dragging cannot collapse or
            // hide it.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Reads the arguments written by newInstance. initUI depends on movie and plays from here, so
     * the Bundle has to be present.
     */
    private void handleIntent() {
        Bundle b = getArguments();
        if (null != b) {
            selectPos = b.getInt("selectPos");
            plays = (List<VideoDetailPlay>) b.getSerializable("plays");
            nRealUrl = b.getString("nRealUrl");
            movie = (VideoDetail) b.getSerializable("movie");

            Type dataType = new TypeToken<List<VideoDetailPlay>>() {
            }.getType();
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson serializes each entry as
            // VideoDetailPlay. The resulting JSON array string is kept in jsonPlay and also set on
            // movie as its play JSON.
            JsonArray jsonObjectData = gson.toJsonTree(plays, dataType).getAsJsonArray();
            jsonPlay = jsonObjectData.toString();
            if (movie != null) {
                movie.setPlayJson(jsonPlay);
            }
        }
    }

    /**
     * Loads the stored downloads for this video, prunes broken ones, marks which episodes are
     * already stored and builds the grid. It needs movie non-null, plays non-empty and selectPos
     * inside plays.
     */
    private void initUI() {
        MyLog.d("TEST-----initUI videoID:" + movie.getVideoId());

        dbDownloadMoviePlays = DownloadMovieService.getInstance().getMovieDownloadPlays(movie.getVideoId());
        if (dbDownloadMoviePlays == null) {
            dbDownloadMoviePlays = new ArrayList<>();
        }
        // Removing through the iterator keeps the list in step with the database deletes. The two
        // checks below test opposite emptiness of the path, so a record can never be removed
        // twice.
        Iterator<DownloadMoviePlay> dbit = dbDownloadMoviePlays.iterator();
        while (dbit.hasNext()) {
            DownloadMoviePlay moviexx = dbit.next();
            // A record in state 2 with no file path is deleted from both the database and the
            // list.
            if (TextUtils.isEmpty(moviexx.getFilePath()) && moviexx.getDownloadState() == 2) {
                DownloadMovieService.getInstance().deleteDownloadMoviePlay(moviexx);
                dbit.remove();
            }
            // A record in state 2 whose file is missing or has length 0 is dropped the same way. A
            // present, non-empty file keeps the record.
            if (!TextUtils.isEmpty(moviexx.getFilePath()) && moviexx.getDownloadState() == 2) {
                String filePath = moviexx.getFilePath();
                File fileCount = new File(filePath);
                if (fileCount.exists() && fileCount.length() > 0) {
                } else {
                    DownloadMovieService.getInstance().deleteDownloadMoviePlay(moviexx);
                    dbit.remove();
                }
            }
        }

        MyLog.d("TEST---dbDownloadMoviePlays size:" + dbDownloadMoviePlays.size());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(getActivity(), 10)));
        // An episode counts as stored when its index in plays equals some record's jishu. For
        // example, stored jishu values 0 and 3 set download to 1 on episodes 0 and 3 and leave the
        // rest at 0; every selection is cleared first.
        for (int i = 0; i < plays.size(); i++) {
            plays.get(i).setSelected(0);
            plays.get(i).setDownload(0);
            for (int j = 0; j < dbDownloadMoviePlays.size(); j++) {
                if (i == dbDownloadMoviePlays.get(j).getJishu()) {
                    plays.get(i).setDownload(1);
                }
            }
        }
        // Only the episode passed in as selectPos ends up highlighted.
        plays.get(selectPos).setSelected(1);
        adapter = new SelectVideoItemAdapterDownload(getActivity(), plays, nRealUrl);
        adapter.setItemClickListener(this);
        recycleView.setAdapter(adapter);
        // The counter starts at the pruned stored count. Later updates go through countDownloads,
        // which adds episodes queued here.
        tvCount.setText(String.valueOf(dbDownloadMoviePlays.size()));
    }


    /**
     * The play list as JSON, built once in handleIntent.
     */
    private String jsonPlay;
    /**
     * Decoded result of the first getNgVideo request. It is cached, so later episodes reuse it
     * without another request.
     */
    private NGVideoBean ngVideoBean;

    /** The stored downloads and the episodes added here that are not stored yet, each once */
    public static int countDownloads(List<DownloadMoviePlay> stored, List<VideoDetailPlay> added, List<VideoDetailPlay> plays) {
        // Example: stored jishu values 0 and 2, and added episodes at indexes 2 and 4. The total
        // starts at 2; episode 2 matches a record and episode 4 does not, so the result is 3. An
        // added item missing from plays gets index -1 and is counted unless some record has jishu
        // -1.
        int total = stored.size();
        for (VideoDetailPlay p : added) {
            int idx = plays.indexOf(p);
            boolean isStored = false;
            for (DownloadMoviePlay d : stored) {
                if (idx == d.getJishu()) {
                    isStored = true;
                }
            }
            if (!isStored) {
                total++;
            }
        }
        return total;
    }

    /** A failed add stops download-all, shows the message and closes the loading dialog */
    private void endFailedAdd(String message) {
        isDownloadAll = false;
        ToastManager.showToast(message);
        LoadingDialogUtil.dismissLoadingDialog(getActivity());
    }

    @OnClick(R.id.ll_close)
    public void onClickClose() {
        // Dismisses even after the state has been saved, a case in which a plain dismiss throws.
        dismissAllowingStateLoss();
    }

    /**
     * Single-episode tap. It cancels any download-all, records the index, adds the episode once,
     * refreshes the counter, shows the loading dialog and then routes by source.
     */
    @Override
    public void onBtnClick(int position, VideoDetailPlay item, String title) {
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络链接");
            return;
        }
        isDownloadAll = false;
        MyLog.d("TEST------itemsource:" + item.getSource());
        selectDownloadPos = position;
        // The contains check stops repeated taps from adding the same episode twice, so the
        // counter and running() see it once.
        if (!downloadPlaysNew.contains(item)) {
            downloadPlaysNew.add(item);
        }
        tvCount.setText(String.valueOf(countDownloads(dbDownloadMoviePlays, downloadPlaysNew, plays)));
        String playUrl = item.getPlayUrl();
        String nMarkNo = playUrl.substring(playUrl.indexOf("m3u8/ng") + 7);
        LoadingDialogUtil.showLoadingDialog(getActivity(), "正在加入下载任务");

        MyLog.d("TEST-----start-selectPos:" + position + ";title:" + item.getBaseHost());
        // The source number decides how the real URL is found. Below 100 the play URL is checked
        // directly, 100 to 300 inclusive go through getRealPlayUrl, and above 300 getNgVideo is
        // used. For example, 99 is direct, 100 and 300 use getRealPlayUrl, and 301 uses
        // getNgVideo.
        if (item.getSource() < 100) {
            checkDataFormat(new SelectPosition(position), playUrl, playUrl, item, null);
        } else if (item.getSource() > 300) {
            getNgVideo(new SelectPosition(position), playUrl,item);
        } else {
            getRealPlayUrl(new SelectPosition(position), item, item.getSource(), playUrl);
        }
    }

    /**
     * 南瓜
     */
    private void getNgVideo(SelectPosition selectPosition, String url,VideoDetailPlay playDetail) {
        // Runs on a plain background thread because the NgysUtils request returns its result
        // synchronously. checkDataFormat is then called from this thread. Any exception, including
        // a missing videoId parameter or an index past the list, is reported on the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Uri uri = Uri.parse(url);
                    // Only the first call in this fragment makes the request and decodes it. The
                    // videoId of that first URL therefore decides the list used for every later
                    // episode.
                    if (ngVideoBean == null) {
                        String ngVideoResult = NgysUtils.nanguaVideoRequest("" + uri.getQueryParameter("videoId").toString(), App.getInstance().getZhiZhangNgBean());
                        NGToekBean nGToekBean = new Gson().fromJson(ngVideoResult, NGToekBean.class);
                        ngVideoBean = new Gson().fromJson(NgysUtils.decryptResponseKeyNew(nGToekBean.getData().getResponse_key()), NGVideoBean.class);
                    }

                    // Takes the episode at the same index as in plays and uses its 720 stream,
                    // falling back to 480 when 720 is null.
                    String ngUrl = ngVideoBean.getList().get(selectPosition.position).getBoard_720() != null ? ngVideoBean.getList().get(selectPosition.position).getBoard_720() : ngVideoBean.getList().get(selectPosition.position).getBoard_480();
                    // The parsed videoId is stored on both the episode and the movie. The episode
                    // also takes the movie's own id before the playlist check.
                    playDetail.setNgVideoId(Long.valueOf(uri.getQueryParameter("videoId")));
                    movie.setNgVideoId(Long.valueOf(uri.getQueryParameter("videoId")));
                    playDetail.setVideoId(movie.getVideoId());
                    MyLog.d("TEST-------videoId"+playDetail.getVideoId());
                    checkDataFormat(selectPosition, ngUrl, ngUrl, playDetail, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                endFailedAdd("获取视频失败");
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * 是否有可选全部下载
     */
    private boolean isEnableSelectAll() {
        // Returns true as soon as any episode is not marked as downloaded. An empty list returns
        // false, so download-all reports that everything is already downloaded.
        for (VideoDetailPlay item : plays) {
            if(item.getDownload() != 1){
                return true;
            }
        }
        return false;
    }

    /**
     * Time of the last accepted download-all click. A rejected click does not update it.
     */
    private long lastClickTime = 0L;
    @OnClick(R.id.tv_videoitem_download_all)
    public void onClickAll() {
        // Clicks within 1000 ms of the last accepted one are refused. For example, after a click
        // accepted at t=0, a click at 900 ms is refused and one at 1200 ms goes through.
        if ((System.currentTimeMillis() - lastClickTime) <= 1000) {
            ToastManager.showToast("您的手速太快了");
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络链接");
            return;
        }

        if (!isEnableSelectAll()){
            ToastManager.showToast("已经全部下载了");
            return;
        }
        // Download-all always restarts from the first episode. The event handler skips episodes
        // that are already stored.
        startPos = 0;
        VideoDetailPlay item = plays.get(startPos);
        if (item == null) {
            return;
        }
        // If the first episode is already stored, nothing is queued here. The loading dialog is
        // shown and the posted event moves on to index 1.
        if(item.getDownload() == 1){
            isDownloadAll = true;
            LoadingDialogUtil.showLoadingDialog(getActivity(), "正在加入下载任务");
            EventBus.getDefault().post(new DownloadNextEvent());
            return;
        }
        isDownloadAll = true;
        selectDownloadPos = startPos;
        // The episode is marked downloaded right away, so the grid shows it and a later pass skips
        // it.
        downloadPlaysNew.add(item);
        item.setDownload(1);
        adapter.notifyDataSetChanged();

        tvCount.setText(String.valueOf(countDownloads(dbDownloadMoviePlays, downloadPlaysNew, plays)));
        String playUrl = item.getPlayUrl();
        String nMarkNo = playUrl.substring(playUrl.indexOf("m3u8/ng") + 7);
        LoadingDialogUtil.showLoadingDialog(getActivity(), "正在加入下载任务");
        if (item.getSource() < 100) {
            checkDataFormat(new SelectPosition(startPos), playUrl, playUrl, item, null);
        } else if (item.getSource() > 300){
            getNgVideo(new SelectPosition(startPos), playUrl,item);
        }else {
            getRealPlayUrl(new SelectPosition(startPos), item, item.getSource(), playUrl);
        }
    }

    /**
     * Resolves a real media URL in three asynchronous steps. The Flutter 'sign' method returns a
     * body and a signature, the body is POSTed to the play service, and the service's data goes to
     * the Flutter 'url' method, which returns the candidate streams. The chosen stream and its
     * headers then go to checkDataFormat. This method returns before any of those steps finish.
     */
    private void getRealPlayUrl(SelectPosition selectPosition, VideoDetailPlay playItem, int source, String playUrl) {
        MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(getActivity(),
                App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());
        long timeStap = System.currentTimeMillis() / 1000;

        SendToFlutterBean sendToFlutterBean = new SendToFlutterBean();
        sendToFlutterBean.setIndex("" + selectPosition.position);
        sendToFlutterBean.setUrl(playItem.getPlayUrl());
        sendToFlutterBean.setSid("" + source);
        sendToFlutterBean.setVideoId("" + movie.getVideoId());
        Gson gson = new Gson();
        String postBodyString = gson.toJson(sendToFlutterBean);
        String params = null;
        try {
            // Pipe-separated fields for 'sign': play URL, timestamp in seconds, version, APK path,
            // two fixed values, the JSON body and the play host. If the package lookup fails,
            // params stays null and is still sent.
            params = playItem.getPlayUrl() + "|" + timeStap + "|1.3.0|" + getActivity().getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir + "|" + "123123" + "|" + "1456156" + "|" + postBodyString + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        methodChannelPlugin.invokeMethod("sign", params, new MethodChannel.Result() {
            @Override
            public void success(Object o) {
                String string = o + "";
                // The reply is read as body|signature. The same timestamp goes with the request,
                // so it matches the one passed to 'sign'.
                String[] split = string.split("\\|");
                Log.e("signasd", split[1]);
                Log.e("postbody", split[0]);
                String signature = split[1];
                String postBody = split[0];
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);

                HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl(timeStap + "", signature, "1.3.0", "android", "king", requestBody).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<String>() {
                    @Override
                    protected void onSuccess(String stData, String msg) {
                        Log.e("fsdaf", "" + stData);
                        MethodChannel.Result result = new MethodChannel.Result() {
                            @Override
                            public void success(Object o) {
                                ParsedVideoUrlList parsedVideoUrlList = gson.fromJson(o.toString(), ParsedVideoUrlList.class);
                                try {
                                    // With no candidates, the add stops with a toast and the
                                    // dialog closes.
                                    if (parsedVideoUrlList == null || parsedVideoUrlList.getItems() == null || parsedVideoUrlList.getItems().size() <= 0) {
                                        ToastManager.showToast("获取视频失败");
                                        LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                        return;
                                    }

                                    String realUrl = "";


                                    List<ParsedVideoUrlList.VideoPlayItem> items = parsedVideoUrlList.getItems();
                                    MyLog.d("TEST----hahahahh");
                                    // found defaults to the first item, so that item's headers are
                                    // used when no item matches a resolution label.
                                    ParsedVideoUrlList.VideoPlayItem found = parsedVideoUrlList.getItems().get(0);
                                    // Items are taken in list order. The first one with a media
                                    // URL whose media resolution, resolution or media name equals
                                    // FHD, SHD, HD or SD wins. The labels are not ranked against
                                    // each other, so items [SD, FHD] give the SD one. If nothing
                                    // matches, realUrl stays empty.
                                    for (ParsedVideoUrlList.VideoPlayItem item : items) {
                                        if (TextUtils.isEmpty(item.getMediaUrl())) {
                                            continue;
                                        }
                                        if (TextUtils.equals("FHD", item.getMediaResolution()) || TextUtils.equals("FHD", item.getResolution()) || TextUtils.equals("FHD", item.getMediaName())) {
                                            // Sources above 200 are fetched through a local proxy
                                            // on port 8892 at the device's local IP, with the
                                            // media URL and host passed as query parameters. Lower
                                            // sources use the media URL as it is.
                                            realUrl = source > 200 ? AppUtil.getLocalIpStr(getContext()) + ":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost() : item.getMediaUrl();
                                            found = item;
                                            break;
                                        }
                                        if (TextUtils.equals("SHD", item.getMediaResolution()) || TextUtils.equals("SHD", item.getResolution()) || TextUtils.equals("SHD", item.getMediaName())) {
                                            realUrl = source > 200 ? AppUtil.getLocalIpStr(getContext()) + ":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost() : item.getMediaUrl();
                                            found = item;
                                            break;
                                        }
                                        if (TextUtils.equals("HD", item.getMediaResolution()) || TextUtils.equals("HD", item.getResolution()) || TextUtils.equals("HD", item.getMediaName())) {
                                            realUrl = source > 200 ? AppUtil.getLocalIpStr(getContext()) + ":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost() : item.getMediaUrl();
                                            found = item;
                                            break;
                                        }
                                        if (TextUtils.equals("SD", item.getMediaResolution()) || TextUtils.equals("SD", item.getResolution()) || TextUtils.equals("SD", item.getMediaName())) {
                                            realUrl = source > 200 ? AppUtil.getLocalIpStr(getContext()) + ":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost() : item.getMediaUrl();
                                            found = item;
                                            break;
                                        }
                                    }

                                    MyLog.d("TEST----realPlayUrl:" + realUrl + ";source:" + source);
                                    MyLog.d("TEST-----start2-selectPos123:" + selectPosition.position + ";title:" + playItem.getTitle());

                                    // The item's headers are parsed from their string form into a
                                    // map and passed on, so the playlist request carries them.
                                    if (found != null && found.getHeaders() != null) {
                                        Map<String, String> headerPlay = gson.fromJson(found.getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                        }.getType());
                                        MyLog.d("TEST----headers 0:" + headerPlay);
                                        if (headerPlay != null) {
                                            checkDataFormat(selectPosition, playUrl, realUrl, playItem, headerPlay);
                                        } else {
                                            checkDataFormat(selectPosition, playUrl, realUrl, playItem, null);
                                        }
                                    } else {
                                        checkDataFormat(selectPosition, playUrl, realUrl, playItem, null);
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                    LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                }
                            }

                            @Override
                            public void error(String errorCode, String errorMessage, Object errorDetails) {
                            }

                            @Override
                            public void notImplemented() {
                            }
                        };
                        // If the fragment is already detached when the service replies, the second
                        // Flutter call is skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        // The 'url' call is made on the UI thread, because Flutter platform
                        // channels are invoked from the main thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String params = null;
                                try {
                                    // Same layout as the 'sign' parameters, except that the two
                                    // fixed values differ and the last field is the service's
                                    // reply data.
                                    params = playUrl + "|" + timeStap + "|1.3.0|" + getActivity().getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir + "|" + "asdfgfd" + "|" + "sdgfd" + "|" + stData;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                methodChannelPlugin.invokeMethod("url", params, result);
                            }
                        });
                    }

                    @Override
                    protected void onFail(int stCode, String msg) {
                        endFailedAdd("获取视频失败");
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        LoadingDialogUtil.dismissLoadingDialog(getActivity());
                        Toast.makeText(getActivity(), "数据有点问题，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                endFailedAdd("获取视频失败");
            }

            @Override
            public void notImplemented() {
            }
        });


    }

    /**
     * Fetches the playlist at realPlayUrl and inspects its first lines. If it is a master playlist
     * (#EXT-X-STREAM-INF), it resolves the variant URI and calls itself again; otherwise
     * startDownload runs with the URL just fetched. playUrl is carried unchanged for DownloadInfo,
     * while realPlayUrl changes on each hop. UI work from the response is posted with
     * runOnUiThread, because the caller may be on getNgVideo's background thread.
     */
    public void checkDataFormat(SelectPosition selectPosition, String playUrl, String realPlayUrl, VideoDetailPlay playItem, Map<String, String> headers) {
        // Cap reached: the count resets and the loading dialog closes without a message.
        // startDownload is not reached, so a download-all chain stops here as well.
        if (count >= max_count) {
            count = 0;
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.dismissLoadingDialog(getActivity());
                    }
                });
            }
            return;
        }
        // A new client is built for each call, with a 60-second connect timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        //方便调试
        MyLog.d("TEST--get url123:" + realPlayUrl);
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(realPlayUrl).get();
        // Caller headers are added first, then the fixed ver, AppId and platform headers.
        // addHeader appends, so a caller header with the same name is sent alongside the fixed one
        // instead of being replaced.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        requestBuilder.addHeader("ver", "1.3.0");
        requestBuilder.addHeader("AppId", "APP_ID_PLACEHOLDER");
        requestBuilder.addHeader("platform", "Android");
        // The Bearer token is added only when a user is logged in.
        if(AppInfoSPManager.getInstance().isLogined()){
            requestBuilder.addHeader("Authorization","Bearer " + AppInfoSPManager.getInstance().getUsertoken());
        }
        Call call = client.newCall(requestBuilder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                count = 0;
                //回调中无法直接修改UI
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.showToast("数据验证失败,请稍后再试");
                            LoadingDialogUtil.dismissLoadingDialog(getActivity());
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    int currentLines = 0;
                    boolean isAnotherM3u8 = false;
                    String newRealPlayUrlSuffix = "";
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                    String tempString = null;
                    // Reads at most ten lines, so a variant URI is found only if it appears among
                    // them.
                    while ((tempString = reader.readLine()) != null && currentLines < 10) {
                        MyLog.d("TEST-----line data:" + tempString + ";isAnotherM3u8:" + isAnotherM3u8);
                        if (isAnotherM3u8 && !TextUtils.isEmpty(tempString) && !tempString.startsWith("#")) {
                            newRealPlayUrlSuffix = tempString;
                        }
                        if (tempString.startsWith("#EXT-X-STREAM-INF")) {
                            isAnotherM3u8 = true;
                        }
                        // An #EXT-X-KEY tag in these lines marks the stream as encrypted by
                        // setting isKeyMovie to 1, which is passed into DownloadInfo.
                        if(tempString.startsWith("#EXT-X-KEY")){
                            selectPosition.isKeyMovie = 1;
                        }
                        currentLines += 1;
                    }
                    MyLog.d("TEST----isAnotherM3u8:" + isAnotherM3u8 + ";newRealPlayUrlSuffix:" + newRealPlayUrlSuffix);

                    if (isAnotherM3u8 && !TextUtils.isEmpty(newRealPlayUrlSuffix)) {
                         URL url = new URL(realPlayUrl);
                        MyLog.d("TEST---url protocol:" + url.getProtocol()+";host:"+url.getHost()+";content:");
                        StringBuffer newRealPlay;
                        // Base for a relative URI. Sources 103, 111 and 303 use the directory of
                        // the current URL; the others use the scheme plus host and port. For
                        // example, current URL host/a/index.m3u8 with suffix 720/v.m3u8 becomes
                        // host/a/720/v.m3u8 in the first case and host/720/v.m3u8 otherwise.
                        if(playItem.getSource() == 103 || playItem.getSource() == 111 || playItem.getSource() == 303){
                            //以原地址所在目录作为前缀
                            newRealPlay = new StringBuffer(realPlayUrl.substring(0, realPlayUrl.lastIndexOf("/")));
                        }else {
                            newRealPlay = new StringBuffer(url.getProtocol() + "://" + url.getAuthority());
                        }
                        MyLog.d("newRealPlay:" + newRealPlay);
                        // An absolute suffix replaces the base. A suffix starting with / is
                        // appended directly, and anything else gets a / inserted first.
                        if (newRealPlayUrlSuffix.startsWith("http://") || newRealPlayUrlSuffix.startsWith("https://")) {
                            newRealPlay = new StringBuffer(newRealPlayUrlSuffix);
                        } else if (newRealPlayUrlSuffix.startsWith("/")) {
                            newRealPlay.append(newRealPlayUrlSuffix);
                        } else {
                            newRealPlay.append("/" + newRealPlayUrlSuffix);
                        }
                        MyLog.d("newRealPlay1:" + newRealPlay);
                        if (getActivity() != null) {
                            StringBuffer finalNewRealPlay = newRealPlay;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // count rises before the nested call, so the cap check at the
                                    // top counts this hop.
                                    count++;
                                    checkDataFormat(selectPosition, playUrl, finalNewRealPlay.toString(), playItem, headers);
                                }
                            });
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // No variant was found, so the URL just fetched is the media
                                    // playlist and the download starts with it.
                                    startDownload(selectPosition, playUrl, realPlayUrl, playItem, headers);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A read error resets the hop count so the next episode starts
                                // fresh.
                                count = 0;
                                endFailedAdd("数据验证失败,请稍后再试");
                            }
                        });
                    }
                } finally {
                    response.close();
                }
                // Posted after every response, including one that led to a nested check. Outside
                // download-all this closes the loading dialog; during download-all the dialog
                // stays open for the next episode.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDownloadAll) {
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                            }
                        }
                    });
                }

            }
        });
    }


    @OnClick(R.id.tv_jump_to_list)
    public void onClick2DownloadList() {
        dismissAllowingStateLoss();
        IntentManager.start2MyDownloadActivity(getActivity());

    }

    /**
     * Logs the M3U8 entity's file, key, method and IV. The empty callbacks below exist so the
     * proxy classes have a method to call.
     */
    void taskStart(DownloadTask task) {
        MyLog.d("TEST--haha---onTaskStart:" + task.isComplete() + ", state = " + task.getState());
        M3U8Entity m3U8Entity = task.getDownloadEntity().getM3U8Entity();
        MyLog.d("TEST--haha---onTaskStart:" + task.getDownloadEntity() + "entity filepath:" + m3U8Entity.getFilePath() + "entity keypath:" + m3U8Entity.keyPath + "entity method:" + m3U8Entity.method + "entity iv:" + m3U8Entity.iv);
    }

    protected void onPre(DownloadTask task) {
    }

    void onWait(DownloadTask task) {
    }

    /**
     * Copies Aria's percent into each queued episode whose download URL equals the task key.
     * startDownload sets that URL, so an episode gets progress only after it has started. For
     * example, a key equal to episode 3's URL at 40 percent sets episode 3's progress to 40.
     */
    protected void running(DownloadTask task) {
        MyLog.d("TEST-----running id:" + task.getEntity().getId() + ";percent:" + task.getPercent() + ";url:" + task.getKey());
        for (int i = 0; i < downloadPlaysNew.size(); i++) {
            VideoDetailPlay videoDetailPlay = downloadPlaysNew.get(i);
            if (TextUtils.equals(task.getKey(), videoDetailPlay.getDownloadUrl())) {
                videoDetailPlay.setDownloadProgress(task.getPercent());
            }
        }
    }

    void taskResume(DownloadTask task) {
        MyLog.d("TEST-----taskResume:" + task.getPercent());
    }

    void taskStop(DownloadTask task) {
    }

    void taskCancel(DownloadTask task) {
    }

    void taskFail(DownloadTask task, Exception e) {
    }

    void taskComplete(DownloadTask task) {
        MyLog.d("TEST-----taskComplete:" + task.getPercent());
    }

    void onPeerComplete(String peerIp, String peerPath, int peerPort) {
    }

    void onPeerFail(String peerIp, String peerPath, int peerPort) {
    }

    void onPeerStart(String peerIp, String peerPath, int peerPort) {
    }

    /**
     * Synchronized on the fragment. Every caller shown here runs it on the UI thread.
     */
    private void startDownload(SelectPosition selectPosition, String playUrl, String realPlayUrl, VideoDetailPlay playItem, Map<String, String> headers) {
        synchronized (this) {
            // Resets the hop count for the next episode.
            count = 0;
            MyLog.d("TEST-----haha selectPosition:" + selectPosition.position);
            MyLog.d("TEST----Aria开始下载咯，url是：" + playItem.getDownloadedJi());
            MyLog.d("TEST----selectDownloadPos：" + selectDownloadPos + ";movie.getTitle():" + movie.getTitle());
            MyLog.d("TEST-----start2-selectPos:" + selectPosition.position + ";title:" + playItem.getTitle());
            // The resolved URL is stored on the episode so running() can match Aria task keys
            // against it.
            movie.setDownloadUrl(realPlayUrl);
            playItem.setDownloadUrl(realPlayUrl);
            // Built before DownloadNextEvent is posted, so it captures this episode's
            // selectDownloadPos before the next episode overwrites it.
            DownloadInfo downloadInfo = new DownloadInfo(movie, playItem, selectDownloadPos, selectPosition.position, playUrl, realPlayUrl, selectPosition.isKeyMovie,headers, nRealUrl);
            MyLog.d("TEST---isDownloadAll:" + isDownloadAll);
            // Posted from the main thread, so EventBus runs the onEventMainThread handler right
            // away. The next episode is therefore set up before this episode's service starts
            // below.
            if (isDownloadAll) {
                EventBus.getDefault().post(new DownloadNextEvent());
            }
            //将下载任务放在service中完成
            Intent intent = new Intent(getActivity(), DownloadService.class);
            intent.putExtra("downloadInfo", downloadInfo);
            // The download itself is handed to DownloadService, with everything it needs in the
            // intent.
            getActivity().startService(intent);
        }
    }

    /**
     * Stored download records for this video. initUI prunes them; RefreshDataEvent reloads them
     * without pruning.
     */
    private List<DownloadMoviePlay> dbDownloadMoviePlays;


    /**
     * Moves download-all to the next index. Stored episodes are skipped by posting the event
     * again, which steps forward once more.
     */
    public void onEventMainThread(DownloadNextEvent event) {
        MyLog.d("TEST---isDownloadAll2:" + isDownloadAll);
        startPos++;
        MyLog.d("TEST---isDownloadAll2 startPos:" + startPos + ";plays.size:" + plays.size());
        // Past the last episode, the dialog closes and download-all ends. For example, with 10
        // episodes, the event that brings startPos to 10 finishes the run.
        if (startPos >= plays.size()) {
            LoadingDialogUtil.dismissLoadingDialog(getActivity());
            isDownloadAll = false;
            return;
        }
        VideoDetailPlay item = plays.get(startPos);
        if (item == null) {
            return;
        }
        if(item.getDownload() == 1){
            EventBus.getDefault().post(new DownloadNextEvent());
            return;
        }
        // Same steps as onClickAll for the new index. The next event comes from startDownload once
        // this episode's playlist checks out.
        selectDownloadPos = startPos;
        downloadPlaysNew.add(item);
        item.setDownload(1);
        adapter.notifyDataSetChanged();

        String playUrl = item.getPlayUrl();
        String nMarkNo = playUrl.substring(playUrl.indexOf("m3u8/ng") + 7);
        tvCount.setText(String.valueOf(countDownloads(dbDownloadMoviePlays, downloadPlaysNew, plays)));

        MyLog.d("TEST-----DownloadNextEvent-startPos isDownloadAll2:" + startPos + ";title:" + item.getTitle() + ";source:" + item.getSource());
        if (item.getSource() < 100) {
            checkDataFormat(new SelectPosition(startPos), playUrl, playUrl, item, null);
        } else if (item.getSource() > 300){
            getNgVideo(new SelectPosition(startPos), playUrl,item);
        }else {
            getRealPlayUrl(new SelectPosition(startPos), item, item.getSource(), playUrl);
        }
    }

    /**
     * Rebuilds the downloaded marks from the database and does nothing until initUI has built the
     * adapter. Unlike initUI, it clears every selection without re-highlighting selectPos. The
     * counter then shows only stored records, dropping episodes queued here but not yet stored.
     */
    public void onEventMainThread(RefreshDataEvent event) {
        MyLog.d("TEST-----event RefreshDataEvent:hahha");
        if (adapter != null) {
            MyLog.d("TEST-----onEventMainThread2222");
            for (int i = 0; i < plays.size(); i++) {
                plays.get(i).setDownload(0);
            }
            dbDownloadMoviePlays = DownloadMovieService.getInstance().getMovieDownloadPlays(movie.getVideoId());
            for (int i = 0; i < plays.size(); i++) {
                plays.get(i).setSelected(0);
                for (int j = 0; j < dbDownloadMoviePlays.size(); j++) {
                    if (i == dbDownloadMoviePlays.get(j).getJishu()) {
                        plays.get(i).setDownload(1);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            tvCount.setText(String.valueOf(dbDownloadMoviePlays.size()));
        }
    }
}
