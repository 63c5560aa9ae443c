/*
 * Reads and writes one boolean in the private preferences file setting_preferences; it reads false
 * until something sets it.
 */
package com.alrolio.tv.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置项：是否在移动网络（蜂窝网络）下直接播放视频
 */
public class SharedPreferencesUtil {
    private final SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences("setting_preferences", Context.MODE_PRIVATE);
    }

    public boolean getInternetPlay() {
        return sp.getBoolean("internetPlay", false);
    }

    public void setInternetPlay(boolean internetPlay) {
        // apply writes to disk asynchronously, but getInternetPlay sees the new value at once from
        // the in-memory copy.
        sp.edit().putBoolean("internetPlay", internetPlay).apply();
    }
}
