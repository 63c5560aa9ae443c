/*
 * Relays each Aria download-task callback (start, running, wait, stop, complete, fail) to the
 * matching method of the DownloadingFragment given to setListener. setListener must run before any
 * callback, since each relay calls through obj.
 */
package com.alrolio.tv.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadingFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownloadingFragment obj;

  @Override
  public void onTaskFail(DownloadTask task, Exception e2) {
    obj.taskFail(task, e2);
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

  @Override
  public void setListener(Object obj) {
    // The cast throws ClassCastException if the registered object is not a DownloadingFragment.
    this.obj = (DownloadingFragment) obj;
  }
}
