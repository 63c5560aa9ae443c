/*
 * Binds the download sheet's views into the fragment's fields and wires three clickable views to
 * no-argument handlers on the fragment. The clickable views are kept only in this object, so
 * unbind can detach their listeners; the fragment gets no reference to them. Construction expects
 * every id in source, and unbind runs at most once.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

/**
 * Binds the episode download sheet; close, download-all and jump-to-list have handlers but no
 * fields.
 */
public class SelectVideoItemDownloadFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how a second unbind is detected and rejected.
   */
  private SelectVideoItemDownloadFragment target;

  /**
   * Held only here, since the fragment has no fields for these views; unbind needs them to remove
   * the listeners.
   */
  private View view7f080107;

  private View view7f08020b;

  private View view7f0801bf;

  public SelectVideoItemDownloadFragment_ViewBinding(final SelectVideoItemDownloadFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view's
    // class does not match.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.llHasDownloaded = Utils.findRequiredViewAsType(source, R.id.ll_has_downloaded, "field 'llHasDownloaded'", LinearLayout.class);
    target.llDownloadAll = Utils.findRequiredViewAsType(source, R.id.ll_download_all, "field 'llDownloadAll'", LinearLayout.class);
    target.tvVideoitemDownloadYihuancun = Utils.findRequiredViewAsType(source, R.id.tv_videoitem_download_yihuancun, "field 'tvVideoitemDownloadYihuancun'", TextView.class);
    target.tvXiazai = Utils.findRequiredViewAsType(source, R.id.tv_xiazai, "field 'tvXiazai'", TextView.class);
    // Only findRequiredView is used, with no cast, because the view is needed just to set the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClickClose'");
    view7f080107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the fragment learns nothing about the click beyond which
        // method runs.
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_videoitem_download_all, "method 'onClickAll'");
    view7f08020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump_to_list, "method 'onClick2DownloadList'");
    view7f0801bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2DownloadList();
      }
    });
  }

  @Override
  public void unbind() {
    SelectVideoItemDownloadFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvCount = null;
    target.layoutBottom = null;
    target.llHasDownloaded = null;
    target.llDownloadAll = null;
    target.tvVideoitemDownloadYihuancun = null;
    target.tvXiazai = null;

    // Removing the listeners drops their captured target, so the views no longer keep the fragment
    // reachable.
    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f08020b.setOnClickListener(null);
    view7f08020b = null;
    view7f0801bf.setOnClickListener(null);
    view7f0801bf = null;
  }
}
