package com.alrolio.tv.fragment;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Picks the episode to cast; it opens on the episode at selectPos.
 */
public class SelectVideoItemFragment1 extends DialogFragment {

    public static SelectVideoItemFragment1 newInstance(int selectPos) {
        SelectVideoItemFragment1 fragment = new SelectVideoItemFragment1();
        Bundle bundle = new Bundle();
        bundle.putInt("selectPos", selectPos);
        fragment.setArguments(bundle);
        return fragment;
    }
}
