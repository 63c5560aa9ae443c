// Stand-in for LeLog of the Lelink casting SDK (com.hpplay), which no registry serves: its log,
// written to android.util.Log.
package com.hpplay.common.utils;

import android.util.Log;

public class LeLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
