/*
 * Shows HomeMovie search results through BaseQuickAdapter, which inflates item_search_result and
 * calls convert for each row with a ViewHolder whose views Butter Knife binds. convert hides the
 * rank number, loads the cover with Glide, and fills in the title, a joined year/area/category
 * line, the actor line and an optional update label.
 */
package com.alrolio.tv.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.widget.RoundImageView;

import java.util.List;

public class MainSearchResultAdapter extends BaseQuickAdapter<HomeMovie, MainSearchResultAdapter.ViewHolder> {

    public MainSearchResultAdapter(List<HomeMovie> bookmarkMovies) {
        super(R.layout.item_search_result, bookmarkMovies);
    }

    @Override
    protected void convert(ViewHolder helper, HomeMovie bookmarkMovie) {
        // The row layout has a rank number view, and search results keep it hidden.
        helper.tvMovieRankNumber.setVisibility(View.GONE);
        // The placeholder drawable shows until Glide finishes loading the cover, and it stays if
        // the load fails.
        GlideApp.with(getContext()).load(bookmarkMovie.getImgUrl()).placeholder(R.drawable.index_moren).into(helper.ivMovieRankPicture);
        helper.tvFoundMovieRankName.setText(bookmarkMovie.getTitle());
        
        // Builds the style line from year, area and category. For example, "2020", "US" and
        // "Drama" give "2020/US/Drama". With an empty year and area, only the category remains.
        String type = bookmarkMovie.getYear();
        if (TextUtils.isEmpty(type)) {
            type = bookmarkMovie.getArea();
        } else {
            type = type + "/" + bookmarkMovie.getArea();
        }
        if (TextUtils.isEmpty(type)) {
            type = bookmarkMovie.getCategory();
        } else if (type.endsWith("/") && !TextUtils.isEmpty(bookmarkMovie.getCategory())) {
            type += bookmarkMovie.getCategory();
        } else if (!TextUtils.isEmpty(bookmarkMovie.getCategory())) {
            type += "/" + bookmarkMovie.getCategory();
        }
        helper.tvFoundMovieRankStyle.setText(type);
        helper.tvActor.setText("主演:" + bookmarkMovie.getActor());
        // Visibility is set on both branches because rows are recycled. Only a null update text
        // hides the label; an empty string leaves it visible.
        if (bookmarkMovie.getUpdateText() != null) {
            helper.tvUpdate.setVisibility(View.VISIBLE);
            helper.tvUpdate.setText(bookmarkMovie.getUpdateText());
        } else {
            helper.tvUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class when the
     * holder is constructed.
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
        TextView tvActor;
        @BindView(R.id.tv_updata_ji)
        TextView tvUpdate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
