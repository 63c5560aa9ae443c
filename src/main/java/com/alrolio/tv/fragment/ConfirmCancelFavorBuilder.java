/*
 * Creates a ConfirmCancelFavorFragment whose argument Bundle holds the video id under "videoId"
 * and the movie under DATA.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;

import com.alrolio.tv.bean.HomeMovie;

public class ConfirmCancelFavorBuilder {
    public final static String DATA = "data";

    public ConfirmCancelFavorBuilder() {
    }

    public ConfirmCancelFavorFragment buildDialog(String videoId, HomeMovie movie) {
        ConfirmCancelFavorFragment dialog = new ConfirmCancelFavorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        // putSerializable requires HomeMovie to implement Serializable; the fragment shown reads
        // only the "videoId" entry.
        bundle.putSerializable(DATA, movie);
        dialog.setArguments(bundle);
        return dialog;
    }

}
