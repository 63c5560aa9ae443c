/*
 * Fills ranking-category rows from FoundRankMovieTypeBean items. BaseQuickAdapter inflates
 * item_rank_movie_type and calls convert for each row. convert loads the item's image through
 * Glide with a RoundedCornersTransform and writes the album title and the rec text into the
 * holder's views. The holder's fields are bound by ButterKnife in its constructor.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.FoundRankMovieTypeBean;
import com.alrolio.tv.widget.RoundedCornersTransform;

import java.util.List;

/**
 * 电影榜单类型适配器
 */
public class MovieRankTypeAdapter extends BaseQuickAdapter<FoundRankMovieTypeBean, MovieRankTypeAdapter.ViewHolder> {
    public MovieRankTypeAdapter(List<FoundRankMovieTypeBean> data) {
        super(R.layout.item_rank_movie_type, data);
    }

    @Override
    protected void convert(ViewHolder helper, FoundRankMovieTypeBean item) {
        // The transform is applied to the loaded bitmap, with 5f passed to RoundedCornersTransform
        // along with the context.
        Glide.with(getContext()).load(item.getImgUrl()).apply(
                RequestOptions.bitmapTransform(new RoundedCornersTransform(getContext(), 5f))).into(helper.ivRankMovieType);
        helper.tvRankMovieTypeName.setText(item.getAlbumTitle());
        helper.tvRankMovieTypeRec.setText(item.getRec());
    }

    /**
     * An inner, non-static class, unlike MovieRankAdapter's holder. Its fields are set by
     * ButterKnife when it is constructed.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_rank_movie_type)
        ImageView ivRankMovieType;
        @BindView(R.id.tv_rank_movie_type_name)
        TextView tvRankMovieTypeName;
        @BindView(R.id.tv_rank_movie_type_rec)
        TextView tvRankMovieTypeRec;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
