/*
 * Binding class for RankHeaderView that looks up each annotated field in a source view and assigns
 * it, then clears them again on unbind. Utils.findRequiredViewAsType fails when an id is absent or
 * of another type, naming the quoted field.
 */
package com.alrolio.tv.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class RankHeaderView_ViewBinding implements Unbinder {
  private RankHeaderView target;

  public RankHeaderView_ViewBinding(RankHeaderView target) {
    // Uses the target itself as the source, so its own hierarchy is searched.
    this(target, target);
  }

  /**
   * RankHeaderView reaches this constructor through ButterKnife.bind with the inflated layout as
   * source.
   */
  public RankHeaderView_ViewBinding(RankHeaderView target, View source) {
    this.target = target;

    target.ivRank02 = Utils.findRequiredViewAsType(source, R.id.iv_rank_02, "field 'ivRank02'", ImageView.class);
    target.tvRankName02 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_02, "field 'tvRankName02'", TextView.class);
    target.tvRankDesc02 = Utils.findRequiredViewAsType(source, R.id.tv_rank_desc_02, "field 'tvRankDesc02'", TextView.class);
    target.ivRank01 = Utils.findRequiredViewAsType(source, R.id.iv_rank_01, "field 'ivRank01'", ImageView.class);
    target.tvRankName01 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_01, "field 'tvRankName01'", TextView.class);
    target.tvRankDesc01 = Utils.findRequiredViewAsType(source, R.id.tv_rank_desc_01, "field 'tvRankDesc01'", TextView.class);
    target.ivRank03 = Utils.findRequiredViewAsType(source, R.id.iv_rank_03, "field 'ivRank03'", ImageView.class);
    target.tvRankName03 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_03, "field 'tvRankName03'", TextView.class);
    target.tvRankDesc03 = Utils.findRequiredViewAsType(source, R.id.tv_rank_desc_03, "field 'tvRankDesc03'", TextView.class);
    target.llFoundRankHead = Utils.findRequiredViewAsType(source, R.id.ll_found_rank_head, "field 'llFoundRankHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RankHeaderView target = this.target;
    // Unbinding twice throws IllegalStateException because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the bound views.
    target.ivRank02 = null;
    target.tvRankName02 = null;
    target.tvRankDesc02 = null;
    target.ivRank01 = null;
    target.tvRankName01 = null;
    target.tvRankDesc01 = null;
    target.ivRank03 = null;
    target.tvRankName03 = null;
    target.tvRankDesc03 = null;
    target.llFoundRankHead = null;
  }
}
