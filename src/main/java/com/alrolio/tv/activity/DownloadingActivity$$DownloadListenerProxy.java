/*
 * Forwards each Aria download-task callback it overrides (fail, complete, wait, running, stop and
 * start) to the matching package-private method of the DownloadingActivity given to setListener.
 */
package com.alrolio.tv.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadingActivity$$DownloadListenerProxy extends
    AptNormalTaskListener<DownloadTask> {
  private DownloadingActivity obj;

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task, e);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  /**
   * setListener must run before any callback arrives, because obj starts null. An argument that is
   * not a DownloadingActivity throws ClassCastException at the cast.
   */
  @Override
  public void setListener(Object obj) {
    this.obj = (DownloadingActivity) obj;
  }
}
