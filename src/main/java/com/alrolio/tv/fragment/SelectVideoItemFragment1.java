/*
 * Builds a five-column grid of episodes from the sticky TvVideoDetailPlay, marks the one at
 * selectPos as selected, and on a tap posts a TvVideoPlayer with that episode and closes. The
 * sticky event is removed once read, so it must be posted again before each showing or the grid
 * opens empty. Taps reach the listener through SelectVideoItemAdapter1.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.SelectVideoItemAdapter1;
import com.alrolio.tv.bean.TvVideoDetailPlay;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.event.TvVideoPlayer;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Picks the episode to cast; it opens on the episode at selectPos. The episodes come from the
 * sticky TvVideoDetailPlay, and the one tapped is posted as a TvVideoPlayer.
 */
public class SelectVideoItemFragment1 extends DialogFragment {

    /**
     * selectPos indexes the plays list carried by the sticky event; it is kept in the arguments so
     * it survives the fragment being made again.
     */
    public static SelectVideoItemFragment1 newInstance(int selectPos) {
        SelectVideoItemFragment1 fragment = new SelectVideoItemFragment1();
        Bundle bundle = new Bundle();
        bundle.putInt("selectPos", selectPos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_video_item1, container, false);
        int selectPos = getArguments().getInt("selectPos");
        TvVideoDetailPlay stickyEvent = EventBus.getDefault().getStickyEvent(TvVideoDetailPlay.class);
        List<VideoDetailPlay> plays = null;
        if (stickyEvent != null) {
            // Consuming the event means a second dialog shown without a new post gets no plays.
            EventBus.getDefault().removeStickyEvent(stickyEvent);
            plays = stickyEvent.getPlays();
        }
        SelectVideoItemAdapter1 adapter = new SelectVideoItemAdapter1(getContext(), plays);
        // Without plays (a downloaded video) the grid stays empty.
        if (plays != null) {
            for (int i = 0; i < plays.size(); i++) {
                // The flag is set on every play so a selection left from an earlier showing is
                // cleared; with selectPos 2 and five plays, only index 2 gets 1.
                plays.get(i).setSelected(i == selectPos ? 1 : 0);
            }
            // A selectPos at or past the end leaves lastVideoPlay unset.
            if (selectPos < plays.size()) {
                adapter.lastVideoPlay = plays.get(selectPos);
            }
        }
        // downloadedJi -1: the episode is the one at selectPos.
        adapter.setItemClickListener(new SelectVideoItemAdapter1.OnButtonClickListener() {
            @Override
            public void onBtnClick(int pos, VideoDetailPlay videoPlay) {
                TvVideoPlayer tvVideoPlayer = new TvVideoPlayer();
                tvVideoPlayer.play = videoPlay;
                // pos is the position the adapter reports for the tapped item.
                tvVideoPlayer.selectPos = pos;
                tvVideoPlayer.downloadedJi = -1;
                EventBus.getDefault().post(tvVideoPlayer);
                // Allowing state loss keeps the dismiss from throwing if the host's state was
                // already saved.
                dismissAllowingStateLoss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_select_video_item);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(adapter);
        return view;
    }
}
