/*
 * Forwards Aria's M3U8 peer start, complete and fail events, each carrying two strings and an int,
 * to the fragment methods of the same name. setListener must supply the fragment first, and an
 * object of any other type throws ClassCastException.
 */
package com.alrolio.tv.fragment;

import com.arialyy.aria.core.scheduler.AptM3U8PeerTaskListener;

public final class SelectVideoItemDownloadFragment$$M3U8PeerListenerProxy extends AptM3U8PeerTaskListener {
  private SelectVideoItemDownloadFragment fragment;

  public void onPeerStart(String s, String s1, int i) {
    fragment.onPeerStart(s, s1, i);
  }

  public void onPeerComplete(String s, String s1, int i) {
    fragment.onPeerComplete(s, s1, i);
  }

  public void onPeerFail(String s, String s1, int i) {
    fragment.onPeerFail(s, s1, i);
  }

  public void setListener(Object obj) {
    fragment = (SelectVideoItemDownloadFragment) obj;
  }
}
