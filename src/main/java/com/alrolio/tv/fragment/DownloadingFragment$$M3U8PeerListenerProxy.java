/*
 * Relays Aria's M3U8 peer-failure callback to DownloadingFragment.onPeerFail; setListener must
 * supply the fragment before any failure arrives.
 */
package com.alrolio.tv.fragment;

import com.arialyy.aria.core.scheduler.AptM3U8PeerTaskListener;

public final class DownloadingFragment$$M3U8PeerListenerProxy extends AptM3U8PeerTaskListener {
  private DownloadingFragment obj;

  @Override
  public void onPeerFail(String s, String s1, int i) {
    obj.onPeerFail(s, s1, i);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (DownloadingFragment) obj;
  }
}
