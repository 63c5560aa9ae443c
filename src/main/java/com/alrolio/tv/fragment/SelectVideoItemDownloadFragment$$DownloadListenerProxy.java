/*
 * Forwards Aria download task events to the fragment passed to setListener, mapping each library
 * callback to a package-private fragment method, for example onTaskRunning to running and
 * onTaskFail to taskFail. The only state it holds is that fragment reference.
 */
package com.alrolio.tv.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class SelectVideoItemDownloadFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private SelectVideoItemDownloadFragment fragment;

  public void onTaskFail(DownloadTask task, Exception e) {
    fragment.taskFail(task, e);
  }

  public void onTaskComplete(DownloadTask task) {
    fragment.taskComplete(task);
  }

  public void onWait(DownloadTask task) {
    fragment.onWait(task);
  }

  public void onTaskRunning(DownloadTask task) {
    fragment.running(task);
  }

  public void onTaskResume(DownloadTask task) {
    fragment.taskResume(task);
  }

  public void onTaskStop(DownloadTask task) {
    fragment.taskStop(task);
  }

  public void onTaskCancel(DownloadTask task) {
    fragment.taskCancel(task);
  }

  public void onTaskStart(DownloadTask task) {
    fragment.taskStart(task);
  }

  public void onPre(DownloadTask task) {
    fragment.onPre(task);
  }

  /**
   * Must be called with a SelectVideoItemDownloadFragment before any event arrives. Any other
   * object throws ClassCastException, and without this call the fragment reference stays null.
   */
  public void setListener(Object obj) {
    fragment = (SelectVideoItemDownloadFragment) obj;
  }
}
