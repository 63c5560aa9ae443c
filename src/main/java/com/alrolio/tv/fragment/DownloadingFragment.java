/*
 * Shows downloads that are not finished and keeps that list in step with the Aria download engine,
 * the stored download records and EventBus. onCreateView builds the view once and registers the
 * fragment with EventBus and Aria; each onResume reruns initData, which prunes finished or broken
 * records and binds a new adapter over movies. Aria's wait, running, stop and complete callbacks,
 * forwarded by the listener proxy classes, update matching rows in movies, while EventBus events
 * drive edit mode, select-all, deletion and topping up the number of running tasks. A waiting task
 * is restarted by resolving its address by source and handing it to DownloadService.
 */
package com.alrolio.tv.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.jakewharton.rxbinding.view.RxView;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.activity.DownloadService;
import com.alrolio.tv.adapter.MovieDownloadingListAdapter;
import com.alrolio.tv.bean.NGToekBean;
import com.alrolio.tv.bean.NGVideoBean;
import com.alrolio.tv.bean.ParsedVideoUrlList;
import com.alrolio.tv.bean.SendToFlutterBean;
import com.alrolio.tv.event.DelSelectlEvent;
import com.alrolio.tv.event.EditModeEvent;
import com.alrolio.tv.event.MethodChannelPlugin;
import com.alrolio.tv.event.RefreshDataEvent;
import com.alrolio.tv.event.RefreshDownloadCountEvent;
import com.alrolio.tv.event.RefreshDownloadedEvent;
import com.alrolio.tv.event.SelectAllEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.Config;
import com.alrolio.tv.http.HttpPlayServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.DownloadMovieService;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.M3U8OptionUtil;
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
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DownloadingFragment extends BaseFragment {


    @BindView(R.id.recycleView)
    RecyclerView rvMovie;

    @BindView(R.id.ll_no_downloading)
    LinearLayout llNoDownloading;

    @BindView(R.id.ll_downloading_list_top)
    RelativeLayout llDownloadingListTop;

    @BindView(R.id.iv_no_downloading)
    ImageView ivNoDownloading;

    @BindView(R.id.tv_start)
    TextView tvStart;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * Kept across onCreateView calls so the layout is inflated, bound and registered only once per
     * fragment instance; later calls return this same view.
     */
    private View view;
    private MovieDownloadingListAdapter adapter;
    /**
     * A single worker thread, so deletion passes run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Wraps the executor for subscribeOn in startdelete.
     */
    private Scheduler scheduler = Schedulers.from(executor);

    /**
     * Rows currently shown; initData and onClickStartPause reassign it from DownloadMovieService,
     * and the Aria callbacks and startdelete index into it, so they rely on initData having run
     * first.
     */
    private List<DownloadMoviePlay> movies;
    /**
     * Last value from setUserVisibleHint; the edit-mode, select-all, delete and download-count
     * handlers do nothing while it is false.
     */
    private boolean isUserVisiable;

    public DownloadingFragment() {
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static DownloadingFragment newInstance() {
        DownloadingFragment fragment = new DownloadingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_downloading_list, null, false);
            ButterKnife.bind(this, view);
            // Registration sits inside the once-only block so it pairs with the single unregister
            // in onDestroy; registering the same subscriber twice makes EventBus throw.
            EventBus.getDefault().register(this);
            // Registers this fragment with Aria so its task callbacks are delivered through the
            // listener proxies.
            Aria.download(this).register();

            initUI();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisiable = isVisibleToUser;
        MyLog.d("==xxx==Fragment===setUserVisibleHint===" + isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        MyLog.d("TEST----downloadfragemnt onresume");
        // Reloads before super.onResume, so each return to the screen rebuilds movies and the
        // adapter from the stored records.
        initData();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
        // Already submitted deletion passes still run after shutdown, but new ones are rejected.
        executor.shutdown();

    }

    private void initUI() {
        //获取同时下载个数
        AppInfoSPManager.getInstance().getDownloadTaskNum();

        // The label follows whether any Aria task is in state 4, the running state, when the view
        // is built: pause-all when one is, start-all otherwise.
        if (isDownloadingTask()) {
            tvStart.setText("全部暂停");
        } else {
            tvStart.setText("全部开始");
        }
        // Filled here on the first build; onResume fills it again.
        initData();

        // throttleFirst keeps only the first click in each 1000 ms window, so a quick double tap
        // cannot stop and then immediately resume all tasks.
        RxView.clicks(tvStart).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MyLog.d("TEST----isDownloadingTask:" + isDownloadingTask());
                // Decides from Aria's live task states rather than from the button text, so the
                // toggle still matches after tasks change on their own.
                if (isDownloadingTask()) {
                    Aria.download(this).stopAllTask();
                    tvStart.setText("全部开始");
                } else {
                    Aria.download(this).resumeAllTask();
                    tvStart.setText("全部暂停");
                }
            }
        });
    }

    /**
     * Loads the downloading records and prunes them before binding: a record in download state 2
     * with no file path, or whose file is missing or empty, is deleted from storage and dropped; a
     * record whose Aria entity reports 100 percent or complete is written as finished and dropped.
     * What remains is bound to a new adapter.
     */
    private void initData() {

        movies = DownloadMovieService.getInstance().getAllDownloadingMovies();
        // A null result is treated as an empty list, so the size checks and the loop below need no
        // null guard.
        if (movies == null) {
            movies = new ArrayList<>();
        }
        // Decided on the size before pruning; rows removed by the loop below do not change this.
        if (movies.size() == 0) {
            tvStart.setVisibility(View.GONE);
            llNoDownloading.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.VISIBLE);
            llNoDownloading.setVisibility(View.GONE);
        }
        // Iterator.remove lets entries be dropped while walking the list without a
        // ConcurrentModificationException.
        Iterator<DownloadMoviePlay> iterator = movies.iterator();
        while (iterator.hasNext()) {
            DownloadMoviePlay play = iterator.next();

            // Example: state 2 with an empty path is removed outright; state 2 with a path goes to
            // the file check below; any other state skips both checks.
            if (TextUtils.isEmpty(play.getFilePath()) && play.getDownloadState() == 2) {
                DownloadMovieService.getInstance().deleteDownloadMoviePlay(play);
                iterator.remove();
                continue;
            }
            if (!TextUtils.isEmpty(play.getFilePath()) && play.getDownloadState() == 2) {
                String filePath = play.getFilePath();
                File file = new File(filePath);
                if (!file.exists() || file.length() <= 0) {
                    //数据如果不吻合直接删除其中的数据 认为他是下载错误。
                    DownloadMovieService.getInstance().deleteDownloadMoviePlay(play);
                    iterator.remove();
                    continue;
                }
            }
            long taskId = play.getTaskId();
            // Looks up Aria's target by the stored task id so Aria's view of the task can be
            // compared with the stored record.
            HttpNormalTarget downloadTarget = Aria.download(this).load(taskId);
            MyLog.d("TEST---taskexits:"+downloadTarget.taskExists()+";isRunning:"+downloadTarget.isRunning()+";percent:"
                    + downloadTarget.getPercent()+";state:"+downloadTarget.getTaskState()+";currentpercent:"+downloadTarget.getCurrentProgress()
            +";enntitiy percent:"+downloadTarget.getEntity().getPercent()+";iscomplete:"+downloadTarget.getEntity().isComplete());


            //任务已完成，标记为已下载并移出下载中列表
            if (downloadTarget.getEntity().getPercent() ==100 || downloadTarget.getEntity().isComplete()  ){
                // Writes state 2, not downloading and 100 percent so the stored record matches
                // Aria before the row leaves the list.
                play.setDownloadState(2);
                play.setIsDownloading(0);
                play.setDownloadProgress(100);
                DownloadMovieService.getInstance().updateDownloadMovieState(play);
                iterator.remove();
            }
        }


        // A fresh adapter is built on every call over this movies list; change animations are
        // turned off so the frequent notifyItemChanged progress updates redraw rows without a
        // fade.
        adapter = new MovieDownloadingListAdapter(getActivity(), movies);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMovie.setLayoutManager(myLinearLayoutManager);
        ((SimpleItemAnimator) rvMovie.getItemAnimator()).setSupportsChangeAnimations(false);
        rvMovie.setAdapter(adapter);
    }

    @OnClick(R.id.tv_start)
    public void onClickStartPause() {
        // Re-reads the records from DownloadMovieService, then stops or resumes each record's Aria
        // task by task id with the shared M3U8 option and flips the label to match.
        movies = DownloadMovieService.getInstance().getAllDownloadingMovies();

        if (isDownloadingTask()) {
            for (DownloadMoviePlay play : movies) {
                Aria.download(this).load(play.getTaskId()).m3u8VodOption(M3U8OptionUtil.getM3U8Option()).stop();
                MyLog.d("TEST----taskID:" + play.getTaskId());
            }
            tvStart.setText("全部开始");

        } else {
            for (DownloadMoviePlay play : movies) {
                Aria.download(this).load(play.getTaskId()).m3u8VodOption(M3U8OptionUtil.getM3U8Option()).resume();
                MyLog.d("TEST----taskID:" + play.getTaskId());
            }
            tvStart.setText("全部暂停");
        }


    }

    /**
     * Returns true as soon as any incomplete Aria task is in state 4; a null or empty list, or no
     * entry at 4, gives false.
     */
    private boolean isDownloadingTask() {
        List<DownloadEntity> list = Aria.download(this).getAllNotCompleteTask();
        if (list != null && list.size() > 0) {
            for (DownloadEntity entity : list) {
                MyLog.d("TEST----:" + entity.getState()); //4是执行中
                if (entity.getState() == 4) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 显示或隐藏编辑模式
     *
     * @param event
     */
    public void onEventMainThread(EditModeEvent event) {
        // Only a visible fragment with a built adapter toggles edit mode.
        if (adapter != null && isUserVisiable) {
            adapter.isShow(event.isShow);
        }
    }

    /**
     * 全选
     *
     * @param event
     */
    public void onEventMainThread(SelectAllEvent event) {
        if (adapter != null && isUserVisiable) {
            // Sets the flag on every shown row, then redraws the whole list.
            for (DownloadMoviePlay item : movies) {
                item.setSelect(event.isSelectAll);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(DelSelectlEvent event) {
        MyLog.d("TEST-----1DelSelectlEvent:hahha adapter:"+adapter+";isvisibile:"+isUserVisiable);
        // startdelete walks movies and the adapter, so it runs only once both exist and the
        // fragment is visible.
        if (adapter != null && isUserVisiable) {
            startdelete();
        }
    }
    /**
     * The lock covers only the scheduling. Selected rows are taken out of movies on the main
     * thread; the pass then runs later on the single worker thread, where each of them has its
     * cache record removed and its Aria task cancelled.
     */
    private synchronized void startdelete(){
        // The dialog stays up until the worker's final 0 or an error reaches the main thread.
        showLoadingDialog();
        // Snapshot of the selected rows, so the worker thread never reads movies itself.
        final List<DownloadMoviePlay> selected = new ArrayList<>();
        Iterator<DownloadMoviePlay> iterator = movies.iterator();
        while (iterator.hasNext()) {
            DownloadMoviePlay play = iterator.next();
            if (play.getIsSelect()) {
                selected.add(play);
                iterator.remove();
            }
        }
        // Rows vanish from the screen at once, before their records and tasks are deleted on the
        // worker.
        adapter.notifyDataSetChanged();
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                for (DownloadMoviePlay play : selected) {
                    String videoId = String.valueOf(play.getVideoId());
                    //缓存记录
                    DownloadMovieService.getInstance().deleteDownloadMovieStateRecord(videoId, play);
                    MyLog.d("TEST-----delete id:"+play.getTaskId()+";title:"+play.getTitle()+";jishu:"+play.getJishu());

                    // The true argument asks Aria to remove the task's file as well as the task.
                    Aria.download(this).load(play.getTaskId()).cancel(true);

                    // Each 1 asks the main thread to redraw; the 0 after the loop marks the pass
                    // as done. No onCompleted is emitted, so that 0 is what closes the dialog on
                    // success.
                    subscriber.onNext(1);
                }
                subscriber.onNext(0);
            }
        }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }

            @Override
            public void onNext(Integer integer) {
                // 0 closes the dialog, updates the empty-state views and posts RefreshDataEvent; 1
                // only redraws.
                if (integer == 0) {
                    dismissLoadingDialog();
                    refreshUI();
                    EventBus.getDefault().post(new RefreshDataEvent());
                } else if (integer == 1) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Tops up running tasks to the stored limit: only while some task is in state 4, records are
     * split by their isDownloading flag, and if fewer than the limit are downloading, the first
     * waiting ones are restarted through getRealPlayUrl. Example: limit 3, one downloading and
     * four waiting gives cycle 2, so the first two waiting records start; with only one waiting,
     * the i < listWaiting.size() bound stops after one.
     */
    public void onEventMainThread(RefreshDownloadCountEvent event) {
        if (adapter != null && isUserVisiable) {
            int downloadCount = AppInfoSPManager.getInstance().getDownloadTaskNum();  //去数据里读取个数
            List<DownloadMoviePlay> playList = DownloadMovieService.getInstance().getAllDownloadingMovies();
            List<DownloadMoviePlay> listDownloading = new ArrayList<>();
            List<DownloadMoviePlay> listWaiting = new ArrayList<>();

            if (isDownloadingTask()) {  //只在有任务执行中时调整下载个数
                //按isDownloading把任务分为下载中和等待中
                for (DownloadMoviePlay item : playList) {
                    if (item.getIsDownloading() == 1) {
                        listDownloading.add(item);
                    } else {
                        listWaiting.add(item);
                    }
                }
                if (listDownloading.size() < downloadCount) { //如果少，就挨个遍历等待中的，给它开始
                    int cycle = downloadCount - listDownloading.size();
                    for (int i = 0; i < cycle && i < listWaiting.size(); i++) {
                        MyLog.d("TEST-----delete id:"+listWaiting.get(i).getTaskId()+";title:"+listWaiting.get(i).getTitle()+";jishu:"+listWaiting.get(i).getSource());

                        getRealPlayUrl(listWaiting.get(i).getPlayUrl(), listWaiting.get(i).getSource(), listWaiting.get(i));
                    }
                } else if (listDownloading.size() > downloadCount) {
                    int cycle = listDownloading.size() - downloadCount;
                    for (int i = 0; i < cycle; i++) {
                    }
                }
            }
        }

    }

    /*****************************************
     * 下面是aria下载监听方法
     ****************************************/

    /**
     * 任务开始回调
     *
     * @param task 下载任务
     */
    void taskStart(DownloadTask task) {
        // Only logs; row flags are changed by running and taskStop.
        MyLog.d("TEST-----onTaskStart:" + task.isComplete() + ", filesize = " + task.getConvertFileSize());

    }

    /**
     * 任务等待
     */
    void onWait(DownloadTask task) {
        // Matches rows by comparing Aria's entity id with the stored task id as strings and
        // redraws each match without changing it.
        for (int i = 0; i < movies.size(); i++) {
            DownloadMoviePlay movie = movies.get(i);
            if (TextUtils.equals(task.getEntity().getId() + "", movie.getTaskId() + "")) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 任务执行中
     *
     * @param task 下载任务
     */
    void running(DownloadTask task) {
        MyLog.d("TEST-----ddddddrunning-movies size:" + movies.size());
        // Updates each row whose stored task id equals Aria's entity id, marking it as
        // downloading.
        for (int i = 0; i < movies.size(); i++) {
            DownloadMoviePlay movie = movies.get(i);
            MyLog.d("TEST-----ddddddrunning-id:"+task.getEntity().getId()+";percent:"+task.getPercent()+";url:"+
                    task.getKey()+";size"+movie.getDownloadUrl());


            if (TextUtils.equals(task.getEntity().getId() + "", movie.getTaskId() + "")) {
                movie.setIsDownloading(1);
                //当前进度大于本地，使用当前进度；小于本地，使用本地
                if(task.getPercent()>movie.getDownloadProgress()){
                    // Example: Aria at 40 with 55 stored keeps 55; Aria at 60 replaces it, so the
                    // shown progress never goes back.
                    movie.setDownloadProgress(task.getPercent());
                }


                // Speed and size are Aria's formatted strings kept on the row only; only the
                // progress is written to storage below.
                movie.setSpeed(task.getConvertSpeed());
                movie.setTotalFileSize(task.getConvertFileSize());
                //更新到数据库中  db
                DownloadMovieService.getInstance().updateDownloadPregress(movie.getVideoId(), movie.getJishu(), movie.getDownloadProgress());
                MyLog.d("TEST----haha:"+movie.getDownloadProgress()+";convertfilesize:"+task.getConvertFileSize()
                +";filesize:"+task.getFileSize());
                MyLog.d("TEST-----ddddddrunning-movie:" + task.getPercent() + ";taskId:" + task.getKey()+";movie-downloadurl:"+movie.getDownloadUrl());
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * On a new plain thread, requests the video data for the record's video id, parses the token
     * response, decrypts its response key into a video list and takes the record's episode entry,
     * preferring its 720 address and falling back to 480 when that is null. The chosen address
     * goes to DownloadService in the same type 1 intent shape as the other branches of
     * getRealPlayUrl.
     */
    private void getNgVideo(DownloadMoviePlay play) {
        new Thread() {
            @Override
            public void run() {

                //请求数据
                String encrypt_key = NgysUtils.nanguaVideoRequest(play.getVideoId() + "", App.getInstance().getZhiZhangNgBean());
                NGToekBean ngToekBean = new Gson().fromJson(encrypt_key, NGToekBean.class);
                NGVideoBean ngVideoBean = new Gson().fromJson(NgysUtils.decryptResponseKeyNew(ngToekBean.getData().getResponse_key()), NGVideoBean.class);
                String realUrl = "";
                //拼装real url
                if (ngVideoBean.getList().get(play.getEpisode()).getBoard_720() != null) {
                    realUrl = ngVideoBean.getList().get(play.getEpisode()).getBoard_720();
                } else {
                    realUrl = ngVideoBean.getList().get(play.getEpisode()).getBoard_480();
                }
                Intent changeHdIntent = new Intent(getContext(), DownloadService.class);
                changeHdIntent.putExtra("type", 1);
                changeHdIntent.putExtra("taskId", play.getTaskId());
                changeHdIntent.putExtra("newurl", realUrl);
                changeHdIntent.putExtra("source", play.getSource());
                getContext().startService(changeHdIntent);

            }

        }.start();
    }

    /**
     * 按来源取得下载地址，并交给DownloadService继续下载
     *
     * @param playUrl
     */
    private void getRealPlayUrl(final String playUrl, final int source, DownloadMoviePlay play) {

        // Dispatch on source: below 100 the stored download URL is reused; 201 to 299 it is
        // wrapped in a request to a local server on port 8892 that also carries the base host;
        // above 300 getNgVideo resolves it; anything else, 100 to 200 or exactly 300, goes through
        // the Flutter signing path below. Example: source 150 or 200 falls through to Flutter,
        // because 200 is not above 200.
        if (source < 100) { //原地址 不用解析 任务id为taskid
            // Type 1 with taskId, newurl and source is the intent every branch sends, giving
            // DownloadService a new address for the existing task id.
            Intent changeHdIntent = new Intent(getContext(), DownloadService.class);
            changeHdIntent.putExtra("type", 1);
            changeHdIntent.putExtra("taskId", play.getTaskId());
            changeHdIntent.putExtra("newurl", play.getDownloadUrl());
            changeHdIntent.putExtra("source", play.getSource());
            getContext().startService(changeHdIntent);
            return;
        } else if (source > 200 && source < 300) { //原地址，不用解析 ，需要提供ip地址。任务id为taskid
            Intent changeHdIntent = new Intent(getContext(), DownloadService.class);
            changeHdIntent.putExtra("type", 1);
            changeHdIntent.putExtra("taskId", play.getTaskId());
            // Both ends of the local address come from AppUtil.getLocalIpStr; the download URL and
            // host are inserted as they are, without encoding.
            changeHdIntent.putExtra("newurl", AppUtil.getLocalIpStr(getContext()) + ":8892/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + play.getDownloadUrl() + "&host=" + play.getBaseHost());
            changeHdIntent.putExtra("source", play.getSource());
            getContext().startService(changeHdIntent);
            return;
        } else if (source > 300) { //原地址，任务id为taskid
            getNgVideo(play);
            return;
        }
        //***********通过flutter签名后请求接口，拿到新的地址
        long time = System.currentTimeMillis() / 1000L;

        // activity and the channel plugin are captured by the nested callbacks below, which run
        // after this method has returned.
        Activity activity = getActivity();
        // Binds a channel plugin to the Flutter engine held by App; it serves both the sign and
        // the url calls.
        MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(activity, App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());
        // The bean carries episode number, play URL, source id and video id as strings and travels
        // to Flutter as JSON inside the sign payload.
        SendToFlutterBean bean = new SendToFlutterBean();
        bean.setIndex(play.getJishu() + "");
        bean.setUrl(play.getPlayUrl());
        bean.setSid(source + "");
        bean.setVideoId(play.getVideoId() + "");
        Gson gson = new Gson();
        String sendmsg = gson.toJson(bean);

        // sid is a pipe-joined payload of play URL, seconds timestamp, version string, installed
        // APK path, fixed strings, the JSON bean and Config.getHttpPlay(); it stays null if the
        // package lookup fails.
        String sid = null;
        try {
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo("com.alrolio.tv", 0);
            String apkPath = appInfo.sourceDir;
            sid = play.getPlayUrl() + "|" + time + "|1.3.0|" + apkPath + "|sdfg|xcvbxcv|" + sendmsg + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // First of three steps: Flutter signs the payload and answers with a post body and a sign.
        methodChannelPlugin.invokeMethod("sign", sid, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                // The reply must contain a pipe: arr[0] is the JSON post body and arr[1] the sign.
                String[] arr = String.valueOf(result).split("\\|");
                Log.e("signasd", arr[1]);
                Log.e("postbody", arr[0]);
                //传入当前时间戳 ，sign，接口版本，android
                String sign = arr[1];
                String postbody = arr[0];

                // Second step: the post body goes as JSON to the play service together with the
                // same seconds timestamp used in sid, the sign, the version string and the
                // platform name.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postbody);
                HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl(time + "", sign, "1.3.0", "android", "king", requestBody)
                        .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        // Third step: the server's data is sent back to Flutter in a url payload,
                        // and result1 parses the answer into playable items.
                        Log.e("fsdaf", data + "");

                        //获得url之后 再次通过flutter解析成真实url
                        MethodChannel.Result result1 = new MethodChannel.Result() {
                            @Override
                            public void success(@Nullable Object result) {
                                // An empty or missing item list shows a toast and starts nothing.
                                ParsedVideoUrlList parsedVideoUrlList = gson.fromJson(result.toString(), ParsedVideoUrlList.class);
                                try {
                                    if (parsedVideoUrlList == null || parsedVideoUrlList.getItems() == null || parsedVideoUrlList.getItems().size() <= 0) {
                                        ToastManager.showToast("获取视频失败");
                                        return;
                                    }
                                    String realPlayUrl = "";
                                    List<ParsedVideoUrlList.VideoPlayItem> list = parsedVideoUrlList.getItems();
                                    MyLog.d("TEST----hahahahh");
                                    // found defaults to the first item, so if no item matches a
                                    // quality below, its headers are still used while realPlayUrl
                                    // stays empty.
                                    ParsedVideoUrlList.VideoPlayItem found = parsedVideoUrlList.getItems().get(0);
                                    // Takes the first item with a non-empty media URL whose
                                    // resolution, media resolution or name is FHD, SHD, HD or SD;
                                    // the checks run per item in list order, so an SD item earlier
                                    // in the list wins over a later FHD one.
                                    for (ParsedVideoUrlList.VideoPlayItem item : list) {
                                        if (TextUtils.isEmpty(item.getMediaUrl())) {
                                            continue;
                                        }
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
                                    MyLog.d("TEST----realPlayUrl:" + realPlayUrl + ";source:" + source);
                                    //拿到真实url，开始下载
                                    //如果有headers，就传

                                    if (found != null && found.getHeaders() != null) {
                                        // The headers are parsed as a string-to-string map only to
                                        // check that they parse; the raw header string is what
                                        // goes in the intent, and only this branch also stores
                                        // realPlayUrl on the record.
                                        Map<String, String> map = new Gson().fromJson(found.getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                        }.getType());
                                        MyLog.d("TEST----headers 0:" + map);
                                        if (map != null) {
                                            play.setDownloadUrl(realPlayUrl);
                                            Intent changeHdIntent = new Intent(getContext(), DownloadService.class);
                                            changeHdIntent.putExtra("type", 1);
                                            changeHdIntent.putExtra("taskId", play.getTaskId());
                                            changeHdIntent.putExtra("newurl", realPlayUrl);
                                            changeHdIntent.putExtra("source", play.getSource());
                                            changeHdIntent.putExtra("headers", found.getHeaders().toString());
                                            getContext().startService(changeHdIntent);
                                        } else {
                                            Intent changeHdIntent = new Intent(getContext(), DownloadService.class);
                                            changeHdIntent.putExtra("type", 1);
                                            changeHdIntent.putExtra("taskId", play.getTaskId());
                                            changeHdIntent.putExtra("newurl", realPlayUrl);
                                            changeHdIntent.putExtra("source", play.getSource());
                                            getContext().startService(changeHdIntent);
                                        }
                                    } else {
                                        Intent changeHdIntent = new Intent(getContext(), DownloadService.class);
                                        changeHdIntent.putExtra("type", 1);
                                        changeHdIntent.putExtra("taskId", play.getTaskId());
                                        changeHdIntent.putExtra("newurl", realPlayUrl);
                                        changeHdIntent.putExtra("source", play.getSource());
                                        getContext().startService(changeHdIntent);
                                    }
                                } catch (Exception e) {
                                    // Any exception while parsing or dispatching ends in the same
                                    // failure toast.
                                    e.printStackTrace();
                                    ToastManager.showToast("获取视频失败");
                                }
                            }

                            @Override
                            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                            }

                            @Override
                            public void notImplemented() {

                            }
                        };
                        // Posted to the activity's UI thread, where MethodChannel calls are made;
                        // the url payload repeats play URL, timestamp, version and APK path with
                        // different fixed strings and ends with the server's data.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String url = null;
                                try {
                                    PackageManager pm = activity.getPackageManager();
                                    ApplicationInfo appInfo = pm.getApplicationInfo("com.alrolio.tv", 0);
                                    String apkPath = appInfo.sourceDir;
                                    url = playUrl + "|" + time + "|1.3.0|" + apkPath + "|xcvbcxv|sdfgsdf|" + data;
                                } catch (PackageManager.NameNotFoundException ex) {
                                    ex.printStackTrace();
                                }
                                methodChannelPlugin.invokeMethod("url", url, result1);
                            }
                        });
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                    }
                });
            }

            @Override
            public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        });


    }


    /**
     * 任务停止回调
     *
     * @param task 下载任务
     */
    void taskStop(DownloadTask task) {

        // Clears the downloading flag on each matching row and redraws it; the stored record is
        // not written here.
        for (int i = 0; i < movies.size(); i++) {
            DownloadMoviePlay movie = movies.get(i);
            if (TextUtils.equals(task.getEntity().getId() + "", movie.getTaskId() + "")) {

                movie.setIsDownloading(0);
                adapter.notifyItemChanged(i);
            }
        }


    }

    /**
     * 任务完成回调
     *
     * @param task 下载任务
     */
    void taskComplete(DownloadTask task) {
        // Unlike the other callbacks, matches rows by Aria's task key against the stored download
        // URL rather than by task id; a matching row is written as state 2 with the task's percent
        // and removed from the list.
        MyLog.d("TEST-----downloadinngfragment taskComplete:" + task.getPercent());
        Iterator<DownloadMoviePlay> iterator = movies.iterator();
        while (iterator.hasNext()) {
            DownloadMoviePlay movie = iterator.next();
            MyLog.d("TEST-----downloadinngfragment taskComplete:1:"+task.getKey());
            MyLog.d("TEST-----downloadinngfragment taskComplete:2:"+movie.getDownloadUrl());
            if (TextUtils.equals(task.getKey(), movie.getDownloadUrl())) {
                MyLog.d("TEST-----downloadinngfragment taskComplete:3333333333");
                movie.setDownloadState(2);
                movie.setIsDownloading(0);
                movie.setDownloadProgress(task.getPercent());
                DownloadMovieService.getInstance().updateDownloadMovieState(movie);
                // Removed through the iterator so the loop can continue; each row sharing the same
                // URL is handled the same way.
                iterator.remove();
                adapter.notifyDataSetChanged();
                MyLog.d("TEST-----downloadinngfragment taskComplete:44444444");
                EventBus.getDefault().post(new RefreshDownloadedEvent());    //通知已完成的界面刷新
                refreshUI();
            }
        }
    }

    /**
     * Shows the start button or the empty view from the current size of movies; used after
     * deletions and completions, which shrink the list without running initData.
     */
    private void refreshUI() {


        if (movies.size() <= 0) {
            tvStart.setVisibility(View.GONE);
            llNoDownloading.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.VISIBLE);
            llNoDownloading.setVisibility(View.GONE);
        }
    }

    /**
     * 任务失败回调
     *
     * @param task 下载任务
     * @param e    错误信息
     */
    void taskFail(DownloadTask task, Exception e) {

    }

    /**
     * {@code M3U8} peer 加载失败的回调
     *
     * @param peerPath peer路径
     * @param index    peer在m3u8文件里位置
     */
    void onPeerFail(String key, String peerPath, int index) {
        // Only logs the failed peer.
        MyLog.d("TEST----peer fail, path: " + peerPath + ", index: " + index);
    }

}
