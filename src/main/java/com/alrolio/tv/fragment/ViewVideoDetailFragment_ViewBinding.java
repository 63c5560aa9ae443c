/*
 * Butter Knife binding for ViewVideoDetailFragment: the constructor finds each view by id in the
 * inflated source and stores it in the fragment's fields. It also sends clicks on the cancel text
 * to the fragment's onClickItemMore through a debouncing listener. unbind reverses this by nulling
 * every field and detaching the listener, and it can run only once per binding.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class ViewVideoDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared. A null value afterwards marks the binding as
   * spent.
   */
  private ViewVideoDetailFragment target;

  /**
   * Kept apart from target.tvCancel so that unbind can still reach the view to remove its listener
   * after the fragment's field has been nulled.
   */
  private View tvCancelView;

  public ViewVideoDetailFragment_ViewBinding(final ViewVideoDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // source or the view has another type, so the layout and the field types must match.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvPlaycount = Utils.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlaycount'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'layoutScroll'", NestedScrollView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.flViewVideoDetailBackground = Utils.findRequiredViewAsType(source, R.id.fl_view_video_detail_background, "field 'flViewVideoDetailBackground'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickItemMore'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes it. DebouncingOnClickListener drops repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickItemMore();
      }
    });
  }

  @Override
  public void unbind() {
    ViewVideoDetailFragment target = this.target;
    // Because this.target is cleared on the next line, a second unbind throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvScore = null;
    target.tvOther = null;
    target.tvPlaycount = null;
    target.tvActor = null;
    target.tvDesc = null;
    target.layoutScroll = null;
    target.ivClose = null;
    target.tvJianjie = null;
    target.flViewVideoDetailBackground = null;
    target.tvCancel = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
