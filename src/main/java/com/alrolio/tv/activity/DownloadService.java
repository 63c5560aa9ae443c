package com.alrolio.tv.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolio.tv.bean.DownloadInfo;
import com.alrolio.tv.bean.VideoDetail;
import com.alrolio.tv.event.RefreshDataEvent;
import com.alrolio.tv.event.RefreshDownloadCountEvent;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.DownloadMovieService;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.M3U8OptionUtil;
import com.alrolio.tv.util.MyLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.LinkedList;
import java.util.Map;

/**
 * Downloads the episodes that the download screens hand to it. "downloadInfo" (a DownloadInfo)
 * creates an Aria m3u8 task and stores the movie and the episode row with the task id, the URL
 * and the file; type 1 resumes the task "taskId" from "newurl" (with the JSON "headers", if any).
 * It stays registered with Aria while it lives, so a finished task is marked in its row.
 * New tasks are created one at a time: Aria 3.8.16 may start a task that is created while it is
 * still starting the one before twice, the second time from its database without the m3u8 options,
 * and the episode fails; so the next is created once Aria reports the one before it waiting,
 * started or failed.
 */
public class DownloadService extends Service {
    private final LinkedList<DownloadInfo> waiting = new LinkedList<>();
    private long starting = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getIntExtra("type", 0) == 1) {
            restart(intent.getLongExtra("taskId", -1), intent.getStringExtra("newurl"), intent.getStringExtra("headers"));
        } else if (intent != null && intent.getSerializableExtra("downloadInfo") != null) {
            waiting.add((DownloadInfo) intent.getSerializableExtra("downloadInfo"));
            if (starting < 0) {
                createNext();
            }
        }
        return START_NOT_STICKY;
    }

    void createNextAfter(DownloadTask task) {
        if (task.getEntity().getId() == starting) {
            createNext();
        }
    }

    private void createNext() {
        starting = -1;
        while (starting < 0 && !waiting.isEmpty()) {
            starting = download(waiting.poll());
        }
    }

    private long download(DownloadInfo info) {
        VideoDetail movie = info.getMovie();
        int jishu = info.getSelectPosition();
        DownloadMovieService.getInstance().saveDownloadMovie(movie);
        // 索引文件 <下载目录>/<videoId>_<集>.m3u8，切片在同目录的 .<文件名>_0 里
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        String filePath = new File(dir, movie.getVideoId() + "_" + jishu + ".m3u8").getAbsolutePath();
        M3U8VodOption option = M3U8OptionUtil.getM3U8Option();
        String keyPath = null;
        if (info.getIsKeyMovie() == 1) {
            keyPath = filePath + ".key";
            option.setKeyPath(keyPath);
        }
        HttpBuilderTarget target = Aria.download(this).load(info.getRealPlayUrl()).setFilePath(filePath)
                .ignoreFilePathOccupy().m3u8VodOption(option);
        if (info.getHeaders() != null) {
            target.option(new HttpOption().addHeaders(info.getHeaders()));
        }
        long taskId = target.create();
        MyLog.d("TEST----DownloadService taskId:" + taskId + ";url:" + info.getRealPlayUrl());
        DownloadMovieService.getInstance().saveMoviePlay(info.getVideoDetailPlayItem(), jishu, movie.getTitle(),
                movie.getImgUrl(), movie.getVideoId(), taskId, filePath, info.getIsKeyMovie());
        if (keyPath != null) {
            DownloadMoviePlay play = DownloadMovieService.getInstance().getMovieDownloadPlaysByTaskId(taskId);
            play.setM3u8KeyName(keyPath);
            DownloadMovieService.getInstance().updateDownloadMovieState(play);
        }
        EventBus.getDefault().post(new RefreshDataEvent());
        EventBus.getDefault().post(new RefreshDownloadCountEvent());
        return taskId;
    }

    private void restart(long taskId, String newUrl, String headers) {
        DownloadMoviePlay play = DownloadMovieService.getInstance().getMovieDownloadPlaysByTaskId(taskId);
        if (play != null && !TextUtils.equals(newUrl, play.getDownloadUrl())) {
            play.setDownloadUrl(newUrl);
            DownloadMovieService.getInstance().updateDownloadMovieState(play);
        }
        HttpNormalTarget target = Aria.download(this).load(taskId).updateUrl(newUrl);
        if (!TextUtils.isEmpty(headers)) {
            Map<String, String> map = new Gson().fromJson(headers, new TypeToken<Map<String, String>>() {
            }.getType());
            target.option(new HttpOption().addHeaders(map));
        }
        target.m3u8VodOption(M3U8OptionUtil.getM3U8Option()).resume();
    }

    /**
     * Marks the episode finished even when no download screen is open; the finished lists read
     * totalFileSize as a byte count.
     */
    void taskComplete(DownloadTask task) {
        DownloadMoviePlay play = DownloadMovieService.getInstance().getMovieDownloadPlaysByTaskId(task.getEntity().getId());
        if (play == null) {
            return;
        }
        play.setDownloadState(2);
        play.setIsDownloading(0);
        play.setDownloadProgress(100);
        play.setTotalFileSize(String.valueOf(AppUtil.getFolderSize(new File(task.getEntity().getM3U8Entity().getCacheDir()))));
        DownloadMovieService.getInstance().updateDownloadMovieState(play);
        EventBus.getDefault().post(new RefreshDataEvent());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
