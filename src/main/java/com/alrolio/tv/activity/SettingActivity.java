/*
 * Runs the settings screen: header styling, rows shown only when logged in, an online-play toggle,
 * the size of downloaded movie cache, and actions to clear cache, watch history and search
 * keywords, check for an upgrade, open other screens and log out. onCreate binds views, registers
 * with EventBus and builds the UI; onDestroy unregisters and shuts down the single-thread executor
 * behind the scheduler shared by both clearing jobs. Those jobs therefore run one after another
 * off the main thread and report back on it. The cache size is the summed size of a hidden folder
 * beside each downloaded file, computed at start and again after clearing.
 */
package com.alrolio.tv.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.util.CommonUtil;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.UpgradeData;
import com.alrolio.tv.event.ChangeThemeEvent;
import com.alrolio.tv.event.LogoutEvent;
import com.alrolio.tv.fragment.dialog.V2UpgradeDialogFragment;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.DownloadMovieService;
import com.alrolio.tv.model.HistoryMovie;
import com.alrolio.tv.model.MovieService;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.SharedPreferencesUtil;
import com.alrolio.tv.util.ToastManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_setting_change_theme)
    TextView tvSettingChangeTheme;
    @BindView(R.id.tv_setting_change_theme_color)
    TextView tvSettingChangeThemeColor;
    @BindView(R.id.layout_change_theme)
    RelativeLayout layoutChangeTheme;
    @BindView(R.id.rl_setting_background)
    RelativeLayout rlSettingBackground;
    @BindView(R.id.tv_cache_number)
    TextView tvCacheNumber;
    @BindView(R.id.tv_setting_clear_cache)
    TextView tvSettingClearCache;
    @BindView(R.id.layout_clear_cache)
    RelativeLayout layoutClearCache;
    @BindView(R.id.tv_setting_clear_search)
    TextView tvSettingClearSearch;
    @BindView(R.id.layout_clear_search)
    RelativeLayout layoutClearSearch;
    @BindView(R.id.tv_setting_clear_history)
    TextView tvSettingClearHistory;
    @BindView(R.id.layout_clear_history)
    RelativeLayout layoutClearHistory;
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;
    @BindView(R.id.layout_version)
    RelativeLayout layoutVersion;
    @BindView(R.id.layout_invite)
    RelativeLayout layoutInvite;
    @BindView(R.id.layout_cookie_invite)
    RelativeLayout layoutCookieInvite;
    @BindView(R.id.btn_quit)
    Button btnQuit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.iv_is_intertnet_play)
    ImageView ivIsIntertnetPlay;
    @BindView(R.id.layout_internet_play)
    RelativeLayout layoutInternetPlay;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_setting_internet_play)
    TextView tvSettingInternetPlay;

    /**
     * Loaded in initUI, drained entry by entry by the background clearing job in startdelete, then
     * reloaded when that job completes.
     */
    private List<DownloadMoviePlay> movies;
    /**
     * Filled in delHistory just before its background job runs, which empties it.
     */
    private List<HistoryMovie> historyMovies;

    /**
     * Created in initUI; holds the online-play flag that the toggle in onViewClicked reads and
     * writes.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before initUI, because initUI and changeTheme use the bound view
        // fields.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive ChangeThemeEvent; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        initUI();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // shutdown refuses new tasks but lets a clearing job that is already queued run to its
        // end.
        deleteExecutor.shutdown();
        super.onDestroy();
    }

    private void initUI() {
        changeTheme();
        // Logged-in users see the invite-code row and the quit button; otherwise both are GONE and
        // take no space.
        boolean loginStatus = AppInfoSPManager.getInstance().isLogined();
        if (loginStatus) {
            layoutCookieInvite.setVisibility(View.VISIBLE);
            btnQuit.setVisibility(View.VISIBLE);
        } else {
            layoutCookieInvite.setVisibility(View.GONE);
            btnQuit.setVisibility(View.GONE);
        }

        Aria.download(this).getAllCompleteTask();
        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        // The icon's selected state mirrors the stored flag, and the click handler keeps the two
        // in step.
        boolean isInternetPlay = sharedPreferencesUtil.getInternetPlay();
        if (isInternetPlay) {
            ivIsIntertnetPlay.setSelected(true);
        } else {
            ivIsIntertnetPlay.setSelected(false);
        }

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("设置");
        tvUpdate.setText("当前版本:1.3.0   点击更新");


        // For a file path such as "/d/x.ts", lastIndexOf("/") is 2, giving folder "/d/" and name
        // "x.ts", so the slice folder is "/d/.x.ts_0". A path with no slash gives an empty folder
        // part and ".x.ts_0" relative to the working directory. A missing folder adds nothing, and
        // an exception for one movie, such as a null path, is printed and that movie is skipped.
        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        long cash = 0;
        for (final DownloadMoviePlay item : movies) {
            try {
                //获取切片大小
                String filepath = item.getFilePath().substring(0, item.getFilePath().lastIndexOf("/") + 1);
                String name = item.getFilePath().substring(item.getFilePath().lastIndexOf("/") + 1);
                String cashpath = filepath + "." + name + "_0";
                File cashFile = new File(cashpath);
                if (cashFile.exists()) {
                    long size = AppUtil.getFolderSize(cashFile);
                    cash += size;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no slice folders the sum stays 0, and that zero is what gets formatted.
        tvCacheNumber.setText(CommonUtil.formatFileSize(cash));


    }

    /**
     * EventBus calls this on the main thread for each ChangeThemeEvent posted while the screen is
     * registered.
     */
    public void onEventMainThread(ChangeThemeEvent changeThemeEvent) {
        changeTheme();
    }

    /**
     * Applies fixed colors, a white header and black text, without reading App.theme, so any theme
     * change re-applies this same look.
     */
    private void changeTheme() {
        layoutHeader.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        ivLeft.setImageResource(R.drawable.back_btn);

        tvSettingChangeTheme.setTextColor(getResources().getColor(R.color.black));
        tvSettingChangeThemeColor.setTextColor(getResources().getColor(R.color.black));
        tvSettingClearCache.setTextColor(getResources().getColor(R.color.black));
        tvSettingClearHistory.setTextColor(getResources().getColor(R.color.black));
        tvSettingClearSearch.setTextColor(getResources().getColor(R.color.black));
        tvSettingInternetPlay.setTextColor(getResources().getColor(R.color.black));
    }


    @OnClick({R.id.layout_change_theme, R.id.layout_clear_cache, R.id.layout_clear_history, R.id.layout_clear_search, R.id.iv_is_intertnet_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_change_theme:
                App app = (App) getApplication();
                MyLog.d("TEST-----movies size before:" + App.theme);
                // Flips between 0 and 1; any other value leaves the theme as it is, though the
                // colors are still re-applied below.
                if (App.theme == 0) {
                    app.setMyTheme(1);
                } else if (App.theme == 1) {
                    app.setMyTheme(0);
                }
                changeTheme();
                break;
            case R.id.layout_clear_cache:
                // startdelete only queues the work, so the label shows "0mb" at once and is
                // overwritten with the recomputed size when the job completes.
                startdelete();
                tvCacheNumber.setText("0mb");
                break;
            case R.id.layout_clear_history:
                delHistory();
                break;
            case R.id.layout_clear_search:
                // Clearing stores an empty keyword string rather than removing the entry.
                AppInfoSPManager.getInstance().setSearchKeywords("");
                showToast("删除搜索历史成功");
                break;
            case R.id.iv_is_intertnet_play:
                // The icon's selected state is read as the current value, and the new value is
                // written to both the icon and the stored flag.
                if (ivIsIntertnetPlay.isSelected()) {
                    ivIsIntertnetPlay.setSelected(false);
                    sharedPreferencesUtil.setInternetPlay(false);
                } else {
                    ivIsIntertnetPlay.setSelected(true);
                    sharedPreferencesUtil.setInternetPlay(true);
                }
                break;
        }
    }


    @OnClick(R.id.layout_info)
    public void onClickInfo() {
        IntentManager.start2UserInfoActivity(this);
    }

    @OnClick(R.id.layout_version)
    public void onClickVersion() {
        updateApk();
    }


    @OnClick(R.id.layout_cookie_invite)
    public void onClickCookieInvite() {
        IntentManager.start2FriendInviteCodeActivity(this);
    }

    @OnClick(R.id.layout_invite)
    public void onClickInvite() {
        IntentManager.start2WebviewActivity(this,"免责声明","https://app-site.example/privacy.html");
    }

    @OnClick(R.id.btn_quit)
    public void onClickQuit() {
        // Stored app info is cleared first, then LogoutEvent goes to subscribers, then the screen
        // closes.
        AppInfoSPManager.getInstance().clearAll();
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }

    private void updateApk() {
        // Each of the three callbacks below dismisses this dialog, so it closes on success,
        // failure or exception.
        showLoadingDialog();
        // The version argument is the same fixed "1.3.0" string shown in the update row by initUI.
        HttpApiServiceProvider.getInstance().provideApiService().appcheck("king",
                "1.3.0", "android")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<UpgradeData>() {
                    @Override
                    protected void onSuccess(UpgradeData apiData, String msg) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api success:" + msg + ";data:" + apiData);
                        String apk_url = apiData.getApk();
                        // Only a null apk url counts as up to date; any other value opens the
                        // upgrade dialog with the full response.
                        if (apk_url!=null) {
                            //可能会需要升级
                            V2UpgradeDialogFragment upgradeDialogFragment = V2UpgradeDialogFragment.newInstance(apiData);
                            FragmentTransaction mTran = getSupportFragmentManager().beginTransaction();
                            mTran.add(upgradeDialogFragment, "V2UpgradeDialogFragment");
                            // commitAllowingStateLoss lets the dialog be added even when the
                            // response arrives after the activity saved its state, where a plain
                            // commit would throw.
                            mTran.commitAllowingStateLoss();
                        } else {
                            //已经是最新版本
                            ToastManager.showToast("已经是最新版本");
                        }
                    }

                    // A failure code and a thrown exception both end with the same up-to-date
                    // toast as a null apk url.
                    @Override
                    protected void onFail(int code, String msg) {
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

    /**
     * The lock on the activity covers only building and subscribing; the deletion itself runs
     * later on the scheduler's thread.
     */
    synchronized private void startdelete() {

        MyLog.d("TEST-----movies size before:" + movies.size());
        showLoadingDialog();
        // For each downloaded movie this removes the stored record, cancels its download task,
        // deletes the file, its ".index" sibling, the hidden slice folder named as in initUI and
        // any key file, then drops the entry from movies. It emits 0 and completes once the list
        // is empty.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                for (Iterator<DownloadMoviePlay> iterator = movies.iterator();
                     iterator.hasNext(); ) {
                    DownloadMoviePlay item = iterator.next();
                    DownloadMovieService.getInstance().deleteDownloadMovieStateRecord(String.valueOf(item.getVideoId()), item);
                    try {
                        // A failing cancel is caught, so one bad task does not stop the files and
                        // the remaining movies from being handled.
                        Aria.download(this).load(item.getTaskId()).cancel(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String path = item.getFilePath();
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    // For "/d/x.ts" this is "/d/x.ts.index".
                    String indexPath = path + ".index";
                    File indexFile = new File(indexPath);
                    if (indexFile.exists()) {
                        indexFile.delete();
                    }
                    String cachpath = path.substring(0, path.lastIndexOf("/") + 1);
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    String cashpath = cachpath + "." + name + "_0";
                    File cashFile = new File(cashpath);
                    if (cashFile.exists()) {
                        AppUtil.deleteDirectory(cashFile.getAbsolutePath());
                    }

                    MyLog.d("TEST----getM3u8KeyName:" + item.getM3u8KeyName());
                    // The key name is used as a file path; TextUtils.isEmpty treats null and ""
                    // alike, so either skips this step.
                    if (!TextUtils.isEmpty(item.getM3u8KeyName())) {
                        File m3u8KeyFile = new File(item.getM3u8KeyName());
                        MyLog.d("TEST----m3u8KeyFile:" + m3u8KeyFile.getAbsolutePath());
                        if (m3u8KeyFile.exists()) {
                            m3u8KeyFile.delete();
                        }
                    }
                    // Removing through the iterator keeps the loop valid and leaves movies empty
                    // when the job ends.
                    iterator.remove();
                }
                subscriber.onNext(0);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Recomputes the total from the records that remain, using the same folder
                        // rule as initUI, and replaces the "0mb" shown at click time.
                        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
                        long cash = 0;
                        for (final DownloadMoviePlay item : movies) {
                            try {
                                //获取切片大小
                                String filepath = item.getFilePath().substring(0, item.getFilePath().lastIndexOf("/") + 1);
                                String name = item.getFilePath().substring(item.getFilePath().lastIndexOf("/") + 1);
                                String cashpath = filepath + "." + name + "_0";
                                File cashFile = new File(cashpath);
                                if (cashFile.exists()) {
                                    long size = AppUtil.getFolderSize(cashFile);
                                    cash += size;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        tvCacheNumber.setText(CommonUtil.formatFileSize(cash));
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // onNext arrives before onCompleted, after the job has drained movies, so
                        // the logged size is taken from the emptied list.
                        MyLog.d("TEST-----movies size afterr:" + movies.size());
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * One thread, so queued clearing jobs never overlap; it is shut down in onDestroy.
     */
    private final ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
    /**
     * Both background jobs subscribe on this scheduler, which wraps deleteExecutor.
     */
    private Scheduler scheduler = Schedulers.from(deleteExecutor);

    /**
     * Deletes all history movies on the screen's single background scheduler. A success
     * toast follows, and an error is swallowed with no message.
     */
    private void delHistory() {
        // The list is read on the main thread, and the background job below then walks it.
        historyMovies = MovieService.getInstance().getAllMoviesByTime();
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                for (final HistoryMovie itemMovie : historyMovies) {
                    MovieService.getInstance().deleteMovies(itemMovie);
                }

                // This pass also empties historyMovies through the iterator.
                for (Iterator<HistoryMovie> iterator = historyMovies.iterator(); iterator.hasNext(); ) {
                    HistoryMovie value = iterator.next();
                    MovieService.getInstance().deleteMovies(value);
                    //Remove the current element from the iterator and the list.
                    iterator.remove();
                }
                // The producer emits only onNext and never onCompleted, so the empty onCompleted
                // below is not reached and the toast depends only on this value.
                subscriber.onNext(true);
            }
        })
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The producer only ever sends true, so the toast shows whenever the job
                        // gets this far without throwing.
                        if (aBoolean) {
                            showToast("删除成功");

                        }
                    }
                });
    }


}
