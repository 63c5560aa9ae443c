// Stand-in for KsAdSDK of the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: after
// init it hands out the load manager of the ad stand-in.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager sLoadManager;

    public static void init(Context context, SdkConfig config) {
        sLoadManager = new KsLoadManager();
    }

    /** Null before init. */
    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }
}
