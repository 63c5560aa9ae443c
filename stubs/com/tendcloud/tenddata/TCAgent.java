// Stand-in for TCAgent of the TalkingData analytics SDK (com.tendcloud), which no registry serves:
// the calls the app makes at start; nothing is recorded or sent.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON = true;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }
}
