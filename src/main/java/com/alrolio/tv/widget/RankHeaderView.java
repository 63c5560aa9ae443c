/*
 * View that inflates view_rank_header, binds its ten child views with ButterKnife and exposes the
 * image, name and description views of ranks 1 to 3 as three lists. The lists are filled in the
 * constructor right after binding, so indexes 0, 1 and 2 hold the views whose ids end in 01, 02
 * and 03.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.FoundRankMovieBean;

import java.util.ArrayList;
import java.util.List;

public class RankHeaderView extends View {
    @BindView(R.id.iv_rank_02)
    ImageView ivRank02;
    @BindView(R.id.tv_rank_name_02)
    TextView tvRankName02;
    @BindView(R.id.tv_rank_desc_02)
    TextView tvRankDesc02;
    @BindView(R.id.iv_rank_01)
    ImageView ivRank01;
    @BindView(R.id.tv_rank_name_01)
    TextView tvRankName01;
    @BindView(R.id.tv_rank_desc_01)
    TextView tvRankDesc01;
    @BindView(R.id.iv_rank_03)
    ImageView ivRank03;
    @BindView(R.id.tv_rank_name_03)
    TextView tvRankName03;
    @BindView(R.id.tv_rank_desc_03)
    TextView tvRankDesc03;
    @BindView(R.id.ll_found_rank_head)
    LinearLayout llFoundRankHead;
    List<FoundRankMovieBean> foundRankMovieBeans = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    private List<TextView> nameTextViews = new ArrayList<>();
    private List<TextView> descTextViews = new ArrayList<>();

    public RankHeaderView(Context context) {
        super(context);
        // Binding must run before initUi, otherwise the lists would be filled with null fields.
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_rank_header, null));
        initUi();
    }

    private void initUi() {
        imageViews.add(ivRank01);
        imageViews.add(ivRank02);
        imageViews.add(ivRank03);
        nameTextViews.add(tvRankName01);
        nameTextViews.add(tvRankName02);
        nameTextViews.add(tvRankName03);
        descTextViews.add(tvRankDesc01);
        descTextViews.add(tvRankDesc02);
        descTextViews.add(tvRankDesc03);
    }

    /**
     * Returns the live list, not a copy, so changes made by one caller are seen by every later
     * caller.
     */
    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public List<TextView> getNameTextViews() {
        return nameTextViews;
    }

    public List<TextView> getDescTextViews() {
        return descTextViews;
    }
}
