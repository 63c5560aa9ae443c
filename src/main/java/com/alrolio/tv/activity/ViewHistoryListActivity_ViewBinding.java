/*
 * Finds each of ViewHistoryListActivity's bound views in a source view, casts it to the field's
 * type and stores it on the activity. It then attaches debounced click listeners to tv_right,
 * tv_all and tv_del that call onClickRight, onClickAll and onClickDel. The three clickable views
 * are also kept here so that unbind can detach their listeners after it nulls every field on the
 * activity.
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
 * Binds ViewHistoryListActivity's header, list and delete bar; edit, select-all and delete
 * clicks go to their handlers.
 */
public class ViewHistoryListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ViewHistoryListActivity target;

  /**
   * Holds the tv_right view only so that unbind can remove its listener; the two fields below do
   * the same for tv_all and tv_del.
   */
  private View view7f0801e4;

  private View view7f080185;

  private View view7f080197;

  public ViewHistoryListActivity_ViewBinding(ViewHistoryListActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ViewHistoryListActivity_ViewBinding(final ViewHistoryListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
    target.llNoHistory = Utils.findRequiredViewAsType(source, R.id.ll_no_history, "field 'llNoHistory'", LinearLayout.class);
    target.llViewHistoryListBottom = Utils.findRequiredViewAsType(source, R.id.ll_view_history_list_bottom, "field 'llViewHistoryListBottom'", LinearLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found and cast in two steps because the same object is stored both on the target
    // and in view7f0801e4.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0801e4 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run, so a quick double tap calls onClickRight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    // viewHead is bound as a plain View, so it needs no cast.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.rlHistoryList = Utils.findRequiredViewAsType(source, R.id.rl_history_list, "field 'rlHistoryList'", RelativeLayout.class);
    target.layoutDel = Utils.findRequiredViewAsType(source, R.id.layout_del, "field 'layoutDel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickAll'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view7f080185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClickDel'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel();
      }
    });
  }

  @Override
  public void unbind() {
    ViewHistoryListActivity target = this.target;
    // A second unbind finds target null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMovie = null;
    target.llNoHistory = null;
    target.llViewHistoryListBottom = null;
    target.layoutHeader = null;
    target.tvLeft = null;
    target.ivLeft = null;
    target.ivLeftSecond = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.viewHead = null;
    target.rlHistoryList = null;
    target.layoutDel = null;
    target.tvAll = null;
    target.tvDel = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, alive.
    view7f0801e4.setOnClickListener(null);
    view7f0801e4 = null;
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
  }
}
