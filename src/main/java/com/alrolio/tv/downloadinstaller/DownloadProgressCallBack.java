package com.alrolio.tv.downloadinstaller;

/**
 * 安装包下载进度回调（在主线程回调）
 */
public interface DownloadProgressCallBack {
    void downloadProgress(int progress);

    void downloadException(Exception e);

    void onInstallStart();
}
