/*
 * Relays Aria task callbacks to one DownloadService. Wait, start and fail all let the service
 * create its next queued task, and completion marks the episode finished.
 */
package com.alrolio.tv.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Forwards Aria's wait, start, fail and complete callbacks to the DownloadService bound through
 * setListener().
 */
public final class DownloadService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownloadService obj;
  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }
  @Override public void onWait(DownloadTask task) {
    // Waiting, starting and failing all end the current creation, so each one lets the service
    // move to the next queued episode.
    obj.createNextAfter(task);
  }
  @Override public void onTaskStart(DownloadTask task) {
    obj.createNextAfter(task);
  }
  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.createNextAfter(task);
  }
  /**
   * Must be called before any callback arrives, since obj is null until then. Any object other
   * than a DownloadService fails the cast.
   */
  @Override public void setListener(Object obj) {
    this.obj = (DownloadService)obj;
  }
}
