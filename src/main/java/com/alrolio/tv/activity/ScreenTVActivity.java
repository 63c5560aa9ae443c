package com.alrolio.tv.activity;

import android.os.Bundle;

import com.alrolio.tv.bean.TvVideoDetailPlay;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.fragment.ScreenTVFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Casts to App's current TV what start2ScreenTVActivity hands over: the casting panel
 * (ScreenTVFragment) with its device name, url, title, source and plays, from the first episode.
 */
public class ScreenTVActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        TvVideoDetailPlay tvVideoDetailPlay = new TvVideoDetailPlay();
        tvVideoDetailPlay.setPlays((List<VideoDetailPlay>) bundle.getSerializable("plays"));
        EventBus.getDefault().postSticky(tvVideoDetailPlay);
        ScreenTVFragment.newInstance(bundle.getString("currentDeviceName"), bundle.getString("url"),
                bundle.getString("title"), bundle.getString("source"), 0)
                .show(getSupportFragmentManager(), "ScreenTVFragment");
    }
}
