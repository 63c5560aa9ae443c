/*
 * Shows a panel on the right half of the screen that lists a video's episodes, so the user can
 * queue one episode or all of them for download. Episodes come from the argument bundle and are
 * flagged against the download records kept in the local database. The source number of each
 * episode picks how its playable address is resolved: used directly, sent through a local proxy on
 * port 8892, read from a per-video request, or obtained through a Flutter-signed server call.
 * Every path ends in checkDataFormat, which follows nested playlists and hands the final address
 * to startDownload, which starts DownloadService. Download-all moves through the episodes one at a
 * time by posting DownloadNextEvent on EventBus, and it shares startPos and isDownloadAll as its
 * progress state.
 */
package com.alrolio.tv.dialogfragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.activity.DownloadService;
import com.alrolio.tv.adapter.SelectVideoItemFullScreenAdapterDownload;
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
import com.alrolio.tv.fragment.SelectVideoItemDownloadFragment;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.LoadingDialogUtil;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.NgysUtils;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.SSLSocketClient;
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
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SelectVideoItemDownloadFullScreenDialogFragment extends DialogFragment implements SelectVideoItemFullScreenAdapterDownload.OnButtonClickListener {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_videoitem_download)
    RelativeLayout rlVideoitemDownload;
    @BindView(R.id.ll_videoitem_fullscreen_download_all)
    LinearLayout llVideoitemFullscreenDownloadAll;
    @BindView(R.id.ll_videoitem_fullscreen_download_history)
    LinearLayout llVideoitemFullscreenDownloadHistory;
    @BindView(R.id.tv_videoitem_download_all)
    TextView tvVideoitemDownloadAll;
    @BindView(R.id.tv_videoitem_download_yihuancun)
    TextView tvVideoitemDownloadYihuancun;
    @BindView(R.id.tv_xuanji)
    TextView tvXuanji;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.view_videoitem_download_bottom)
    View viewVideoitemDownloadBottom;
    /**
     * Episode list. An item's index is its episode number, which is compared with
     * DownloadMoviePlay.getJishu(), and the selected and download flags on each item drive the
     * grid adapter.
     */
    private List<VideoDetailPlay> plays;
    private SelectVideoItemFullScreenAdapterDownload adapter;
    /**
     * Filled by the first successful getNgVideo call and then reused for every later episode. It
     * is written from a background thread.
     */
    private NGVideoBean ngVideoBean;
    /**
     * Episode highlighted when the panel opens. It must be a valid index into plays, because
     * initUI uses it without a bounds check.
     */
    private int selectPos;
    /**
     * Index of the episode most recently queued, or -1 before any click. startDownload copies it
     * into the DownloadInfo.
     */
    private int selectDownloadPos=-1;
    /**
     * Cursor for download-all. onClickAll resets it to 0 and each DownloadNextEvent advances it by
     * one.
     */
    int startPos = 0;
    /**
     * True while download-all is running. It makes startDownload post the next event, and it keeps
     * the loading dialog open between episodes.
     */
    boolean isDownloadAll = false;

    public static final int max_count = 5;
    private View view;
    private Activity myActivity;
    /**
     * Episodes queued while this panel is alive. running() matches progress against their download
     * URLs, and countDownloads uses them for the counter.
     */
    private List<VideoDetailPlay> downloadPlaysNew = new ArrayList<>();
    private VideoDetail movie;
    /**
     * JSON array form of plays, which is stored on movie through setPlayJson.
     */
    private String jsonPlay;
    /**
     * Base address taken from the arguments. The proxy branch prefixes it to subPath, and
     * startDownload passes it on as this.nRealUrl; the parameter of the same name there shadows
     * it.
     */
    private String nRealUrl;
    /**
     * Download records for this video. initUI drops completed records whose file is gone, and
     * RefreshDataEvent reloads them.
     */
    private List<DownloadMoviePlay> dbDownloadMoviePlays;


    /**
     * Puts all inputs in the argument bundle so they survive fragment re-creation. plays is typed
     * ArrayList so that it can be stored as Serializable.
     */
    public static SelectVideoItemDownloadFullScreenDialogFragment newInstance(VideoDetail movie, int selectPos, ArrayList<VideoDetailPlay> plays, String nRealUrl) {
        SelectVideoItemDownloadFullScreenDialogFragment fullscreenDialogFragment = new SelectVideoItemDownloadFullScreenDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectPos", selectPos);
        bundle.putSerializable("plays", plays);
        bundle.putSerializable("movie", movie);
        bundle.putString("nRealUrl", nRealUrl);
        fullscreenDialogFragment.setArguments(bundle);
        return fullscreenDialogFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_right_inout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        myActivity = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //这一句是去除dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        myActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        int screenWidth = DisplayUtil.getScreenWidth(getActivity());
        windowParams.gravity = Gravity.RIGHT;
        // Half the screen width at full height, anchored to the right; for example, a 1920 px wide
        // screen gives a 960 px panel.
        windowParams.width = screenWidth / 2;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the Aria registration from onCreateView and the EventBus registration from
        // onCreate.
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_videoitem_fullscreen_download, container, false);
        // Window features have to be requested before the dialog's content view is set, so this
        // call stays in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_right_inout;
        ButterKnife.bind(this, view);
        // From here on Aria routes task events through the listener proxies to taskStart, running
        // and the other callbacks below. handleIntent must run before initUI, because initUI reads
        // movie and plays.
        Aria.download(this).register();//注册下载监听相关的
        //解析数据
        handleIntent();
        //初始化视图
        initUI();
        return view;
    }

    /**
     * 处理相关的bundle数据
     */
    private void handleIntent() {
        Bundle bundle = getArguments();
        // Without arguments, movie and plays stay null and initUI fails on them, so newInstance is
        // the required way to create this fragment.
        if (bundle != null) {
            selectPos = bundle.getInt("selectPos");
            plays = (List<VideoDetailPlay>) bundle.getSerializable("plays");
            movie = (VideoDetail) bundle.getSerializable("movie");
            nRealUrl = bundle.getString("nRealUrl");
            // The TypeToken keeps the element type, so Gson writes each entry as a VideoDetailPlay
            // inside one JSON array.
            Type listType = new TypeToken<List<VideoDetailPlay>>() {
            }.getType();
            JsonArray jsonArray = new Gson().toJsonTree(plays, listType).getAsJsonArray();
            jsonPlay = jsonArray.toString();
            if (movie != null) {
                movie.setPlayJson(jsonPlay);
            }
        }
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        MyLog.d("TEST-----initUI videoID:" + movie.getVideoId());
        // 从数据库中取出来的，状态之前应该是2（下载完成的，文件应该在的，又不在了）
        dbDownloadMoviePlays = DownloadMovieService.getInstance().getMovieDownloadPlays(movie.getVideoId());
        if (dbDownloadMoviePlays == null) {
            dbDownloadMoviePlays = new ArrayList<>();
        }
        // An explicit Iterator is used so that iter.remove can drop records during the loop;
        // removing from the list in a for-each loop would throw ConcurrentModificationException.
        for (Iterator<DownloadMoviePlay> iter = dbDownloadMoviePlays.iterator(); iter.hasNext(); ) {
            DownloadMoviePlay moviePlay = iter.next();
            // FilePath为空，状态还是下载完成(2)的，就把这个记录删掉！
            if (TextUtils.isEmpty(moviePlay.getFilePath()) && moviePlay.getDownloadState() == 2) {
                DownloadMovieService.getInstance().deleteDownloadMoviePlay(moviePlay);
                iter.remove();
            }
            // 文件路径有，状态是下载完成(2)的，并且文件不存在，或者文件大小是0，就删除记录
            if (!TextUtils.isEmpty(moviePlay.getFilePath()) && moviePlay.getDownloadState() == 2) {
                String fullPath = moviePlay.getFilePath();
                File file = new File(fullPath);
                // A file of zero length counts the same as a missing one. Both the database row
                // and the in-memory entry are removed.
                if (!file.exists() || file.length() <= 0) {
                    DownloadMovieService.getInstance().deleteDownloadMoviePlay(moviePlay);
                    iter.remove();
                }
            }
        }
        MyLog.d("TEST---dbDownloadMoviePlays size:" + dbDownloadMoviePlays.size());
        // Grid with four columns and 10 dp spacing on the right and bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(myActivity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);//纵向
        recyclerView.addItemDecoration(new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(myActivity, 10)));
        // Clears both flags, then sets download to 1 where the index equals a record's jishu. For
        // example, records with jishu 0 and 3 flag plays[0] and plays[3].
        for (int i = 0; i < plays.size(); i++) {
            plays.get(i).setSelected(0);
            plays.get(i).setDownload(0);
            for (int j = 0; j < dbDownloadMoviePlays.size(); j++) {
                int jishu = dbDownloadMoviePlays.get(j).getJishu();
                if (i == jishu) {
                    plays.get(i).setDownload(1);
                }
            }
        }
        // Highlighted after the reset, so exactly one episode is selected when the panel opens.
        plays.get(selectPos).setSelected(1);
        adapter = new SelectVideoItemFullScreenAdapterDownload(myActivity, plays, nRealUrl);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The counter starts at the number of records that survived the cleanup above.
        tvCount.setText(String.valueOf(dbDownloadMoviePlays.size()));
    }

    /**
     * Time of the last accepted "download all" click; onClickAll is the only place that reads or
     * writes it.
     */
    private long lastClickTime = 0;

    @Override
    public void onBtnClick(int position, final VideoDetailPlay VideoDetailPlayItem, String nRealUrl) {
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络链接");
            return;
        }
        // A single click leaves download-all mode, so startDownload will not post another event
        // and the loading dialog closes after the check.
        isDownloadAll = false;
        //当前选中要下载的是第几集
        MyLog.d("TEST------itemsource:" + VideoDetailPlayItem.getSource());
        selectDownloadPos = position;
        // contains uses VideoDetailPlay.equals, so repeated clicks on the same item object add it
        // only once.
        if (!downloadPlaysNew.contains(VideoDetailPlayItem)) {
            downloadPlaysNew.add(VideoDetailPlayItem);
        }
        tvCount.setText(String.valueOf(SelectVideoItemDownloadFragment.countDownloads(dbDownloadMoviePlays, downloadPlaysNew, plays)));
        String playUrl = VideoDetailPlayItem.getPlayUrl();
        String subPath=playUrl.substring(playUrl.indexOf("m3u8/ng")+7);
        LoadingDialogUtil.showLoadingDialog(myActivity, "正在加入下载任务");
        MyLog.d("TEST-----start-selectPos:" + position + ";title:" + VideoDetailPlayItem.getTitle());
        // Source ranges: below 100 the address is used as is; 201 to 299 go through the local
        // proxy; above 300 go through getNgVideo; everything else, including exactly 200 and
        // exactly 300, goes to getRealPlayUrl. For example, 250 uses the proxy and 300 uses the
        // signed call.
        if(VideoDetailPlayItem.getSource()<100){
            checkDataFormat(new SelectPosition(position), playUrl,playUrl, VideoDetailPlayItem,null);
        }else if(VideoDetailPlayItem.getSource()>200&&VideoDetailPlayItem.getSource()<300){
            // The proxy address is passed as both playUrl and nRealUrl. nRealUrl plus subPath and
            // the base host are inserted into the query as they are, without encoding.
            checkDataFormat(new SelectPosition(position), AppUtil.getLocalIpStr(getContext())+":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + nRealUrl+subPath + "&host=" + VideoDetailPlayItem.getBaseHost(), AppUtil.getLocalIpStr(getContext())+":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + nRealUrl+subPath + "&host=" + VideoDetailPlayItem.getBaseHost(), VideoDetailPlayItem,null);
        }else if(VideoDetailPlayItem.getSource()>300){
            getNgVideo(new SelectPosition(position), playUrl,VideoDetailPlayItem);
        }else {
            getRealPlayUrl(new SelectPosition(position), VideoDetailPlayItem, VideoDetailPlayItem.getSource(),playUrl);
        }
    }

    private void getNgVideo(SelectPosition selectPosition, String playUrl, VideoDetailPlay VideoDetailPlayItem) {
        // Works on a new thread. checkDataFormat is called from that thread too, and its own
        // callbacks switch back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                Uri uri = Uri.parse(playUrl);
                // Fetched only once, then indexed by episode position, so the list order in the
                // response has to match plays.
                if (ngVideoBean == null) {
                    String json = NgysUtils.nanguaVideoRequest("" + uri.getQueryParameter("videoId").toString(), App.getInstance().getZhiZhangNgBean());
                    NGToekBean ngToekBean = new Gson().fromJson(json, NGToekBean.class);
                    String s = NgysUtils.decryptResponseKeyNew(ngToekBean.getData().getResponse_key());
                    ngVideoBean = new Gson().fromJson(s, NGVideoBean.class);
                }
                //获取到播放地址
                String realUrl = ngVideoBean.getList().get(selectPosition.position).getBoard_720()!=null?ngVideoBean.getList().get(selectPosition.position).getBoard_720():ngVideoBean.getList().get(selectPosition.position).getBoard_480();
                // The videoId query parameter is parsed as a long. A missing or non-numeric value
                // throws and lands in the catch below.
                VideoDetailPlayItem.setNgVideoId(Long.valueOf(uri.getQueryParameter("videoId")));
                movie.setNgVideoId(Long.valueOf(uri.getQueryParameter("videoId")));
                VideoDetailPlayItem.setVideoId(movie.getVideoId());
                checkDataFormat(selectPosition,realUrl,realUrl,VideoDetailPlayItem,null);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastManager.showToast("获取视频失败");
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                            }
                        });
                    }
                }
            }
        }.start();

    }

    /**
     * Returns true at the first episode whose download flag is not 1; an empty plays list gives
     * false.
     */
    private boolean isEnableSelectAll() {
        boolean isEnable = false;
        for (VideoDetailPlay VideoDetailPlayItem : plays) {
            int download = VideoDetailPlayItem.getDownload();
            if (download != 1) {
                isEnable = true;
                break;
            }
        }
        return isEnable;
    }

    /**
     * 全部缓存
     */
    @OnClick(R.id.ll_videoitem_fullscreen_download_all)
    public void onClickAll() {
        long currentTimeMillis = System.currentTimeMillis();
        // Rejects clicks that come within one second of the last accepted one; rejected clicks do
        // not move the mark. Trace: accepted at 1000 ms, rejected at 1800 ms, accepted at 2100 ms.
        if (currentTimeMillis - lastClickTime > 1000) {
            lastClickTime = currentTimeMillis;
        } else {
            ToastManager.showToast("您的手速太快了");
            return;
        }
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络链接");
            return;
        }
        if(!isEnableSelectAll()){
            ToastManager.showToast("已经全部下载了");
            return;
        }
        // Download-all always starts from the first episode.
        startPos = 0;
        VideoDetailPlay VideoDetailPlayItem = plays.get(startPos);
        if (VideoDetailPlayItem == null) {
            return;
        }
        //判断当前是否已经下载了
        if (VideoDetailPlayItem.getDownload() == 1) {
            isDownloadAll = true;
            LoadingDialogUtil.showLoadingDialog(myActivity, "正在加入下载任务");
            EventBus.getDefault().post(new DownloadNextEvent());
            return;
        }
        isDownloadAll = true;
        selectDownloadPos = startPos;
        // The episode is flagged as downloaded before its address is resolved, so the chain and
        // the grid skip it. There is no contains check here.
        downloadPlaysNew.add(VideoDetailPlayItem);
        VideoDetailPlayItem.setDownload(1);
        adapter.notifyDataSetChanged();
        tvCount.setText(String.valueOf(SelectVideoItemDownloadFragment.countDownloads(dbDownloadMoviePlays, downloadPlaysNew, plays)));
        String playUrl = VideoDetailPlayItem.getPlayUrl();
        String subPath=playUrl.substring(playUrl.indexOf("m3u8/ng")+7);
        LoadingDialogUtil.showLoadingDialog(myActivity, "正在加入下载任务");
        MyLog.d("TEST-----start-selectPos:" + startPos + ";title:" + VideoDetailPlayItem.getTitle());
        // Same source routing as in onBtnClick.
        if(VideoDetailPlayItem.getSource()<100){
            checkDataFormat(new SelectPosition(startPos), playUrl, playUrl, VideoDetailPlayItem,null);
        }else if(VideoDetailPlayItem.getSource()>200&&VideoDetailPlayItem.getSource()<300){
            checkDataFormat(new SelectPosition(startPos), AppUtil.getLocalIpStr(getContext())+":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + nRealUrl+subPath + "&host=" + VideoDetailPlayItem.getBaseHost(), AppUtil.getLocalIpStr(getContext())+":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + nRealUrl+subPath + "&host=" + VideoDetailPlayItem.getBaseHost(), VideoDetailPlayItem,null);
        }else if(VideoDetailPlayItem.getSource()>300){
            getNgVideo(new SelectPosition(startPos), playUrl,VideoDetailPlayItem);
        }else {
            getRealPlayUrl(new SelectPosition(startPos), VideoDetailPlayItem, VideoDetailPlayItem.getSource(),playUrl);
        }
    }

    @OnClick(R.id.ll_videoitem_fullscreen_download_history)
    public void onClick2DownloadList() {
        // dismissAllowingStateLoss does not throw when the state has already been saved, which a
        // plain dismiss would.
        dismissAllowingStateLoss();
        IntentManager.start2MyDownloadActivity(getActivity());
    }

    protected void onPre(DownloadTask task) {
    }

    void taskStop(DownloadTask task) {
    }

    void taskCancel(DownloadTask task) {
    }

    void taskStart(DownloadTask task) {
        MyLog.d("TEST--haha---onTaskStart:" + task.isComplete() + ", state = " + task.getState());
        // Reads the M3U8 entity only to log its file path and key fields.
        M3U8Entity m3U8Entity = task.getDownloadEntity().getM3U8Entity();
        MyLog.d("TEST--haha---onTaskStart:" + task.getDownloadEntity()
                + "entity filepath:" + m3U8Entity.getFilePath() + "entity keypath:" + m3U8Entity.keyPath + "entity method:" + m3U8Entity.method + "entity iv:" + m3U8Entity.iv);
    }

    protected void running(DownloadTask task) {
        MyLog.d("TEST-----running id:" + task.getEntity().getId() + ";percent:" + task.getPercent() + ";url:" + task.getKey());
        for (int i = 0; i < downloadPlaysNew.size(); i++) {
            VideoDetailPlay VideoDetailPlay = downloadPlaysNew.get(i);
            // Matches the task key against the download URL that startDownload stored on the item.
            // Only the model's progress changes; the grid shows it on its next rebind.
            if (TextUtils.equals(task.getKey(), VideoDetailPlay.getDownloadUrl())) {
                VideoDetailPlay.setDownloadProgress(task.getPercent());
            }
        }
    }

    void taskResume(DownloadTask task) {
        MyLog.d("TEST-----taskResume:" + task.getPercent());
    }

    void taskFail(DownloadTask task, Exception e) {
    }

    void taskComplete(DownloadTask task) {
        MyLog.d("TEST-----taskComplete:" + task.getPercent());
    }

    void onWait(DownloadTask task) {
    }

    void onPeerStart(String url, String path, int m3u8Peers) {
    }

    void onPeerComplete(String url, String path, int m3u8Peers) {
    }

    void onPeerFail(String url, String path, int m3u8Peers) {
    }


    /**
     * Resolves the address in two rounds. First Flutter's "sign" method signs the request and the
     * server is called with the result. Then Flutter's "url" method turns the server's data into a
     * list of items, one item is picked, and it goes to checkDataFormat.
     */
    private void getRealPlayUrl(SelectPosition selectPosition, VideoDetailPlay VideoDetailPlayItem, int source,String playUrl) {
        MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(myActivity,
                App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());
        // Timestamp in seconds. The same value goes into the signing key and into the request, so
        // the two agree.
        long timestamp = System.currentTimeMillis() / 1000;
        SendToFlutterBean sendToFlutterBean = new SendToFlutterBean();
        sendToFlutterBean.setIndex(selectPosition.position + "");
        sendToFlutterBean.setUrl(VideoDetailPlayItem.getPlayUrl());
        sendToFlutterBean.setSid(source + "");
        sendToFlutterBean.setVideoId(movie.getVideoId() + "");
        Gson gson = new Gson();
        String s = gson.toJson(sendToFlutterBean);
        String key = null;
        try {
            // Joins with "|": play URL, timestamp, version string, installed APK path, two fixed
            // values, the request JSON and Config.getHttpPlay(). If the package lookup fails, key
            // stays null and is still sent.
            key = VideoDetailPlayItem.getPlayUrl() + "|" + timestamp + "|" + "1.3.0" + "|" + myActivity.getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir + "|" + "123123" + "|" + "1456156" + "|" + s + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        methodChannelPlugin.invokeMethod("sign", key, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                // Expects the result in the form "body|signature". A result without "|" makes
                // split[1] throw ArrayIndexOutOfBoundsException.
                String[] split = String.valueOf(result).split("\\|");
                Log.e("signasd", split[1]);
                Log.e("postbody", split[0]);
                String signature = split[1];
                String postBody = split[0];
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        postBody);
                HttpPlayServiceProvider.getInstance()
                        .provideApiService()
                        .getRealPlayUrl("" + timestamp, signature, "1.3.0", "android", "king", body)
                        .compose(RxUtil.netWorkSchedules())
                        .subscribe(new ApiResultCallBack<String>() {
                            @Override
                            protected void onSuccess(String stData, String stMsg) {
                                Log.e("fsdaf", stData + "");
                                // Handles the parsed list from the second Flutter call. It is only
                                // invoked through invokeMethod below.
                                MethodChannel.Result result1 = new MethodChannel.Result() {
                                    @Override
                                    public void success(@Nullable Object result) {
                                        ParsedVideoUrlList parsedVideoUrlList = new Gson().fromJson(result.toString(), ParsedVideoUrlList.class);
                                        try {
                                            // A null or empty item list ends with the failure
                                            // toast and closes the dialog.
                                            if (parsedVideoUrlList != null && parsedVideoUrlList.getItems() != null && parsedVideoUrlList.getItems().size() > 0) {
                                                String realPlayUrl = "";
                                                List<ParsedVideoUrlList.VideoPlayItem> items = parsedVideoUrlList.getItems();
                                                MyLog.d("TEST----hahahahh");
                                                // Falls back to the first item, which supplies the
                                                // headers when no item matches a quality label.
                                                // realPlayUrl is filled only by a match.
                                                ParsedVideoUrlList.VideoPlayItem found = parsedVideoUrlList.getItems().get(0);
                                                // The loop stops at the first item that carries any
                                                // of FHD, SHD, HD or SD in any of the three fields,
                                                // so list order wins over quality rank. For example,
                                                // items [SD, FHD] pick SD.
                                                for (ParsedVideoUrlList.VideoPlayItem item : items) {
                                                    if (!TextUtils.isEmpty(item.getMediaUrl())) {
                                                        if (TextUtils.equals("FHD", item.getMediaResolution()) || TextUtils.equals("FHD", item.getResolution()) || TextUtils.equals("FHD", item.getMediaName())) {
                                                            realPlayUrl = item.getMediaUrl();
                                                            found = item;
                                                            break;
                                                        } else if (TextUtils.equals("SHD", item.getMediaResolution()) || TextUtils.equals("SHD", item.getResolution()) || TextUtils.equals("SHD", item.getMediaName())) {
                                                            realPlayUrl = item.getMediaUrl();
                                                            found = item;
                                                            break;
                                                        } else if (TextUtils.equals("HD", item.getMediaResolution()) || TextUtils.equals("HD", item.getResolution()) || TextUtils.equals("HD", item.getMediaName())) {
                                                            realPlayUrl = item.getMediaUrl();
                                                            found = item;
                                                            break;
                                                        } else if (TextUtils.equals("SD", item.getMediaResolution()) || TextUtils.equals("SD", item.getResolution()) || TextUtils.equals("SD", item.getMediaName())) {
                                                            realPlayUrl = item.getMediaUrl();
                                                            found = item;
                                                            break;
                                                        }
                                                    }
                                                }
                                                MyLog.d("TEST----realPlayUrl:" + realPlayUrl + ";source:" + source);
                                                MyLog.d("TEST-----start2-selectPos321:" + selectPosition.position + ";title:" + VideoDetailPlayItem.getTitle());
                                                if (found != null && found.getHeaders() != null) {
                                                    // The item's header JSON becomes a map and is sent
                                                    // with the playlist request.
                                                    Map<String, String> headers = new Gson().fromJson(found.getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                    }.getType());
                                                    MyLog.d("TEST----headers 0:" + headers);
                                                    if (headers != null) {
                                                        checkDataFormat(selectPosition, playUrl,realPlayUrl, VideoDetailPlayItem,headers);
                                                    } else {
                                                        checkDataFormat(selectPosition,playUrl, realPlayUrl, VideoDetailPlayItem,null);
                                                    }
                                                } else {
                                                    checkDataFormat(selectPosition, playUrl,realPlayUrl, VideoDetailPlayItem,null);
                                                }

                                            } else {
                                                ToastManager.showToast("获取视频失败");
                                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                        }
                                    }

                                    @Override
                                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                                    }

                                    @Override
                                    public void notImplemented() {
                                    }
                                };
                                // Flutter method channels have to be invoked on the main thread,
                                // so the second call is posted to it.
                                myActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String key = null;
                                        try {
                                            // This key differs from the signing key: it ends with
                                            // the server data stData and uses different fixed
                                            // values.
                                            key = playUrl + "|" + timestamp + "|" + "1.3.0" + "|" + myActivity.getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir + "|" + "asdfgfd" + "|" + "sdgfd" + "|" + stData;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        methodChannelPlugin.invokeMethod("url", key, result1);
                                    }
                                });
                            }

                            @Override
                            protected void onFail(int code, String msg) {
                                // On a server-side failure the dialog is closed and a toast is
                                // shown. isDownloadAll is not touched here.
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                ToastManager.showToast("获取视频失败");
                            }

                            @Override
                            protected void onException(Throwable e) {
                                e.printStackTrace();
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                Toast.makeText(myActivity, "数据有点问题，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
            }

            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        });
    }

    /**
     * Number of playlist hops for the current resolution. It is shared across calls and reset to 0
     * on every end state.
     */
    public int count = 0;
    public void checkDataFormat(SelectPosition selectPosition, String playUrl,String nRealUrl, VideoDetailPlay VideoDetailPlayItem, Map<String, String> headers) {
        // Gives up after five hops, closing the dialog without starting a download. For example, a
        // master that points to a master five levels deep ends here.
        if (count >= 5) {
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
        // Builds a new client on every call, with a 60-second connect timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        MyLog.d("TEST--get url123:"+nRealUrl);
        Request.Builder requestBuilder = new Request.Builder()
                .url(nRealUrl)
                .get();
        // Headers from the caller go first, then the fixed version, app and platform headers, and
        // a bearer token when the user is logged in.
        if (headers != null) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        requestBuilder.addHeader("ver", "1.3.0");
        requestBuilder.addHeader("AppId", "video2018");
        requestBuilder.addHeader("platform", "Android");
        if(AppInfoSPManager.getInstance().isLogined()){
            requestBuilder.addHeader("Authorization","Bearer "+AppInfoSPManager.getInstance().getUsertoken());
        }
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            count = 0;
                            ToastManager.showToast( "数据验证失败,请稍后再试");
                            LoadingDialogUtil.dismissLoadingDialog(getActivity());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                //判断返回的数据是不是和正常下载的数据一致
                try {
                    String newRealPlayUrlSuffix = "";
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(response.body().byteStream()));
                    String content = "";
                    int lineCount = 0;
                    boolean isAnotherM3u8 = false;
                    // readLine runs before the count test, so an 11th line is read but never
                    // inspected. Only the first ten lines decide the outcome.
                    while ((content = reader.readLine()) != null && lineCount < 10) {
                        //判断是否有这个标志 #EXT-X-STREAM-INF
                        MyLog.d("TEST-----line data:" + content + ";isAnotherM3u8:" + isAnotherM3u8);
                        // After a #EXT-X-STREAM-INF tag, each later line that is neither empty nor
                        // a comment overwrites the variant URI, so the last one within ten lines
                        // wins.
                        if (isAnotherM3u8 && !TextUtils.isEmpty(content) && !content.startsWith("#")) {
                            newRealPlayUrlSuffix = content;
                        }
                        if (content.startsWith("#EXT-X-STREAM-INF")) {
                            isAnotherM3u8 = true;
                        }
                        //加密判断
                        if (content.startsWith("#EXT-X-KEY")) {
                            // An #EXT-X-KEY line marks the stream as encrypted. The flag travels
                            // in SelectPosition into DownloadInfo.
                            selectPosition.isKeyMovie = 1;
                        }
                        lineCount++;
                    }
                    MyLog.d("TEST----isAnotherM3u8:" + isAnotherM3u8 + ";newRealPlayUrlSuffix:" + newRealPlayUrlSuffix);
                    if (isAnotherM3u8 && !TextUtils.isEmpty(newRealPlayUrlSuffix)) {
                        //修改真实的播放地址
                        URL url = new URL(nRealUrl);
                        MyLog.d("TEST---url protocol:" + url.getProtocol() + ";host:" + url.getHost() + ";content:");
                        StringBuffer newRealPlay = null;
                        if(VideoDetailPlayItem.getSource()==103||VideoDetailPlayItem.getSource()==111||VideoDetailPlayItem.getSource()==303){
                            newRealPlay = new StringBuffer(nRealUrl.substring(0, nRealUrl.lastIndexOf("/")));
                        }else {
                            newRealPlay = new StringBuffer(url.getProtocol() + "://" + url.getAuthority());
                        }
                        MyLog.d("newRealPlay:" + newRealPlay);
                        // An absolute suffix replaces the base completely; a suffix that starts
                        // with "/" is appended without adding a slash.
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
                                    // Counts the hop on the UI thread before re-checking. The
                                    // original playUrl and headers are kept for the nested
                                    // playlist.
                                    count++;
                                    checkDataFormat(selectPosition,playUrl,finalNewRealPlay.toString(), VideoDetailPlayItem, headers);
                                }
                            });
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    count = 0;
                                    // Not a master playlist, so this URL is the final one: the hop
                                    // count resets and the download starts with it.
                                    startDownload(selectPosition,playUrl, nRealUrl, VideoDetailPlayItem, headers);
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
                                count = 0;
                                // Leaving download-all mode here stops the chain and lets the
                                // dismissal below run.
                                isDownloadAll = false;
                                ToastManager.showToast("数据验证失败,请稍后再试");
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                            }
                        });
                    }
                } finally {
                    // Closes the response body on every path, including after an exception.
                    response.close();
                }
                // Queued after the branch above. Outside download-all it closes the loading
                // dialog; during download-all the dialog stays until onEventMainThread runs past
                // the last episode.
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

    /**
     * Always reached on the UI thread. The resolved address in the nRealUrl parameter is stored on
     * both movie and the item, and running() matches progress against it.
     */
    private synchronized void startDownload(SelectPosition selectPosition, String playUrl, String nRealUrl, VideoDetailPlay VideoDetailPlayItem, Map<String, String> headers) {
        MyLog.d("TEST-----haha selectPosition:" + selectPosition.position);
        MyLog.d("TEST----Aria开始下载咯，url是：" + nRealUrl);
        MyLog.d("TEST----selectDownloadPos：" + selectDownloadPos + ";movie.getTitle():" + movie.getTitle());
        MyLog.d("TEST-----start2-selectPos:" + selectPosition.position + ";title:" + VideoDetailPlayItem.getTitle());
        movie.setDownloadUrl(nRealUrl);
        VideoDetailPlayItem.setDownloadUrl(nRealUrl);
        // Built before the next event is posted, because a handler called from the main thread may
        // run at once and overwrite selectDownloadPos.
        DownloadInfo downloadInfo = new DownloadInfo(movie, VideoDetailPlayItem, selectDownloadPos, selectPosition.position, playUrl, nRealUrl, selectPosition.isKeyMovie, headers,this.nRealUrl);
        MyLog.d("TEST---isDownloadAll:" + isDownloadAll);
        if (isDownloadAll) {
            EventBus.getDefault().post(new DownloadNextEvent());
        }
        // DownloadService receives the whole description of the episode as the "downloadInfo"
        // extra.
        Intent intent = new Intent(myActivity, DownloadService.class);
        intent.putExtra("downloadInfo", downloadInfo);
        myActivity.startService(intent);
    }

    /**
     * 继续下载
     */
    public void onEventMainThread(DownloadNextEvent event) {
        MyLog.d("TEST---isDownloadAll2:" + isDownloadAll);
        // Moves to the next episode. Once past the end it closes the dialog and leaves
        // download-all mode; with three episodes, startPos goes to 1, then 2, then 3, which stops.
        startPos++;
        MyLog.d("TEST---isDownloadAll2 startPos:" + startPos + ";plays.size:" + plays.size());
        if (startPos >= plays.size()) {
            LoadingDialogUtil.dismissLoadingDialog(getActivity());
            isDownloadAll = false;
            return;
        }
        VideoDetailPlay VideoDetailPlayItem = null;
        VideoDetailPlayItem = plays.get(startPos);
        if (VideoDetailPlayItem == null) {
            return;
        }
        // Episodes already flagged as downloaded are skipped by posting another event instead of
        // looping.
        if (VideoDetailPlayItem.getDownload() == 1) {
            EventBus.getDefault().post(new DownloadNextEvent());
            return;
        }
        selectDownloadPos = startPos;
        // Flags the episode and refreshes the grid and counter before resolving, the same way
        // onClickAll does.
        downloadPlaysNew.add(VideoDetailPlayItem);
        VideoDetailPlayItem.setDownload(1);
        adapter.notifyDataSetChanged();
        String playUrl = VideoDetailPlayItem.getPlayUrl();
        tvCount.setText(String.valueOf(SelectVideoItemDownloadFragment.countDownloads(dbDownloadMoviePlays, downloadPlaysNew, plays)));
        String subPath=playUrl.substring(playUrl.indexOf("m3u8/ng")+7);
        MyLog.d("TEST-----DownloadNextEvent-startPos isDownloadAll2:" + startPos + ";title:" + VideoDetailPlayItem.getTitle() + ";source:" + VideoDetailPlayItem.getSource());
        // Same source routing as in onBtnClick. The proxy branch uses the field nRealUrl here,
        // because this method has no parameter of that name.
        if(VideoDetailPlayItem.getSource()<100){
            checkDataFormat(new SelectPosition(startPos), playUrl, playUrl, VideoDetailPlayItem,null);
        }else if(VideoDetailPlayItem.getSource()>200&&VideoDetailPlayItem.getSource()<300){
            checkDataFormat(new SelectPosition(startPos), AppUtil.getLocalIpStr(getContext())+":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + nRealUrl+subPath + "&host=" + VideoDetailPlayItem.getBaseHost(), AppUtil.getLocalIpStr(getContext())+":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + nRealUrl+subPath + "&host=" + VideoDetailPlayItem.getBaseHost(), VideoDetailPlayItem,null);
        }else if(VideoDetailPlayItem.getSource()>300){
            getNgVideo(new SelectPosition(startPos), playUrl,VideoDetailPlayItem);
        }else {
            getRealPlayUrl(new SelectPosition(startPos), VideoDetailPlayItem, VideoDetailPlayItem.getSource(),playUrl);
        }
    }

    /**
     * 刷新数据
     */
    public void onEventMainThread(RefreshDataEvent event) {
        MyLog.d("TEST-----event RefreshDataEvent:hahha");
        // Before initUI has created the adapter the event is ignored.
        if (adapter != null) {
            MyLog.d("TEST-----onEventMainThread2222");
            for (int i = 0; i < plays.size(); i++) {
                plays.get(i).setDownload(0);
            }
            // Reloads the records without the stale-file cleanup done in initUI, so the counter
            // below shows the raw record count.
            dbDownloadMoviePlays = DownloadMovieService.getInstance().getMovieDownloadPlays(movie.getVideoId());
            for (int i = 0; i < plays.size(); i++) {
                // Clears every highlight, including selectPos, which is not set again here.
                plays.get(i).setSelected(0);
                for (int j = 0; j < dbDownloadMoviePlays.size(); j++) {
                    int jishu = dbDownloadMoviePlays.get(j).getJishu();
                    if (i == jishu) {
                        plays.get(i).setDownload(1);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            tvCount.setText(String.valueOf(dbDownloadMoviePlays.size()));
        }
    }


}
