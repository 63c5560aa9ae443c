package com.alrolio.tv.event;

/**
 * Progress events set both byte counts and leave isClose false. Close events set only isClose and
 * leave the byte counts at 0.
 */
public class ApkUpdateEvent {

    public int soFarBytes;
    public int totalBytes;
    public boolean isClose;

    public ApkUpdateEvent(int soFarBytes, int totalBytes) {
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
    }

    public ApkUpdateEvent(boolean isClose) {
        this.isClose = isClose;
    }
}
