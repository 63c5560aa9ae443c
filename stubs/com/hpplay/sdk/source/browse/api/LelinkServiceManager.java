// Stand-in for LelinkServiceManager of the Lelink casting SDK (com.hpplay), which no registry serves:
// browsing finds one receiver, the TV stand-in on this machine (LelinkSourceSDK plays on it).
package com.hpplay.sdk.source.browse.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class LelinkServiceManager implements ILelinkServiceManager {
    /** The TV stand-in on this machine. */
    public static final LelinkServiceInfo LOCAL_RECEIVER = new LelinkServiceInfo("TV " + Build.MODEL);
    private static LelinkServiceManager sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IBrowseListener mBrowseListener;

    public static synchronized ILelinkServiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LelinkServiceManager();
        }
        return sInstance;
    }

    @Override
    public void setLelinkSetting(LelinkSetting setting) {
    }

    @Override
    public void setOnBrowseListener(IBrowseListener listener) {
        mBrowseListener = listener;
    }

    /** The listener hears the receivers found, on the main thread. */
    @Override
    public void browse(int type) {
        IBrowseListener listener = mBrowseListener;
        mHandler.post(() -> listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, Collections.singletonList(LOCAL_RECEIVER)));
    }

    @Override
    public void stopBrowse() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
