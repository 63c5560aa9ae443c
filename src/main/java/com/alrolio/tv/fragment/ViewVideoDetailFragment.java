/*
 * Reads a serialized VideoDetail from its arguments and fills text views with its title, score,
 * year, area, category, play count, director, actor and introduction when the view is created. A
 * click on tv_cancel removes the fragment through the parent fragment manager. newInstance must be
 * used, since onCreateView reads the "movie" argument without a check.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.VideoDetail;

/**
 * The description panel of a video: name, score, actors and synopsis. The video page lays it over
 * its content; 关闭 takes it away.
 */
public class ViewVideoDetailFragment extends BaseFragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before it runs.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_playcount)
    TextView tvPlaycount;
    @BindView(R.id.tv_actor)
    TextView tvActor;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.layout_scroll)
    NestedScrollView layoutScroll;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.fl_view_video_detail_background)
    FrameLayout flViewVideoDetailBackground;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public static ViewVideoDetailFragment newInstance(VideoDetail movie) {
        ViewVideoDetailFragment fragment = new ViewVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("movie", movie);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_video_detail, container, false);
        ButterKnife.bind(this, view);
        // The cast assumes the argument holds a VideoDetail as put there by newInstance.
        VideoDetail movie = (VideoDetail) getArguments().getSerializable("movie");
        tvName.setText(movie.getTitle());
        tvScore.setText("评分：" + movie.getScore());
        // A null score hides the whole row instead of showing the prefix alone.
        tvScore.setVisibility(movie.getScore() == null ? View.GONE : View.VISIBLE);
        tvOther.setText(movie.getYear() + " / " + movie.getArea() + " / " + movie.getCategory());
        tvPlaycount.setText(movie.getPlayCount() + "次播放");
        // Director and actor share one view, split across two lines by the newline.
        tvActor.setText("导演：" + movie.getDirector() + "\n主演：" + movie.getActor());
        tvDesc.setText(movie.getIntroduction());
        return view;
    }

    @OnClick(R.id.tv_cancel)
    public void onClickItemMore() {
        // The removal is committed allowing state loss, so a click after the host saved its state
        // still removes the panel without throwing.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
