// Stand-in for KsSplashScreenAd of the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves:
// a blank splash view; once it is on screen its listener hears the ad shown and then ended.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return new View(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShowStart();
                post(listener::onAdShowEnd);
            }
        };
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
