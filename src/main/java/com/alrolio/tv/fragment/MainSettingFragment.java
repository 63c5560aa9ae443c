/*
 * Runs the settings tab. It shows a horizontal row of recently watched movies, a toggle for
 * cellular playback stored through SharedPreferencesUtil, and the total size of the hidden cache
 * folders of downloaded movies. initUI builds all of this from onCreateView and runs again on
 * every onResume once the adapter exists, so the data refreshes when the user returns. A single
 * click handler routes to other activities, clears search keywords, starts an update check, or
 * starts cache clearing. Cache clearing deletes files on a static single-thread scheduler, then
 * works out the size again on the main thread.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.util.CommonUtil;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.ViewHistoryMovieAdapter;
import com.alrolio.tv.bean.UpgradeData;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.DownloadMovieService;
import com.alrolio.tv.model.HistoryMovie;
import com.alrolio.tv.model.MovieService;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.PackageUtils;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.SharedPreferencesUtil;
import com.alrolio.tv.util.ToastManager;
import com.alrolio.tv.widget.SpacesItemRightDecoration;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * downloadMoviePlays is shared by initUI, the background deletion loop and its completion
 * callback, and each of them replaces or empties it.
 */
public class MainSettingFragment extends BaseFragment {
    private View view;

    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    ViewHistoryMovieAdapter adapter;

    private List<HistoryMovie> movies;
    private List<DownloadMoviePlay> downloadMoviePlays;

    @BindView(R.id.icon_setting_download)
    RelativeLayout iconSettingDownload;

    @BindView(R.id.tv_more_record)
    TextView tvMoreRecord;

    @BindView(R.id.iv_is_intertnet_play)
    ImageView ivIsIntertnetPlay;

    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;

    @BindView(R.id.rl_clear_history)
    RelativeLayout rlClearHistory;

    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;

    @BindView(R.id.tv_cache_number)
    TextView tvCacheNumber;

    @BindView(R.id.layout_record)
    RelativeLayout layoutRecord;

    @BindView(R.id.ll_setting_share)
    RelativeLayout llSettingShare;

    @BindView(R.id.ll_setting_collection)
    RelativeLayout llSettingCollection;

    @BindView(R.id.ll_setting_feedback)
    RelativeLayout llSettingFeedback;

    @BindView(R.id.ll_setting_download_website)
    RelativeLayout llSettingDownloadWebsite;

    @BindView(R.id.rl_setting_bofangjilu)
    RelativeLayout rlSettingBofangjilu;

    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * It is static and has one thread, so deletion runs from any instance of this fragment execute
     * one after another, never at the same time.
     */
    private static final Scheduler DELETE_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    private Scheduler scheduler = DELETE_SCHEDULER;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        // rl_setting_mine is not in the @OnClick list, so it gets its own listener here.
        view.findViewById(R.id.rl_setting_mine).setOnClickListener(v -> IntentManager.start2MineActivity(getContext()));

        initUI();

        return view;
    }

    public static MainSettingFragment newInstance() {
        Bundle args = new Bundle();
        MainSettingFragment fragment = new MainSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initUI() {
        tvVersionNumber.setText("1.3.0");
        // 6 is passed as the limit. The size of the returned list later decides whether the
        // history row is shown.
        movies = MovieService.getInstance().getAllMoviesLimit(6);

        sharedPreferencesUtil = new SharedPreferencesUtil(getContext());
        // The toggle's selected state mirrors the stored flag and is read again on every initUI.
        if (sharedPreferencesUtil.getInternetPlay()) {
            ivIsIntertnetPlay.setSelected(true);
        } else {
            ivIsIntertnetPlay.setSelected(false);
        }

        downloadMoviePlays = DownloadMovieService.getInstance().getAllDownloadedMovies();
        long totalSize = 0;
        for (DownloadMoviePlay downloadMoviePlay : downloadMoviePlays) {
            try {
                // Example: "/sdcard/d/movie.mp4" gives path "/sdcard/d/" and fileName "movie.mp4",
                // so the folder checked is "/sdcard/d/.movie.mp4_0". Without a '/', lastIndexOf
                // returns -1, so path is "" and the folder path is relative. Exceptions are caught
                // per record, so one bad record does not stop the sum.
                String path = downloadMoviePlay.getFilePath().substring(0, downloadMoviePlay.getFilePath().lastIndexOf("/") + 1);//获取路径
                String fileName = downloadMoviePlay.getFilePath().substring(downloadMoviePlay.getFilePath().lastIndexOf("/") + 1);
                File file = new File(path + "." + fileName + "_0");
                if (file.exists()) {
                    totalSize += AppUtil.getFolderSize(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only those hidden "_0" folders are counted, not the movie file or its ".index" file.
        tvCacheNumber.setText(CommonUtil.formatFileSize(totalSize));

        adapter = new ViewHistoryMovieAdapter(getContext(), movies);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvHistory.setLayoutManager(manager);
        // initUI runs again on resume, and this guard keeps the same spacing decoration from being
        // added more than once.
        if (rvHistory.getItemDecorationCount() == 0) {
            rvHistory.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getContext(), 5)));
        }
        rvHistory.setItemAnimator(new DefaultItemAnimator());
        rvHistory.setAdapter(adapter);
        // An empty history hides the row instead of leaving a blank strip.
        if (movies.size() > 0) {
            rvHistory.setVisibility(View.VISIBLE);
        } else {
            rvHistory.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_is_intertnet_play, R.id.rl_clear_cache, R.id.rl_clear_history, R.id.rl_version, R.id.tv_more_record, R.id.ll_setting_share, R.id.ll_setting_collection, R.id.ll_setting_feedback, R.id.icon_setting_download, R.id.ll_setting_download_website})
    public void onClick(View view) {
        // One handler serves every id listed in the annotation and dispatches on the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.icon_setting_download: // 供大家下载的页面
                IntentManager.start2NewDownloadActivity(getContext());
                break;
            case R.id.tv_more_record: // 更多观看记录
                IntentManager.start2ViewHistoryListActivity(getContext());
                break;
            case R.id.ll_setting_download_website: // 下载网站
                IntentManager.start2OuterWebviewActivity(getContext(), "http://app-download.example/");
                break;
            case R.id.rl_clear_cache: // 清空缓存
                startdelete();
                // The label is set before the background deletion finishes; onCompleted later
                // overwrites it with the size worked out again.
                tvCacheNumber.setText("0mb");
                break;
            case R.id.rl_clear_history: // 清理历史搜索记录
                // Search history is cleared by storing an empty keyword string.
                AppInfoSPManager.getInstance().setSearchKeywords("");
                showToast("删除搜索历史成功");
                break;
            case R.id.iv_is_intertnet_play: // 是否直接播放蜂窝网络下视频
                // The view state and the stored preference are flipped together so they stay in
                // step.
                if (ivIsIntertnetPlay.isSelected()) {
                    ivIsIntertnetPlay.setSelected(false);
                    sharedPreferencesUtil.setInternetPlay(false);
                } else {
                    ivIsIntertnetPlay.setSelected(true);
                    sharedPreferencesUtil.setInternetPlay(true);
                }
                break;
            case R.id.rl_version: // 版本更新
                updateApk();
                break;
            case R.id.ll_setting_share: // 分享
                IntentManager.start2ShareActivity(getContext());
                break;
            case R.id.ll_setting_collection: // 收藏
                IntentManager.start2FavorListActivity(getContext());
                break;
            case R.id.ll_setting_feedback: // 反馈
                IntentManager.start2FeedbackActivity(getContext());
                break;
        }
    }

    /**
     * synchronized covers only setting up the subscription on the calling thread. The deletion
     * itself runs later on the single-thread scheduler, so repeated taps queue runs one after
     * another.
     */
    private synchronized void startdelete() {
        MyLog.d("TEST-----movies size before:" + downloadMoviePlays.size());

        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // It iterates whatever list the field holds when the task runs and removes each
                // record after its files are handled, so a full pass leaves the list empty.
                Iterator<DownloadMoviePlay> iterator = downloadMoviePlays.iterator();
                while (iterator.hasNext()) {
                    DownloadMoviePlay downloadMoviePlay = iterator.next();
                    // The stored record is deleted first, then the download task is cancelled; a
                    // cancel failure is caught so file cleanup still happens.
                    DownloadMovieService.getInstance().deleteDownloadMovieStateRecord(String.valueOf(downloadMoviePlay.getVideoId()), downloadMoviePlay);
                    try {
                        Aria.download(this).load(downloadMoviePlay.getTaskId()).cancel(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String path = downloadMoviePlay.getFilePath();
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    // Besides the movie file, its ".index" sibling is removed.
                    path = path + ".index";
                    file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }

                    // This hidden folder uses the same path derivation as in initUI and is removed
                    // as a whole directory.
                    path = downloadMoviePlay.getFilePath().substring(0, downloadMoviePlay.getFilePath().lastIndexOf("/") + 1);//获取路径
                    String fileName = downloadMoviePlay.getFilePath().substring(downloadMoviePlay.getFilePath().lastIndexOf("/") + 1);
                    File file1 = new File(path + "." + fileName + "_0");
                    if (file1.exists()) {
                        AppUtil.deleteDirectory(file1.getAbsolutePath());
                    }
                    MyLog.d("TEST----getM3u8KeyName:" + downloadMoviePlay.getM3u8KeyName());
                    // The key file is touched only when a key name is set.
                    if (!TextUtils.isEmpty(downloadMoviePlay.getM3u8KeyName())) {
                        File m3u8KeyFile = new File(downloadMoviePlay.getM3u8KeyName());
                        MyLog.d("TEST----m3u8KeyFile:" + m3u8KeyFile.getAbsolutePath());
                        if (m3u8KeyFile.exists()) {
                            m3u8KeyFile.delete();
                        }
                    }
                    iterator.remove();
                }
                // One value is emitted and then completion. On the main thread onNext runs before
                // onCompleted, and both dismiss the dialog.
                subscriber.onNext(0);
                subscriber.onCompleted();
            }
        }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                // The list is reloaded from the service instead of reusing the emptied one, so
                // records the service still holds are counted.
                downloadMoviePlays = DownloadMovieService.getInstance().getAllDownloadedMovies();
                long totalSize = 0;
                for (DownloadMoviePlay downloadMoviePlay : downloadMoviePlays) {
                    try {
                        String path = downloadMoviePlay.getFilePath().substring(0, downloadMoviePlay.getFilePath().lastIndexOf("/") + 1);//获取路径
                        String fileName = downloadMoviePlay.getFilePath().substring(downloadMoviePlay.getFilePath().lastIndexOf("/") + 1);
                        File file = new File(path + "." + fileName + "_0");
                        if (file.exists()) {
                            totalSize += AppUtil.getFolderSize(file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                tvCacheNumber.setText(CommonUtil.formatFileSize(totalSize));
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // If the loop throws, the pass stops at that record and later records stay in the
                // list. The label keeps its last text, because only onCompleted works the size out
                // again.
                e.printStackTrace();
                dismissLoadingDialog();
            }

            @Override
            public void onNext(Integer integer) {
                MyLog.d("TEST-----movies size afterr:" + movies.size());
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is first set inside initUI, so this runs only after a view has been built;
        // because onCreateView comes before onResume, the first display runs initUI twice.
        if (adapter != null) {
            initUI();
        }
    }

    /**
     * Sends the installed version name with two fixed strings. Success is only logged; a failure
     * status and an exception both show the same "already latest version" toast, and every branch
     * dismisses the loading dialog.
     */
    private void updateApk() {
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService().appcheck("king", PackageUtils.getVersionName(getContext()), "android").compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<UpgradeData>() {
            @Override
            protected void onSuccess(UpgradeData data, String message) {
                dismissLoadingDialog();
                MyLog.d("TEST----" + "api success:" + message + ";data:" + data);
            }

            @Override
            protected void onFail(int status, String message) {
                dismissLoadingDialog();
                ToastManager.showToast("已经是最新版本");
            }

            @Override
            protected void onException(Throwable e) {
                dismissLoadingDialog();
                e.printStackTrace();
                ToastManager.showToast("已经是最新版本");
            }
        });
    }
}
