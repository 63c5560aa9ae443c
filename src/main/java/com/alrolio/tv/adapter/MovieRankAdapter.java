/*
 * Fills movie ranking rows from FoundRankMovieBean items. BaseQuickAdapter inflates
 * item_found_movie_rank and calls convert for each row. The holder's view fields are set in its
 * constructor through ButterKnife, using the matching ViewBinding class. A Typeface given at
 * construction is applied to every rank number.
 */
package com.alrolio.tv.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.FoundRankMovieBean;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.widget.RoundImageView;

import java.util.List;

/**
 * 电影榜单的适配器
 */
public class MovieRankAdapter extends BaseQuickAdapter<FoundRankMovieBean, MovieRankAdapter.ViewHolder> {
    /**
     * Shared by all rows and set once in the constructor.
     */
    Typeface typeface;

    public MovieRankAdapter(List<FoundRankMovieBean> data, Typeface typeface) {
        super(R.layout.item_found_movie_rank, data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(ViewHolder helper, FoundRankMovieBean item) {
        // Visibility is set on every bind, so a recycled row shows its number again.
        helper.tvMovieRankNumber.setVisibility(View.VISIBLE);
        // The shown rank is the position below the header plus 4. The first row reads "4" and
        // the tenth reads "13".
        helper.tvMovieRankNumber.setText("" + (helper.getLayoutPosition() - getHeaderLayoutCount() + 4));
        helper.tvMovieRankNumber.setTypeface(typeface);
        // Rounds the cover with a radius of DisplayUtil.dip2px(getContext(), 6). Glide then loads
        // the image URL and shows index_moren until it arrives.
        helper.ivMovieRankPicture.setRadius(DisplayUtil.dip2px(getContext(), 6));
        GlideApp.with(getContext()).load(item.getImgUrl()).placeholder(R.drawable.index_moren).into(helper.ivMovieRankPicture);
        // The category is shown after a fixed label prefix, and the title goes into the name view.
        helper.tvFoundMovieRankStyle.setText("类型：" + item.getCategory());
        helper.tvFoundMovieRankName.setText(item.getTitle());
    }

    /**
     * Holds the five views from the row. The actor view is bound here, but convert leaves it as
     * the layout defines it.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_movie_rank_picture)
        RoundImageView ivMovieRankPicture;
        @BindView(R.id.tv_movie_rank_number)
        TextView tvMovieRankNumber;
        @BindView(R.id.tv_found_movie_rank_name)
        TextView tvFoundMovieRankName;
        @BindView(R.id.tv_found_movie_rank_style)
        TextView tvFoundMovieRankStyle;
        @BindView(R.id.tv_found_movie_actor)
        TextView tvFoundMovieActor;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields by id and throws if any of them is missing from the
            // layout.
            ButterKnife.bind(this, view);
        }
    }


}
