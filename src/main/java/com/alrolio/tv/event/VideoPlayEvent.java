/*
 * Holds one public VideoPlay reference, null until a caller assigns it.
 */
package com.alrolio.tv.event;

import com.alrolio.tv.bean.VideoPlay;

public class VideoPlayEvent {
    public VideoPlay play;
}
