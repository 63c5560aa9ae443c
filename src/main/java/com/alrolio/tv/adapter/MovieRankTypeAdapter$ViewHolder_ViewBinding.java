/*
 * Assigns the three views of a MovieRankTypeAdapter.ViewHolder by id from its row and releases
 * them in unbind, following ButterKnife's Unbinder contract.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class MovieRankTypeAdapter$ViewHolder_ViewBinding implements Unbinder {

    private MovieRankTypeAdapter.ViewHolder target;

    /**
     * Every lookup is required. ButterKnife throws an IllegalStateException naming the field if
     * the row layout lacks the id.
     */
    public MovieRankTypeAdapter$ViewHolder_ViewBinding(MovieRankTypeAdapter.ViewHolder target,
                                                       View source) {
        this.target = target;

        target.ivRankMovieType = Utils.findRequiredViewAsType(source, R.id.iv_rank_movie_type, "field 'ivRankMovieType'", ImageView.class);
        target.tvRankMovieTypeName = Utils.findRequiredViewAsType(source, R.id.tv_rank_movie_type_name, "field 'tvRankMovieTypeName'", TextView.class);
        target.tvRankMovieTypeRec = Utils.findRequiredViewAsType(source, R.id.tv_rank_movie_type_rec, "field 'tvRankMovieTypeRec'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only one unbind is allowed. The target is nulled first, so a repeat call throws, and the
        // three fields lose their view references.
        MovieRankTypeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRankMovieType = null;
        target.tvRankMovieTypeName = null;
        target.tvRankMovieTypeRec = null;
    }
}
