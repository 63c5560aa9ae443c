/*
 * Forwards Aria's M3U8 peer-failure callback to onPeerFail of the DownloadingActivity given to
 * setListener, which must be set before a failure arrives.
 */
package com.alrolio.tv.activity;

import com.arialyy.aria.core.scheduler.AptM3U8PeerTaskListener;

public final class DownloadingActivity$$M3U8PeerListenerProxy extends AptM3U8PeerTaskListener {
  private DownloadingActivity obj;

  @Override
  public void onPeerFail(String path, String md5, int index) {
    obj.onPeerFail(path, md5, index);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (DownloadingActivity) obj;
  }
}
