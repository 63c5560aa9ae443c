/*
 * Wires DownloadingActivity's views into its fields by id and attaches debounced click listeners
 * to four of them. All four clicks end in the activity's single onClick. unbind reverses this: it
 * nulls the fields, then detaches and forgets the four listeners.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

/**
 * Binds DownloadingActivity's header, list and delete bar, and routes the back, edit, select-all
 * and delete clicks to onClick.
 */
public class DownloadingActivity_ViewBinding implements Unbinder {
  private DownloadingActivity target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View view7f0800b6;

  private View view7f0801e4;

  private View view7f080185;

  private View view7f080197;

  public DownloadingActivity_ViewBinding(DownloadingActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadingActivity_ViewBinding(final DownloadingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error.
    target.rvDownloading = Utils.findRequiredViewAsType(source, R.id.rv_downloading, "field 'rvDownloading'", RecyclerView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.llViewHistoryListBottom = Utils.findRequiredViewAsType(source, R.id.ll_view_history_list_bottom, "field 'llViewHistoryListBottom'", LinearLayout.class);
    // Clickable views are looked up once, then cast into the field, remembered and given a
    // listener. Doing these on the same view object keeps field and listener consistent.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f0800b6 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession after the first, so a
    // double tap reaches onClick once. onClick tells the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0801e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutDel = Utils.findRequiredViewAsType(source, R.id.layout_del, "field 'layoutDel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view7f080185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadingActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDownloading = null;
    target.layoutHeader = null;
    target.llViewHistoryListBottom = null;
    target.ivLeft = null;
    target.ivLeftSecond = null;
    target.tvLeft = null;
    target.viewHead = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.tvRight = null;
    target.layoutDel = null;
    target.tvAll = null;
    target.tvDel = null;

    // The anonymous listeners capture the activity, so removing them lets the views stop holding
    // it once unbound.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0801e4.setOnClickListener(null);
    view7f0801e4 = null;
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
  }
}
