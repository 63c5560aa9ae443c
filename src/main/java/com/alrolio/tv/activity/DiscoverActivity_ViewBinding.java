/*
 * Fills DiscoverActivity's three bound views from a root view and nulls them in unbind. A missing
 * id or a view of the wrong type makes findRequiredViewAsType throw, with the field name in the
 * message.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RefreshRecyclerView;

public class DiscoverActivity_ViewBinding implements Unbinder {
  private DiscoverActivity target;

  public DiscoverActivity_ViewBinding(DiscoverActivity target) {
    // Defaults the root to the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public DiscoverActivity_ViewBinding(DiscoverActivity target, View source) {
    this.target = target;

    target.llMainExplore = Utils.findRequiredViewAsType(source, R.id.ll_main_explore, "field 'llMainExplore'", LinearLayout.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", RefreshRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DiscoverActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainExplore = null;
    target.rvMovie = null;
    target.progressBar = null;
  }
}
