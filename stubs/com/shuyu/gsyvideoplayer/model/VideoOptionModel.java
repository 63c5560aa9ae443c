// Stand-in for VideoOptionModel of GSYVideoPlayer (com.shuyu), which no registry serves: one player
// option (category, name, value). The MediaPlayer behind this stand-in takes no such options, so it
// keeps none; the manager only keeps the list.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {

    public VideoOptionModel(int category, String name, String value) {
    }

    public VideoOptionModel(int category, String name, int value) {
    }
}
