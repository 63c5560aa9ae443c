package com.alrolio.tv.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Forwards Aria's complete callback to the DownloadService bound through setListener().
 */
public final class DownloadService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownloadService obj;
  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }
  @Override public void setListener(Object obj) {
    this.obj = (DownloadService)obj;
  }
}
