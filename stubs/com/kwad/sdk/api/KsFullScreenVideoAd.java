// Stand-in for KsFullScreenVideoAd of the Kuaishou ad SDK (com.kwad.sdk.api), which no registry
// serves: a blank full-screen video ad that ends at once; its listener hears it start, end and close,
// on the main thread.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener mListener;

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    /** The play settings (null from the app) mean nothing to the blank ad. */
    public void showFullScreenVideoAd(Activity activity, Object videoPlayConfig) {
        FullScreenVideoAdInteractionListener listener = mListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
