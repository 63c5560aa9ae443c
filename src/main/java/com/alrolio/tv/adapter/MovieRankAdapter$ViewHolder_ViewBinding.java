/*
 * Fills the fields of a MovieRankAdapter.ViewHolder with the views found by id in its row, and
 * clears them again in unbind, following ButterKnife's Unbinder contract.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RoundImageView;

public class MovieRankAdapter$ViewHolder_ViewBinding implements Unbinder {

    private MovieRankAdapter.ViewHolder target;

    /**
     * Each lookup finds the id inside source and casts the view to the given class. ButterKnife's
     * Utils throws an IllegalStateException that names the field when a required view is absent,
     * so the row layout must contain all five ids.
     */
    public MovieRankAdapter$ViewHolder_ViewBinding(MovieRankAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivMovieRankPicture = Utils.findRequiredViewAsType(source, R.id.iv_movie_rank_picture, "field 'ivMovieRankPicture'", RoundImageView.class);
        target.tvMovieRankNumber = Utils.findRequiredViewAsType(source, R.id.tv_movie_rank_number, "field 'tvMovieRankNumber'", TextView.class);
        target.tvFoundMovieRankName = Utils.findRequiredViewAsType(source, R.id.tv_found_movie_rank_name, "field 'tvFoundMovieRankName'", TextView.class);
        target.tvFoundMovieRankStyle = Utils.findRequiredViewAsType(source, R.id.tv_found_movie_rank_style, "field 'tvFoundMovieRankStyle'", TextView.class);
        target.tvFoundMovieActor = Utils.findRequiredViewAsType(source, R.id.tv_found_movie_actor, "field 'tvFoundMovieActor'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind may run only once. The target is cleared first, so a second call reaches the null
        // check and throws. Nulling the fields drops the holder's references to its views.
        MovieRankAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMovieRankPicture = null;
        target.tvMovieRankNumber = null;
        target.tvFoundMovieRankName = null;
        target.tvFoundMovieRankStyle = null;
        target.tvFoundMovieActor = null;
    }
}
