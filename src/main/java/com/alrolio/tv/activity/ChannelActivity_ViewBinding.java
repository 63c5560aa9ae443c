/*
 * Connects ChannelActivity's annotated view fields and its click handler for ButterKnife. The
 * constructor looks up each view by id under a root view (the window's decor view when none is
 * given), casts it to the field's type and assigns it to the target. iv_left and iv_right also get
 * a DebouncingOnClickListener that forwards to target.onClick. unbind clears those fields and
 * listeners and may run only once.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.alrolio.tv.R;
import com.alrolio.tv.widget.RefreshRecyclerView;

public class ChannelActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private ChannelActivity target;

  /**
   * Keeps the iv_left view so unbind can still remove its click listener after the activity's
   * field is nulled.
   */
  private View view7f080146;

  /**
   * Keeps the iv_right view for the same listener removal in unbind.
   */
  private View view7f08016b;

  public ChannelActivity_ViewBinding(ChannelActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the required view
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f080146 = view;
    // The debouncing wrapper forwards each accepted click to onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f08016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.viewArea = Utils.findRequiredViewAsType(source, R.id.scrollView_area, "field 'viewArea'", RecyclerView.class);
    target.viewType = Utils.findRequiredViewAsType(source, R.id.scrollView_type, "field 'viewType'", RecyclerView.class);
    target.viewYear = Utils.findRequiredViewAsType(source, R.id.scrollView_year, "field 'viewYear'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.layoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'layoutAppbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'recyclerView'", RefreshRecyclerView.class);
    target.ivMainIndexTypeBackground = Utils.findRequiredViewAsType(source, R.id.iv_main_index_type_background, "field 'ivMainIndexTypeBackground'", ImageView.class);
    target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
    target.rlAllType = Utils.findRequiredViewAsType(source, R.id.rl_all_type, "field 'rlAllType'", RelativeLayout.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelActivity target = this.target;
    // target is nulled first so that a repeated call fails here, and then every bound field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivLeftSecond = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.viewHead = null;
    target.layoutHeader = null;
    target.viewArea = null;
    target.viewType = null;
    target.viewYear = null;
    target.viewLine = null;
    target.layoutAppbar = null;
    target.recyclerView = null;
    target.ivMainIndexTypeBackground = null;
    target.tvAllType = null;
    target.rlAllType = null;
    target.tvCondition = null;

    // Listeners are removed through the saved views because target.ivLeft and target.ivRight were
    // already nulled above.
    view7f080146.setOnClickListener(null);
    view7f080146 = null;
    view7f08016b.setOnClickListener(null);
    view7f08016b = null;
  }
}
