/*
 * Reports whether removing a favourite succeeded and gives the video id;
 * ConfirmCancelFavorFragment posts it on every outcome.
 */
package com.alrolio.tv.event;

public class RefreshFavorEvent {

    public RefreshFavorEvent(boolean isSuccess, String videoId) {
        this.isSuccess = isSuccess;
        this.videoId = videoId;
    }

    public boolean isSuccess;
    public String videoId;
}
