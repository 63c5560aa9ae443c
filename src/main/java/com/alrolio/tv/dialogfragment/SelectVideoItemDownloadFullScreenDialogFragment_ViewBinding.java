/*
 * Binds the views of the full-screen episode download dialog to fields of
 * SelectVideoItemDownloadFullScreenDialogFragment and routes two row clicks to it. The
 * download-all row calls onClickAll and the download-history row calls onClick2DownloadList. Every
 * lookup uses the required form, so each id must exist in the layout with the expected type or
 * binding throws. unbind nulls all ten fields and detaches both listeners, and a second unbind
 * throws.
 */
package com.alrolio.tv.dialogfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class SelectVideoItemDownloadFullScreenDialogFragment_ViewBinding implements Unbinder {
  private SelectVideoItemDownloadFullScreenDialogFragment target;

  /**
   * Kept so unbind can remove the download-all row's click listener.
   */
  private View view7f0803d3;

  /**
   * Kept so unbind can remove the download-history row's click listener.
   */
  private View view7f0803d4;

  @UiThread
  public SelectVideoItemDownloadFullScreenDialogFragment_ViewBinding(
      final SelectVideoItemDownloadFullScreenDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvXuanji = Utils.findRequiredViewAsType(source, R.id.tv_xuanji, "field 'tvXuanji'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // Looked up as a plain View, so its type is not checked.
    target.viewVideoitemDownloadBottom = Utils.findRequiredView(source, R.id.view_videoitem_download_bottom, "field 'viewVideoitemDownloadBottom'");
    target.tvVideoitemDownloadAll = Utils.findRequiredViewAsType(source, R.id.tv_videoitem_download_all, "field 'tvVideoitemDownloadAll'", TextView.class);
    // The shared local is found once, cast into the field, stored for unbind, then given its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_videoitem_fullscreen_download_all, "field 'llVideoitemFullscreenDownloadAll' and method 'onClickAll'");
    target.llVideoitemFullscreenDownloadAll = Utils.castView(view, R.id.ll_videoitem_fullscreen_download_all, "field 'llVideoitemFullscreenDownloadAll'", LinearLayout.class);
    view7f0803d3 = view;
    // The debounced listener ignores rapid repeat taps on the download-all row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    target.tvVideoitemDownloadYihuancun = Utils.findRequiredViewAsType(source, R.id.tv_videoitem_download_yihuancun, "field 'tvVideoitemDownloadYihuancun'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The local is reassigned here, which is why the first row was saved in its own field
    // beforehand.
    view = Utils.findRequiredView(source, R.id.ll_videoitem_fullscreen_download_history, "field 'llVideoitemFullscreenDownloadHistory' and method 'onClick2DownloadList'");
    target.llVideoitemFullscreenDownloadHistory = Utils.castView(view, R.id.ll_videoitem_fullscreen_download_history, "field 'llVideoitemFullscreenDownloadHistory'", LinearLayout.class);
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2DownloadList();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.rlVideoitemDownload = Utils.findRequiredViewAsType(source, R.id.rl_videoitem_download, "field 'rlVideoitemDownload'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectVideoItemDownloadFullScreenDialogFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXuanji = null;
    target.recyclerView = null;
    target.viewVideoitemDownloadBottom = null;
    target.tvVideoitemDownloadAll = null;
    target.llVideoitemFullscreenDownloadAll = null;
    target.tvVideoitemDownloadYihuancun = null;
    target.tvCount = null;
    target.llVideoitemFullscreenDownloadHistory = null;
    target.layoutBottom = null;
    target.rlVideoitemDownload = null;

    // The listeners are removed through the stored views, because the target's matching fields
    // were nulled just above.
    view7f0803d3.setOnClickListener(null);
    view7f0803d3 = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
  }
}
