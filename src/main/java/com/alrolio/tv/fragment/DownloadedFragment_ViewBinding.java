/*
 * ButterKnife view binding for DownloadedFragment: the constructor looks up four views in the
 * inflated layout and stores them in the fragment's fields. unbind clears those fields and the
 * stored target.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  @UiThread
  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type; the quoted text names the
    // field in that error message.
    target.rlDownloadedListTop = Utils.findRequiredViewAsType(source, R.id.rl_downloaded_list_top, "field 'rlDownloadedListTop'", RelativeLayout.class);
    target.ivNoDownloading = Utils.findRequiredViewAsType(source, R.id.iv_no_downloading, "field 'ivNoDownloading'", ImageView.class);
    target.llNoDownloading = Utils.findRequiredViewAsType(source, R.id.ll_no_downloading, "field 'llNoDownloading'", LinearLayout.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFragment target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDownloadedListTop = null;
    target.ivNoDownloading = null;
    target.llNoDownloading = null;
    target.rvMovie = null;
  }
}
