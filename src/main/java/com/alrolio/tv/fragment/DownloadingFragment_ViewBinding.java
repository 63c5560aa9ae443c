/*
 * ButterKnife view binding for DownloadingFragment: the constructor finds the layout's views,
 * stores them in the fragment's fields and wires tv_start's clicks to onClickStartPause. unbind
 * clears the fields and detaches that click listener. The start view is held separately so unbind
 * can still reach it after the fragment's fields are nulled.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  private View tvStartView;

  @UiThread
  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method that depend on this view, for the
    // error raised if it is missing.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClickStartPause'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks before they reach onClickStartPause.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartPause();
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
    target.ivNoDownloading = Utils.findRequiredViewAsType(source, R.id.iv_no_downloading, "field 'ivNoDownloading'", ImageView.class);
    target.llNoDownloading = Utils.findRequiredViewAsType(source, R.id.ll_no_downloading, "field 'llNoDownloading'", LinearLayout.class);
    target.llDownloadingListTop = Utils.findRequiredViewAsType(source, R.id.ll_downloading_list_top, "field 'llDownloadingListTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFragment target = this.target;
    // Calling unbind a second time throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.rlTop = null;
    target.rvMovie = null;
    target.ivNoDownloading = null;
    target.llNoDownloading = null;
    target.llDownloadingListTop = null;

    // Removes the listener so the view no longer holds the fragment through the anonymous click
    // handler.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
