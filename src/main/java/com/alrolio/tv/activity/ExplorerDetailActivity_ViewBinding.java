/*
 * Binds ExplorerDetailActivity's view fields and its share click handler, and releases both. The
 * constructor resolves each id under the given root, which defaults to the window decor view, and
 * casts each view to its field's type. For iv_right2 it also keeps the raw view and attaches a
 * debouncing listener that calls onClickShare. unbind clears the target, nulls every field, then
 * detaches that listener and drops the kept view; a second call throws.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class ExplorerDetailActivity_ViewBinding implements Unbinder {
  private ExplorerDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on it.
   */
  private View ivRightView;

  public ExplorerDetailActivity_ViewBinding(ExplorerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExplorerDetailActivity_ViewBinding(final ExplorerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // One lookup serves both the field and the click handler, and the description names both so
    // that a missing-id error points at each.
    view = Utils.findRequiredView(source, R.id.iv_right2, "field 'ivRight' and method 'onClickShare'");
    target.ivRight = Utils.castView(view, R.id.iv_right2, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener drops taps arriving in quick succession, so a burst of taps opens
    // only one share chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShare();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.viewMovieList = Utils.findRequiredViewAsType(source, R.id.view_movie_list, "field 'viewMovieList'", RecyclerView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.flExploreDetail = Utils.findRequiredViewAsType(source, R.id.fl_explore_detail, "field 'flExploreDetail'", FrameLayout.class);
    target.rlExploreDetailBackground = Utils.findRequiredViewAsType(source, R.id.rl_explore_detail_background, "field 'rlExploreDetailBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExplorerDetailActivity target = this.target;
    // A null target means bindings were already released; throwing keeps a double unbind from
    // going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivImage = null;
    target.ivRight = null;
    target.tvName = null;
    target.tvDesc = null;
    target.layoutHeader = null;
    target.viewMovieList = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ivShare = null;
    target.flExploreDetail = null;
    target.rlExploreDetailBackground = null;

    // The listener captures the final target, so removing it here is what stops this view from
    // keeping the activity reachable.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
