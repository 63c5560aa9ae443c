/*
 * Binds MainExploreFragment's three view fields by id: the constructor finds each required view in
 * the given root and casts it to the field's type, and unbind sets those fields back to null.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RefreshRecyclerView;

public class MainExploreFragment_ViewBinding implements Unbinder {
  private MainExploreFragment target;

  public MainExploreFragment_ViewBinding(MainExploreFragment target, View source) {
    this.target = target;

    target.llMainExplore = Utils.findRequiredViewAsType(source, R.id.ll_main_explore, "field 'llMainExplore'", LinearLayout.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", RefreshRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MainExploreFragment target = this.target;
    // A second unbind finds target already cleared and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainExplore = null;
    target.rvMovie = null;
    target.progressBar = null;
  }
}
