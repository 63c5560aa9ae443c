// Stand-in for VideoOptionModel of GSYVideoPlayer (com.shuyu), which no registry serves: one player
// option (category, name, value). The MediaPlayer behind this stand-in takes no such options; the
// manager only keeps the list.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    public final int category;
    public final String name;
    public final String valueString;
    public final int valueInt;

    public VideoOptionModel(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.valueString = value;
        this.valueInt = 0;
    }

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.valueString = null;
        this.valueInt = value;
    }
}
