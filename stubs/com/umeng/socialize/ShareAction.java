// Stand-in for ShareAction of the umeng share SDK (com.umeng.socialize), which no registry serves: a
// share goes to the listener only (onStart, then onResult for the platform); nothing leaves the
// machine.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA[] mDisplayList = {};
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        mDisplayList = displayList;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /** No share board shows: the first platform on it is taken and the share succeeds. */
    public void open() {
        if (mListener == null || mDisplayList.length == 0) return;
        SHARE_MEDIA platform = mDisplayList[0];
        UMShareListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onResult(platform);
        });
    }
}
