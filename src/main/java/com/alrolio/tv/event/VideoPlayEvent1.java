/*
 * Has the same three public fields as TvVideoPlayer, assigned directly because there is no
 * constructor.
 */
package com.alrolio.tv.event;

import com.alrolio.tv.bean.VideoDetailPlay;

public class VideoPlayEvent1 {
    public VideoDetailPlay play;
    public int selectPos;
    public int downloadedJi;
}
