/*
 * Binds the fragment's refreshing list view by id on construction and clears it on unbind. The
 * lookup throws if the layout lacks that id or the view has another type, and a second unbind also
 * throws.
 */
package com.alrolio.tv.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RefreshRecyclerView;

public class FoundRankFragment_ViewBinding implements Unbinder {
  private FoundRankFragment target;

  public FoundRankFragment_ViewBinding(FoundRankFragment target, View source) {
    this.target = target;

    target.rvFoundRankMovie = Utils.findRequiredViewAsType(source, R.id.rv_found_rank_movie, "field 'rvFoundRankMovie'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    FoundRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFoundRankMovie = null;
  }
}
