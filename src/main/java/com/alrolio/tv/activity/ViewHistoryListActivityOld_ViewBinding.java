/*
 * Finds the left header text, title and RecyclerView by id for the older history screen and stores
 * them in its fields. unbind nulls those fields and may be called only once.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class ViewHistoryListActivityOld_ViewBinding implements Unbinder {
  private ViewHistoryListActivityOld target;

  public ViewHistoryListActivityOld_ViewBinding(ViewHistoryListActivityOld target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ViewHistoryListActivityOld_ViewBinding(ViewHistoryListActivityOld target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewHistoryListActivityOld target = this.target;
    // The target is nulled before the fields, so a repeated call throws here instead of clearing
    // the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.rvMovie = null;
  }
}
