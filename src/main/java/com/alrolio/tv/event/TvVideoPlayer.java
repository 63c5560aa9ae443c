/*
 * Holds a VideoDetailPlay, a selectPos and a downloadedJi int; they start as null and zero.
 */
package com.alrolio.tv.event;

import com.alrolio.tv.bean.VideoDetailPlay;

public class TvVideoPlayer {

    public VideoDetailPlay play;
    public int selectPos;
    public int downloadedJi;
}
