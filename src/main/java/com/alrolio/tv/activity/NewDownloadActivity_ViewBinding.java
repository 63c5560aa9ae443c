/*
 * Looks up NewDownloadActivity's views in a given root, stores them in the activity's fields, and
 * attaches click listeners that forward to the activity's onClick or onClickRight. The constructor
 * must run after the layout is in place, because every lookup is required and throws when a view
 * is missing or of the wrong class. Each view that gets a listener is also kept in a field of its
 * own. That lets unbind, which may run only once, null every field it set in the activity and then
 * detach those listeners.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RoundImageView;

/**
 * Binds NewDownloadActivity's header, downloading row and downloaded list, and routes its clicks.
 */
public class NewDownloadActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and then treats that null as its already-unbound
   * flag.
   */
  private NewDownloadActivity target;

  /**
   * Holds ivLeft so unbind can still remove its listener after the activity's own fields have been
   * nulled.
   */
  private View view7f0800b6;

  /**
   * Holds tvRight, the only view here routed to onClickRight.
   */
  private View view7f0801e4;

  /**
   * Holds tvDel for the same listener cleanup in unbind.
   */
  private View view7f080197;

  /**
   * Holds tvAll for the same listener cleanup in unbind.
   */
  private View view7f080185;

  /**
   * Holds llMovieDownloading for the same listener cleanup in unbind.
   */
  private View view7f08011c;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window. The
   * activity must already have set its content view.
   */
  public NewDownloadActivity_ViewBinding(NewDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that is searched. findRequiredViewAsType throws IllegalStateException, with
   * the quoted description in its message, when an id is absent from source or the view is not of
   * the given class.
   */
  public NewDownloadActivity_ViewBinding(final NewDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.llViewHistoryListBottom = Utils.findRequiredViewAsType(source, R.id.ll_view_history_list_bottom, "field 'llViewHistoryListBottom'", LinearLayout.class);
    // A clickable view is fetched as a plain View first and then cast, so the same object can go
    // into the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f0800b6 = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread has run the
    // re-enable step posted by the last accepted click, so a fast double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell apart ivLeft, tvDel, tvAll and
        // llMovieDownloading, the four views that share it.
        target.onClick(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0801e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickRight takes no view, and only tvRight leads here.
        target.onClickRight();
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    // viewHead is bound as a plain View, so no class check is made for it.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvDownloaded = Utils.findRequiredViewAsType(source, R.id.rv_downloaded, "field 'rvDownloaded'", RecyclerView.class);
    target.layoutDel = Utils.findRequiredViewAsType(source, R.id.layout_del, "field 'layoutDel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view7f080185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.ivDownLoadingBackground = Utils.findRequiredViewAsType(source, R.id.iv_downloading_background, "field 'ivDownLoadingBackground'", ImageView.class);
    target.llDownloadingLogo = Utils.findRequiredViewAsType(source, R.id.ll_downloading_logo, "field 'llDownloadingLogo'", RelativeLayout.class);
    target.tvDownloadState = Utils.findRequiredViewAsType(source, R.id.tv_download_state, "field 'tvDownloadState'", TextView.class);
    target.ivDownloadState = Utils.findRequiredViewAsType(source, R.id.iv_download_state, "field 'ivDownloadState'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvJiShu = Utils.findRequiredViewAsType(source, R.id.tv_jishu, "field 'tvJiShu'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // llMovieDownloading is the whole downloading row, so a tap anywhere on it reaches onClick.
    view = Utils.findRequiredView(source, R.id.ll_movie_downloading, "field 'llMovieDownloading' and method 'onClick'");
    target.llMovieDownloading = Utils.castView(view, R.id.ll_movie_downloading, "field 'llMovieDownloading'", LinearLayout.class);
    view7f08011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNoDownloading = Utils.findRequiredViewAsType(source, R.id.ll_no_downloading, "field 'llNoDownloading'", LinearLayout.class);
    target.tvDownloadingNumber = Utils.findRequiredViewAsType(source, R.id.tv_downloading_number, "field 'tvDownloadingNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    NewDownloadActivity target = this.target;
    // A second unbind throws rather than running again, since the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that even if a later step throws, this binding is already marked
    // as unbound.
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds the views, so they can
    // be collected while the activity object lives on.
    target.llViewHistoryListBottom = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivLeftSecond = null;
    target.ivRight2 = null;
    target.viewHead = null;
    target.tvTitle = null;
    target.rvDownloaded = null;
    target.layoutDel = null;
    target.tvDel = null;
    target.tvAll = null;
    target.layoutHeader = null;
    target.cbSelect = null;
    target.ivDownLoadingBackground = null;
    target.llDownloadingLogo = null;
    target.tvDownloadState = null;
    target.ivDownloadState = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvSpeed = null;
    target.tvJiShu = null;
    target.layoutProgress = null;
    target.progressBar = null;
    target.llMovieDownloading = null;
    target.llNoDownloading = null;
    target.tvDownloadingNumber = null;

    // Each held view loses its listener, which refers to target, before the held reference itself
    // is dropped.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0801e4.setOnClickListener(null);
    view7f0801e4 = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
    view7f08011c.setOnClickListener(null);
    view7f08011c = null;
  }
}
