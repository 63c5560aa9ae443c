/*
 * Shows the user's unfinished movie downloads, kept as DownloadMoviePlay records by
 * DownloadMovieService. It keeps rows and stored progress in step with the Aria task events that
 * the listener proxies forward to taskStart, onWait, running, taskStop, taskComplete, taskFail and
 * onPeerFail. On create it loads the records, deletes finished ones whose file is missing, and
 * moves tasks that Aria reports as complete out of the list. The movies list is handed to the
 * adapter and is scanned by onWait, running, taskStop and taskComplete to find the row to redraw.
 * When a task completes, refreshDownloading starts waiting records through DownloadService, up to
 * the stored limit, using a URL that getRealPlayUrl resolves by source. In edit mode, selected
 * rows are deleted on one background thread.
 */
package com.alrolio.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MovieDownloadingListAdapter;
import com.alrolio.tv.bean.NGToekBean;
import com.alrolio.tv.bean.NGVideoBean;
import com.alrolio.tv.bean.ParsedVideoUrlList;
import com.alrolio.tv.bean.SendToFlutterBean;
import com.alrolio.tv.event.MethodChannelPlugin;
import com.alrolio.tv.event.RefreshDataEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.Config;
import com.alrolio.tv.http.HttpPlayServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.DownloadMovieService;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.NgysUtils;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.ToastManager;
import com.alrolio.tv.widget.MyLinearLayoutManager;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadingActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind(this) in onCreate, after setContentView. These views are null
     * before that call.
     */
    @BindView(R.id.rv_downloading)
    RecyclerView rvDownloading;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.ll_view_history_list_bottom)
    LinearLayout llViewHistoryListBottom;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layout_del)
    LinearLayout layoutDel;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_del)
    TextView tvDel;
    /**
     * Created at the end of initData. refreshDownloading and onClick check it for null before
     * using it.
     */
    private MovieDownloadingListAdapter adapter;
    private boolean isEdit = false;
    /**
     * Set to true in initUI before initData runs. While it is false, its default,
     * refreshDownloading returns at once.
     */
    private boolean isUserVisiable;
    private View view;
    /**
     * Records shown in the list, and the same reference is given to the adapter, so each removal
     * here is followed by a notify call on the adapter. Rows are matched to Aria tasks by taskId,
     * or by download URL in taskComplete.
     */
    private List<DownloadMoviePlay> movies;
    /**
     * A single worker thread, so deletions from startdelete run one after another and off the main
     * thread. It is shut down in onDestroy.
     */
    private final ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
    /**
     * Rx scheduler over deleteExecutor, used as the subscribeOn scheduler in startdelete.
     */
    private Scheduler scheduler = Schedulers.from(deleteExecutor);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        // Must follow setContentView so that the views exist to be bound.
        ButterKnife.bind(this);
        // Registers this activity with Aria for task events before the list is built. This is
        // undone by unRegister in onDestroy.
        Aria.download(this).register();
        initUI();
    }

    private void initUI() {
        int downloadTaskNum = AppInfoSPManager.getInstance().getDownloadTaskNum();
        isUserVisiable = true;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
        // Deletions already queued still run after shutdown, but the executor accepts no new work.
        deleteExecutor.shutdown();
    }

    private void initData() {
        tvTitle.setText("下载记录");
        ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.back_btn));
        tvRight.setText("编辑");
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        // A null result becomes an empty list so that the loop below, the adapter and the
        // callbacks can all iterate it.
        movies = DownloadMovieService.getInstance().getAllDownloadingMovies();
        if (movies == null) {
            movies = new ArrayList<>();
        }

        // Drop finished records whose file is gone and move completed tasks out of the list
        Iterator<DownloadMoviePlay> iterator = movies.iterator();
        while (iterator.hasNext()) {

            DownloadMoviePlay play = iterator.next();
            // A record in state 2, which is the state set below for finished tasks, that has no
            // file path is deleted from the store and from the list.
            if (TextUtils.isEmpty(play.getFilePath()) && play.getDownloadState() == 2) {
                DownloadMovieService.getInstance().deleteDownloadMoviePlay(play);
                iterator.remove();
                continue;
            }
            if (!TextUtils.isEmpty(play.getFilePath()) && play.getDownloadState() == 2) {
                String filePath = play.getFilePath();
                File file = new File(filePath);
                // A state-2 record whose file is missing or zero bytes long is dropped the same
                // way. One with a real file goes on to the Aria check below.
                if (!file.exists() || file.length() <= 0) {
                    DownloadMovieService.getInstance().deleteDownloadMoviePlay(play);
                    iterator.remove();
                    continue;
                }
            }
            long id = play.getTaskId();
            // Looks up the Aria task by the record's stored task id.
            HttpNormalTarget httpNormalTarget = Aria.download(this).load(id);
            MyLog.d("TEST---taskexits:"+httpNormalTarget.taskExists()+";isRunning:"+httpNormalTarget.isRunning()+";percent:"
                    +httpNormalTarget.getPercent()+";state:"+httpNormalTarget.getTaskState()+";currentpercent:"+
                    httpNormalTarget.getCurrentProgress()+";enntitiy percent:"+httpNormalTarget.getEntity().getPercent()+";iscomplete:"+httpNormalTarget.getEntity().isComplete());
            // Aria's entity decides completion. At 100 percent, or when the entity is marked
            // complete, the record is stored as state 2, not downloading, with progress 100, and
            // it leaves the list. For example, a record stored at 80 whose entity reports 100 is
            // saved as 100 and removed.
            if(httpNormalTarget.getEntity().getPercent()==100 || httpNormalTarget.getEntity().isComplete()){
                play.setDownloadState(2);
                play.setIsDownloading(0);
                play.setDownloadProgress(100);
                DownloadMovieService.getInstance().updateDownloadMovieState(play);
                iterator.remove();
            }
        }




        adapter = new MovieDownloadingListAdapter(this, movies);
        adapter.setOnSelectListener(new MovieDownloadingListAdapter.SelectListener() {
            @Override
            public void onSelect(int num) {
                // num is the count of selected rows reported by the adapter. 0 restores the
                // default label and colour; any other count is shown in the label, so 3 gives
                // "删除(3)" in the highlight colour.
                if (num == 0) {
                    tvDel.setText("删除");
                    tvDel.setTextColor(Color.parseColor("#8A8A8A"));
                } else {
                    tvDel.setText("删除(" + num + ")");
                    tvDel.setTextColor(Color.parseColor("#5089FF"));
                }
            }
        });
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        rvDownloading.setLayoutManager(linearLayoutManager);
        // The cast needs the item animator to be a SimpleItemAnimator, which the default one is.
        // Turning off change animations lets the frequent notifyItemChanged calls from running()
        // redraw rows without the change cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvDownloading.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        rvDownloading.setAdapter(adapter);
    }

    /**
     * Returns true as soon as any not-complete Aria task has entity state 4. A null or empty task
     * list gives false.
     */
    private boolean isDownloadingTask() {
        List<DownloadEntity> allNotCompleteTask = Aria.download(this).getAllNotCompleteTask();
        if (allNotCompleteTask != null && allNotCompleteTask.size() > 0) {
            for (DownloadEntity entity : allNotCompleteTask) {
                MyLog.d("TEST----:" + entity.getState());
                if (entity.getState() == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Deletes every selected row: it removes the stored record and cancels the Aria task on the
     * single-thread scheduler, then drops the rows from movies on the main thread. Each deleted
     * record emits 1, which redraws the list on the main thread. The label is reset first because the selected rows are about to
     * disappear.
     */
    private synchronized void startdelete() {
        tvDel.setText("删除");
        tvDel.setTextColor(Color.parseColor("#8A8A8A"));
        showLoadingDialog();
        // Snapshot of the selected rows, taken on the main thread. The background work iterates
        // only this copy, and movies itself is changed later, on the main thread.
        final List<DownloadMoviePlay> selected = new ArrayList<>();
        for (DownloadMoviePlay selectedPlay : movies) {
            if (selectedPlay.getIsSelect()) {
                selected.add(selectedPlay);
            }
        }
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                Iterator<DownloadMoviePlay> iterator = selected.iterator();
                while (iterator.hasNext()) {
                    DownloadMoviePlay play = iterator.next();
                    if (play.getIsSelect()) {
                        DownloadMovieService.getInstance().deleteDownloadMovieStateRecord(String.valueOf(play.getVideoId()), play);
                        MyLog.d("TEST-----delete id:" + play.getTaskId() + ";title:" + play.getTitle() + ";jishu:" + play.getJishu());
                        // Cancels the Aria task with the record's task id, after its stored record
                        // has been deleted.
                        Aria.download(this).load(play.getTaskId()).cancel(true);
                        subscriber.onNext(1);
                    }
                }
                // Emitted once after the loop, even when nothing was selected. The source never
                // calls onCompleted, so this 0 is what applies the removal and closes the dialog.
                subscriber.onNext(0);
            }
        }).subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();

                    }

                    // Anything thrown in the loop arrives here. The dialog closes and movies keeps
                    // all its rows, because removal happens only on 0.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();

                    }

                    @Override
                    public void onNext(Integer type) {
                        if (type == 0) {
                            // Removes the snapshot rows from movies, redraws the list, and posts a
                            // RefreshDataEvent so that EventBus subscribers elsewhere can reload.
                            movies.removeAll(selected);
                            adapter.notifyDataSetChanged();
                            dismissLoadingDialog();
                            EventBus.getDefault().post(new RefreshDataEvent());
                        } else if (type == 1) {
                            // Per-record redraw, made while the deleted rows are still in movies.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Starts waiting records when download slots are free. It does nothing before initData has
     * created the adapter or while isUserVisiable is false, and it acts only while
     * isDownloadingTask finds an Aria task in state 4. Records are read fresh from the store, not
     * from movies, and are split by whether isDownloading is 1.
     */
    public void refreshDownloading() {
        if (adapter == null) {
            return;
        }

        if (!isUserVisiable) {
            return;
        }
        // Stored limit on parallel downloads, compared with the number of records flagged as
        // downloading.
        int downloadTaskNum = AppInfoSPManager.getInstance().getDownloadTaskNum();
        List<DownloadMoviePlay> moviePlays = DownloadMovieService.getInstance().getAllDownloadingMovies();
        List<DownloadMoviePlay> downloading = new ArrayList<>();
        List<DownloadMoviePlay> waitloading = new ArrayList<>();
        if (isDownloadingTask()) {
            for (DownloadMoviePlay moviePlay : moviePlays) {
                if (moviePlay.getIsDownloading() == 1) {
                    downloading.add(moviePlay);
                } else {
                    waitloading.add(moviePlay);
                }
            }
            // For example, a limit of 3 with 1 downloading and 5 waiting gives 3 − 1 = 2, so
            // waitloading[0] and [1] are started. With only 1 waiting, the i < waitloading.size()
            // bound stops after one. downloading.size() does not change inside the loop, so the
            // bound stays fixed.
            if (downloading.size() < downloadTaskNum) {
                // Start waiting tasks until the allowed number of parallel downloads is reached
                for (int i = 0; i < downloadTaskNum - downloading.size() && i < waitloading.size(); i++) {
                    MyLog.d("TEST-----delete id:" + waitloading.get(i).getTaskId() + ";title:" + waitloading.get(i).getTitle() + ";jishu:" + waitloading.get(i).getSource());
                    // Each started record goes through getRealPlayUrl, which picks the URL by the
                    // record's source and starts DownloadService.
                    getRealPlayUrl(waitloading.get(i).getPlayUrl(), waitloading.get(i).getSource(), waitloading.get(i));
                }
            } else if (downloading.size() > downloadTaskNum) {
                int size = downloading.size() - downloadTaskNum;
                for (int i = 0; i < size; i++) {

                }
            }
        }

    }

    void taskStart(DownloadTask task) {
        // Only logs; no row changes when a task starts.
        MyLog.d("TEST-----onTaskStart:" + task.isComplete() + ", filesize = " + task.getConvertFileSize());
    }

    /**
     * Redraws every row whose taskId equals the task entity's id. Both longs are compared as
     * decimal strings, which gives the same result as numeric equality.
     */
    void onWait(DownloadTask task) {
        for (int i = 0; i < movies.size(); i++) {
            DownloadMoviePlay moviePlay = movies.get(i);
            if (TextUtils.equals(task.getEntity().getId() + "", moviePlay.getTaskId() + "")) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Marks each matching row as downloading and copies the task's progress, speed and size onto
     * it. It persists the progress and redraws that row only, which keeps updates cheap during
     * frequent running events.
     */
    void running(DownloadTask task) {
        MyLog.d("TEST-----ddddddrunning-movies size:" + movies.size());
        for (int i = 0; i < movies.size(); i++) {
            DownloadMoviePlay moviePlay = movies.get(i);
            MyLog.d("TEST-----ddddddrunning-id:" + task.getEntity().getId() + ";percent:" + task.getPercent() + ";url:" + task.getKey() + ";size" + moviePlay.getDownloadUrl());
            if (TextUtils.equals(task.getEntity().getId() + "", moviePlay.getTaskId() + "")) {
                moviePlay.setIsDownloading(1);

                // Progress only rises. With 40 stored and a report of 35, the row keeps 40.
                if (task.getPercent() > moviePlay.getDownloadProgress()) {
                    moviePlay.setDownloadProgress(task.getPercent());
                }
                moviePlay.setSpeed(task.getConvertSpeed());
                moviePlay.setTotalFileSize(task.getConvertFileSize());
                // Persists progress keyed by videoId and jishu. Speed and size are set on the
                // in-memory record only.
                DownloadMovieService.getInstance().updateDownloadPregress(moviePlay.getVideoId(),
                        moviePlay.getJishu(), moviePlay.getDownloadProgress());
                MyLog.d("TEST----haha:" + moviePlay.getDownloadProgress() + ";convertfilesize:" + task.getConvertFileSize() + ";filesize:" + task.getFileSize());
                MyLog.d("TEST-----ddddddrunning-movie:" + task.getPercent() + ";taskId:" + task.getKey() + ";movie-downloadurl:" + moviePlay.getDownloadUrl());
                adapter.notifyItemChanged(i);
            }
        }
    }

    void taskStop(DownloadTask task) {
        for (int i = 0; i < movies.size(); i++) {
            DownloadMoviePlay moviePlay = movies.get(i);
            if (TextUtils.equals(task.getEntity().getId() + "", moviePlay.getTaskId() + "")) {
                // Only the in-memory flag changes here; nothing is written to the store.
                moviePlay.setIsDownloading(0);
                adapter.notifyItemChanged(i);
            }
        }

    }

    /**
     * Matches the task key against each record's downloadUrl, unlike the other callbacks, which
     * match by id. A match is stored as state 2, not downloading, with the task's percent. It is
     * removed through the iterator so the loop can continue, and the list is redrawn.
     * refreshDownloading then starts waiting records; it reads the store rather than movies, so
     * the ongoing iteration is not disturbed.
     */
    void taskComplete(DownloadTask task) {
        MyLog.d("TEST-----downloadinngfragment taskComplete:" + task.getPercent());
        Iterator<DownloadMoviePlay> iterator = movies.iterator();
        while (iterator.hasNext()) {
            DownloadMoviePlay moviePlay = iterator.next();
            MyLog.d("TEST-----downloadinngfragment taskComplete:1:" + task.getKey());
            MyLog.d("TEST-----downloadinngfragment taskComplete:2:" + moviePlay.getDownloadUrl());
            if (TextUtils.equals(task.getKey(), moviePlay.getDownloadUrl())) {
                MyLog.d("TEST-----downloadinngfragment taskComplete:3333333333");

                moviePlay.setDownloadState(2);
                moviePlay.setIsDownloading(0);
                moviePlay.setDownloadProgress(task.getPercent());
                DownloadMovieService.getInstance().updateDownloadMovieState(moviePlay);
                iterator.remove();

                adapter.notifyDataSetChanged();
                MyLog.d("TEST-----downloadinngfragment taskComplete:44444444");
                refreshDownloading();
            }
        }

    }

    /**
     * Runs on a new thread. The NGVideoBean is requested for each row, as rows can be of other
     * videos. play.getEpisode() is used as a list index, so it must be within the list's bounds.
     */
    private void getNgVideo(DownloadMoviePlay play) {
        new Thread() {
            @Override
            public void run() {
                // The request uses the record's user id. A null bean or null data ends the thread
                // without starting anything.
                String s = NgysUtils.nanguaVideoRequest(play.getUserId() + "", App.getInstance().getZhiZhangNgBean());
                NGToekBean ngToekBean = new Gson().fromJson(s, NGToekBean.class);
                if (ngToekBean == null || ngToekBean.getData() == null) {
                    return;
                }
                // The data's response_key is decrypted and parsed into the video bean. A null
                // result also ends the thread quietly.
                NGVideoBean ngVideoBean = new Gson().fromJson(NgysUtils.decryptResponseKeyNew(ngToekBean.getData().getResponse_key()), NGVideoBean.class);
                if (ngVideoBean == null) {
                    return;
                }

                String newurl ;
                // The row at play.getEpisode() is used. Its 720 link is preferred, and the 480
                // link is taken when the 720 one is null.
                if(ngVideoBean.getList().get(play.getEpisode()).getBoard_720()!=null){
                    newurl = ngVideoBean.getList().get(play.getEpisode()).getBoard_720();
                }else {
                    newurl = ngVideoBean.getList().get(play.getEpisode()).getBoard_480();
                }
                // Uses the same extras as the other branches of getRealPlayUrl: type 1, the
                // record's taskId, the chosen URL and its source. startService may be called from
                // this worker thread.
                Intent intent = new Intent(DownloadingActivity.this, DownloadService.class);
                intent.putExtra("type", 1);
                intent.putExtra("taskId", play.getTaskId());
                intent.putExtra("newurl", newurl);
                intent.putExtra("source",play.getSource());
                startService(intent);
            }
        }.start();
    }

    /**
     * Starts DownloadService (type 1) for one record, choosing the URL by source. Below 100, the
     * stored URL is used as is. Between 200 and 300 (both excluded), the URL is routed through
     * port 8892 on the device's local address. Above 300, the URL comes from getNgVideo. All
     * other values go through the Dart "sign" and
     * "url" methods and the play-URL API.
     */
    private void getRealPlayUrl(String playUrl, int source, DownloadMoviePlay downloadMoviePlay) {
        if (source < 100) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("type", 1);
            intent.putExtra("taskId", downloadMoviePlay.getTaskId());
            // The record's stored downloadUrl is passed on unchanged.
            intent.putExtra("newurl", downloadMoviePlay.getDownloadUrl());
            intent.putExtra("source", downloadMoviePlay.getSource());
            startService(intent);
            return;
        }
        if (source > 200 && source < 300) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("type", 1);
            intent.putExtra("taskId", downloadMoviePlay.getTaskId());
            // The device's local address appears twice, once as the host and once as the localip
            // value, both on port 8892. The record's download URL and base host are appended,
            // without encoding, as the url and host values.
            String url = AppUtil.getLocalIpStr(this) + ":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(this) + ":8892&url=" + downloadMoviePlay.getDownloadUrl() + "&host=" + (downloadMoviePlay.getBaseHost());
            intent.putExtra("newurl", url);
            intent.putExtra("source", downloadMoviePlay.getSource());
            startService(intent);
            return;
        }

        if(source>300){
            getNgVideo(downloadMoviePlay);
            return;
        }

        // Reached for source 100 to 200 inclusive and for exactly 300, for example 150. The
        // timestamp is in seconds, and the same value goes into the sign string, the request and
        // the "url" string.
        long timestamp = System.currentTimeMillis() / 1000;
        // Binds the channel plugin to the app's Flutter engine, whose Dart side answers the "sign"
        // and "url" calls.
        MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(this,
                App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());


        // The request bean carries jishu as index, the play URL, the source as sid and the video
        // id. Its JSON is embedded in the sign input.
        SendToFlutterBean bean = new SendToFlutterBean();
        bean.setIndex(downloadMoviePlay.getJishu() + "");
        bean.setUrl(downloadMoviePlay.getPlayUrl());
        bean.setSid(source + "");
        bean.setVideoId(downloadMoviePlay.getVideoId() + "");
        Gson gson = new Gson();
        String beatJson = gson.toJson(bean);

        String sign = null;
        try {
            // Pipe-joined sign input: play URL, timestamp, version 1.3.0, this app's installed APK
            // path, two fixed fields, the bean JSON and Config.getHttpPlay(). If the package
            // lookup fails, sign stays null and null is what gets sent.
            sign = downloadMoviePlay.getPlayUrl() + "|" + timestamp + "|" + "1.3.0" + "|" +
                    getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir + "|" + "sdfg|xcvbxcv|" + beatJson + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Activity activity = this;
        methodChannelPlugin.invokeMethod("sign", sign, new MethodChannel.Result() {
            @Override
            public void success(Object o) {
                String ret = String.valueOf(o);
                // The reply is read as body|sign. split takes a regex, which is why the pipe is
                // escaped. A reply with no pipe makes strings[1] throw
                // ArrayIndexOutOfBoundsException.
                String[] strings = ret.split("\\|");
                Log.e("signasd", strings[1]);
                Log.e("postbody", strings[0]);
                String signs = strings[1];
                String postbody = strings[0];
                // The body from Dart is posted as JSON. The sign from Dart, the same timestamp and
                // the same version are passed to getRealPlayUrl.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postbody);
                HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl("" + timestamp, signs, "1.3.0", "android", "king",
                        body)
                        .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<String>() {

                    @Override
                    protected void onSuccess(String stData, String message) {

                        Log.e("fsdaf", stData + "");

                        MethodChannel.Result result2 = new MethodChannel.Result() {
                            @Override
                            public void success(Object o) {
                                // Runs on the reply to "url". The Dart result's text is parsed
                                // into the list of playable items.
                                ParsedVideoUrlList parsedVideoUrlList = gson.fromJson(o.toString(), ParsedVideoUrlList.class);

                                try {
                                    if (parsedVideoUrlList != null && parsedVideoUrlList.getItems() != null &&
                                            parsedVideoUrlList.getItems().size() > 0) {
                                        String realPlayUrl = "";
                                        List<ParsedVideoUrlList.VideoPlayItem> allUrls = parsedVideoUrlList.getItems();
                                        MyLog.d("TEST----hahahahh");
                                        // Take the first item that matches any known resolution
                                        ParsedVideoUrlList.VideoPlayItem found = parsedVideoUrlList.getItems().get(0);
                                        // List order wins over quality. Items [SD, FHD] stop at
                                        // the first item, because it passes the SD check. Items
                                        // with an empty media URL are skipped. If nothing matches,
                                        // realPlayUrl stays "" and found stays the first item, so
                                        // DownloadService receives an empty newurl.
                                        for (ParsedVideoUrlList.VideoPlayItem item : allUrls) {

                                            if (!TextUtils.isEmpty(item.getMediaUrl())) {
                                                if (TextUtils.equals("FHD", item.getMediaResolution()) ||
                                                        TextUtils.equals("FHD", item.getResolution()) ||
                                                        TextUtils.equals("FHD", item.getMediaName())) {
                                                    realPlayUrl = item.getMediaUrl();
                                                    found = item;
                                                    break;
                                                }
                                                if (TextUtils.equals("SHD", item.getMediaResolution()) ||
                                                        TextUtils.equals("SHD", item.getResolution()) ||
                                                        TextUtils.equals("SHD", item.getMediaName())) {
                                                    realPlayUrl = item.getMediaUrl();
                                                    found = item;
                                                    break;
                                                }

                                                if (TextUtils.equals("HD", item.getMediaResolution()) ||
                                                        TextUtils.equals("HD", item.getResolution()) ||
                                                        TextUtils.equals("HD", item.getMediaName())) {
                                                    realPlayUrl = item.getMediaUrl();
                                                    found = item;
                                                    break;
                                                }
                                                if (TextUtils.equals("SD", item.getMediaResolution()) ||
                                                        TextUtils.equals("SD", item.getResolution()) ||
                                                        TextUtils.equals("SD", item.getMediaName())) {
                                                    realPlayUrl = item.getMediaUrl();
                                                    found = item;
                                                    break;
                                                }
                                            }
                                        }
                                        MyLog.d("TEST----realPlayUrl:" + realPlayUrl + ";source:" + source);
                                        // Headers are taken from the item the URL came from (the
                                        // first when none matched). Only when they parse to a
                                        // non-null map are they passed on and the URL saved on the
                                        // in-memory record.
                                        if (found != null && found.getHeaders() != null) {
                                            // The headers object's toString() must be JSON for a
                                            // string-to-string map. Gson throws on other text, and
                                            // the catch below turns that into the failure toast.
                                            String headers = found.getHeaders().toString();
                                            Map<String, String> header;
                                            header = new Gson().fromJson(headers, new TypeToken<Map<String, String>>() {
                                            }.getType());
                                            MyLog.d("TEST----headers 0:" + header);
                                            if (header == null) {
                                                Intent intent = new Intent(DownloadingActivity.this, DownloadService.class);
                                                intent.putExtra("type", 1);
                                                intent.putExtra("taskId", downloadMoviePlay.getTaskId());
                                                intent.putExtra("newurl", realPlayUrl);
                                                intent.putExtra("source", downloadMoviePlay.getSource());
                                                startService(intent);
                                            } else {
                                                downloadMoviePlay.setDownloadUrl(realPlayUrl);
                                                Intent intent = new Intent(DownloadingActivity.this, DownloadService.class);
                                                intent.putExtra("type", 1);
                                                intent.putExtra("taskId", downloadMoviePlay.getTaskId());
                                                intent.putExtra("newurl", realPlayUrl);
                                                intent.putExtra("source", downloadMoviePlay.getSource());
                                                intent.putExtra("headers", found.getHeaders().toString());
                                                startService(intent);
                                            }
                                        } else {

                                            Intent intent = new Intent(DownloadingActivity.this, DownloadService.class);
                                            intent.putExtra("type", 1);
                                            intent.putExtra("taskId", downloadMoviePlay.getTaskId());
                                            intent.putExtra("newurl", realPlayUrl);
                                            intent.putExtra("source", downloadMoviePlay.getSource());
                                            startService(intent);

                                        }
                                    } else {
                                        // A null or empty item list ends with a toast and no
                                        // download.
                                        ToastManager.showToast("获取视频失败");

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastManager.showToast("获取视频失败");
                                }
                            }

                            @Override
                            public void error(String s, String s1, Object o) {

                            }

                            @Override
                            public void notImplemented() {

                            }
                        };
                        // MethodChannel calls must run on the platform main thread, and the
                        // network callback's thread is not assumed to be that thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String resp = null;
                                try {
                                    // Same layout as the sign input, but with the playUrl
                                    // argument, different fixed fields and the API response stData
                                    // last. The only caller passes the record's own play URL, so
                                    // both strings carry the same URL.
                                    resp = playUrl + "|" + timestamp + "|" + "1.3.0" + "|" +
                                            activity.getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir + "|" + "xcvbcxv|sdfgsdf|" + stData;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                methodChannelPlugin.invokeMethod("url", resp, result2);
                            }
                        });
                    }

                    @Override
                    protected void onFail(int errCode, String message) {
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                    }
                });

            }

            @Override
            public void error(String s, String s1, Object o) {

            }

            @Override
            public void notImplemented() {

            }
        });
    }

    void taskFail(DownloadTask task, Exception e) {
    }

    void onPeerFail(String path, String md5, int index) {
        // Only logs the failed peer. The row and the stored record are left unchanged.
        MyLog.d("TEST----peer fail, path: " + path + ", index: " + index);

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_all, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Toggles edit mode. The label, the delete bar's visibility and the adapter's
                // selection display all follow isEdit.
                if (isEdit) {
                    tvRight.setText("编辑");
                    layoutDel.setVisibility(View.GONE);
                    isEdit = false;
                    if (adapter != null) {
                        adapter.isShow(isEdit);
                    }
                } else {
                    tvRight.setText("取消");
                    layoutDel.setVisibility(View.VISIBLE);
                    isEdit = true;
                    if (adapter != null) {
                        adapter.isShow(isEdit);
                    }
                }
                break;
            case R.id.tv_all:
                // The label text itself holds the select-all state. Selecting all marks every row
                // and shows the full count, so 4 rows give "删除(4)"; the other branch clears every
                // row. The labels change even when the adapter is null.
                if (tvAll.getText().equals("选择全部下载")) {
                    if (adapter != null) {
                        for (DownloadMoviePlay movie : movies) {
                            movie.setSelect(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    tvDel.setText("删除(" + movies.size() + ")");
                    tvAll.setText("取消选择");
                    tvDel.setTextColor(Color.parseColor("#5089FF"));
                } else {
                    if (adapter != null) {
                        for (DownloadMoviePlay movie : movies) {
                            movie.setSelect(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    tvDel.setText("删除");
                    tvAll.setText("选择全部下载");
                    tvDel.setTextColor(Color.parseColor("#8A8A8A"));
                }
                break;
            case R.id.tv_del:
                // This runs even with nothing selected. The snapshot is then empty, only the final
                // 0 is emitted, nothing is removed, and RefreshDataEvent is still posted.
                startdelete();
                break;
        }
    }
}
