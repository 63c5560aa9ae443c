// Stand-in for ILelinkPlayerListener of the Lelink casting SDK (com.hpplay), which no registry
// serves. Positions and durations are in seconds.
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {
    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int what, int extra);

    void onVolumeChanged(float percent);

    void onPositionUpdate(long duration, long position);

    void onError(int what, int extra);
}
