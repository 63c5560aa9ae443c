package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.adapter.VideoPlayAdapter1;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.event.VideoPlayEvent1;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * A page of the video page's episode pager: the episodes of one source, six to a row. A tap on an
 * episode that is not playing posts VideoPlayEvent1; the page shares the play objects with the
 * video page, whose selected flags mark the episode that plays.
 */
public class VideoDetailJiFragment extends BaseFragment {
    private List<VideoDetailPlay> plays;
    private String baseHost;
    private VideoPlayAdapter1 adapter;

    public static VideoDetailJiFragment newInstance(List<VideoDetailPlay> plays, String baseHost) {
        VideoDetailJiFragment fragment = new VideoDetailJiFragment();
        fragment.plays = plays;
        fragment.baseHost = baseHost;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 6));
        adapter = new VideoPlayAdapter1(getActivity(), plays, baseHost);
        adapter.setItemClickListener(new VideoPlayAdapter1.OnButtonClickListener() {
            @Override
            public void onBtnClick(VideoDetailPlay play, int position) {
                VideoPlayEvent1 event = new VideoPlayEvent1();
                event.play = play;
                event.selectPos = position;
                EventBus.getDefault().post(event);
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Gives the page the video page's episodes. A page that its manager made again after a
     * rotation has none of its own.
     */
    public void setPlays(List<VideoDetailPlay> plays) {
        this.plays = plays;
        if (adapter != null) {
            adapter.setPlays(plays);
        }
        refreshPlay();
    }

    /** Shows the selected flags as they are now. */
    public void refreshPlay() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
