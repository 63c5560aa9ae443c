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

/**
 * The description panel of a video: name, score, actors and synopsis.
 */
public class ViewVideoDetailFragment extends BaseFragment {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_video_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_cancel)
    public void onClickItemMore() {
    }
}
