/*
 * Relays Aria's per-segment M3U8 callbacks (start, complete, fail) to the same-named methods of
 * the dialog fragment.
 */
package com.alrolio.tv.dialogfragment;

import com.arialyy.aria.core.scheduler.AptM3U8PeerTaskListener;

public final class SelectVideoItemDownloadFullScreenDialogFragment$$M3U8PeerListenerProxy
    extends AptM3U8PeerTaskListener {
  private SelectVideoItemDownloadFullScreenDialogFragment obj;

  @Override
  public void onPeerStart(String url, String path, int m3u8Peers) {
    obj.onPeerStart(url, path, m3u8Peers);
  }

  @Override
  public void onPeerComplete(String url, String path, int m3u8Peers) {
    obj.onPeerComplete(url, path, m3u8Peers);
  }

  @Override
  public void onPeerFail(String url, String path, int m3u8Peers) {
    obj.onPeerFail(url, path, m3u8Peers);
  }

  @Override
  public void setListener(Object obj) {
    // Must run before any peer callback, because obj starts out null.
    this.obj = (SelectVideoItemDownloadFullScreenDialogFragment) obj;
  }
}
