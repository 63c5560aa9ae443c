/*
 * Butter Knife binding for MainSearchResultAdapter.ViewHolder: the constructor fills the holder's
 * six view fields from the row view, and unbind clears them again. Every lookup must find a view
 * of the stated type, so a row layout lacking one of these ids fails while the holder is being
 * built.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RoundImageView;

public class MainSearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainSearchResultAdapter.ViewHolder target;

  public MainSearchResultAdapter$ViewHolder_ViewBinding(MainSearchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the id is missing or the
    // view has another type.
    target.ivMovieRankPicture = Utils.findRequiredViewAsType(source, R.id.iv_movie_rank_picture, "field 'ivMovieRankPicture'", RoundImageView.class);
    target.tvMovieRankNumber = Utils.findRequiredViewAsType(source, R.id.tv_movie_rank_number, "field 'tvMovieRankNumber'", TextView.class);
    target.tvFoundMovieRankName = Utils.findRequiredViewAsType(source, R.id.tv_found_movie_rank_name, "field 'tvFoundMovieRankName'", TextView.class);
    target.tvFoundMovieRankStyle = Utils.findRequiredViewAsType(source, R.id.tv_found_movie_rank_style, "field 'tvFoundMovieRankStyle'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_found_movie_actor, "field 'tvActor'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_updata_ji, "field 'tvUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    MainSearchResultAdapter.ViewHolder target = this.target;
    // Unbinding works once; because target is nulled on the first call, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ivMovieRankPicture = null;
    target.tvMovieRankNumber = null;
    target.tvFoundMovieRankName = null;
    target.tvFoundMovieRankStyle = null;
    target.tvActor = null;
    target.tvUpdate = null;
  }
}
