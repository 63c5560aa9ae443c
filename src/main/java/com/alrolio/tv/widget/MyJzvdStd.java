package com.alrolio.tv.widget;

import android.content.Context;

import cn.jzvd.JzvdStd;

/**
 * The app's JzvdStd; MyJZTextureView reads the display type (VIDEO_IMAGE_DISPLAY_TYPE) through it.
 */
public class MyJzvdStd extends JzvdStd {
    public MyJzvdStd(Context context) {
        super(context);
    }
}
