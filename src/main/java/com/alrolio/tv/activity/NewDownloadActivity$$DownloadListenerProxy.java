/*
 * Forwards Aria download events to a NewDownloadActivity: setListener stores the activity, then
 * task-running and task-complete events call its running and taskComplete. setListener must run
 * before any event arrives.
 */
package com.alrolio.tv.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class NewDownloadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private NewDownloadActivity obj;
  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }
  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }
  @Override public void setListener(Object obj) {
    this.obj = (NewDownloadActivity)obj;
  }
}
