/*
 * Wires the search screen's layout views into fields of a SearchTVActivity and routes taps on two
 * icons to its methods, then undoes that wiring on unbind. The constructor finds each required
 * view by id under a root view, casts it to the field's type and stores it on the target. The back
 * and refresh icons also get debounced click listeners, and those two views are kept here so
 * unbind can detach them later. Unbind may run only once; after it the target holds none of these
 * views.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class SearchTVActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already released.
   */
  private SearchTVActivity target;

  /**
   * Held only so unbind can remove the click listener attached in the constructor.
   */
  private View viewIvLeft;

  private View viewIvRefresh;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window; the layout must already be set, or the required lookups fail.
   */
  public SearchTVActivity_ViewBinding(SearchTVActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchTVActivity_ViewBinding(final SearchTVActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description if the id is absent, so a layout missing any
    // of these ids stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickFinish'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a quick
    // double tap on the back icon calls onClickFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    // Stored as a plain View, so unlike the other fields no cast is applied.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvQingxuanze = Utils.findRequiredViewAsType(source, R.id.tv_qingxuanze, "field 'tvQingxuanze'", TextView.class);
    // Same pattern as the back icon: one lookup fills both the field and the view that receives
    // the refresh listener.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClickRefresh'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.llSearchTvBackground = Utils.findRequiredViewAsType(source, R.id.ll_search_tv_background, "field 'llSearchTvBackground'", LinearLayout.class);
    target.ivTvLoading = Utils.findRequiredViewAsType(source, R.id.iv_tv_loading, "field 'ivTvLoading'", ImageView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvSearchTv0 = Utils.findRequiredViewAsType(source, R.id.tv_search_tv_0, "field 'tvSearchTv0'", TextView.class);
    target.tvSearchTv1 = Utils.findRequiredViewAsType(source, R.id.tv_search_tv_1, "field 'tvSearchTv1'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchTVActivity target = this.target;
    // A second call finds target already null and throws here, before touching any field.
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
    target.tvQingxuanze = null;
    target.ivRefresh = null;
    target.layoutResult = null;
    target.tvSearch = null;
    target.layoutSearch = null;
    target.layoutError = null;
    target.llSearchTvBackground = null;
    target.ivTvLoading = null;
    target.llLoading = null;
    target.tvSearchTv0 = null;
    target.tvSearchTv1 = null;

    // Listeners are removed through the saved views, which the constructor always set, so they are
    // non-null on the first unbind.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
  }
}
