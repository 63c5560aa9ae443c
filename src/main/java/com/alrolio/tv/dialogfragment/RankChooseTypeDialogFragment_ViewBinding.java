/*
 * Links the fragment's RecyclerView field to the rv_rank_movie_choose_type view when ButterKnife
 * binds it, and clears the field on unbind.
 */
package com.alrolio.tv.dialogfragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class RankChooseTypeDialogFragment_ViewBinding implements Unbinder {
  private RankChooseTypeDialogFragment target;

  @UiThread
  public RankChooseTypeDialogFragment_ViewBinding(RankChooseTypeDialogFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or it is not a RecyclerView.
    target.rvRankMovieChooseType = Utils.findRequiredViewAsType(source, R.id.rv_rank_movie_choose_type, "field 'rvRankMovieChooseType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankChooseTypeDialogFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRankMovieChooseType = null;
  }
}
