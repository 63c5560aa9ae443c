// Stand-in for Debuger of GSYVideoPlayer (com.shuyu), which no registry serves: the player's log,
// written to android.util.Log once enabled.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";
    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void printfLog(String message) {
        if (enabled) Log.i(TAG, message);
    }

    public static void printfWarning(String message) {
        if (enabled) Log.w(TAG, message);
    }

    public static void printfError(String message) {
        if (enabled) Log.e(TAG, message);
    }
}
