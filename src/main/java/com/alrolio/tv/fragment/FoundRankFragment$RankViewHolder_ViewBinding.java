/*
 * Copies the rank header's views into a holder's fields by resource id and later clears them
 * again. The constructor resolves all thirteen ids under the given source view, checking each
 * against its expected widget type. It keeps the holder so that unbind can null the same fields.
 * Call unbind at most once after construction, because a second call throws.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RoundImageView;

public class FoundRankFragment$RankViewHolder_ViewBinding implements Unbinder {
  private FoundRankFragment.RankViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing under source or the view
   * has another type, so the header layout must contain every id below.
   */
  public FoundRankFragment$RankViewHolder_ViewBinding(FoundRankFragment.RankViewHolder target,
      View source) {
    this.target = target;

    target.ivRank02 = Utils.findRequiredViewAsType(source, R.id.iv_rank_02, "field 'ivRank02'", RoundImageView.class);
    target.tvRankName02 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_02, "field 'tvRankName02'", TextView.class);
    target.tvRankDesc02 = Utils.findRequiredViewAsType(source, R.id.tv_rank_desc_02, "field 'tvRankDesc02'", TextView.class);
    target.ivRank01 = Utils.findRequiredViewAsType(source, R.id.iv_rank_01, "field 'ivRank01'", RoundImageView.class);
    target.tvRankName01 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_01, "field 'tvRankName01'", TextView.class);
    target.tvRankDesc01 = Utils.findRequiredViewAsType(source, R.id.tv_rank_desc_01, "field 'tvRankDesc01'", TextView.class);
    target.ivRank03 = Utils.findRequiredViewAsType(source, R.id.iv_rank_03, "field 'ivRank03'", RoundImageView.class);
    target.tvRankName03 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_03, "field 'tvRankName03'", TextView.class);
    target.tvRankDesc03 = Utils.findRequiredViewAsType(source, R.id.tv_rank_desc_03, "field 'tvRankDesc03'", TextView.class);
    target.llFoundRankHead = Utils.findRequiredViewAsType(source, R.id.ll_found_rank_head, "field 'llFoundRankHead'", LinearLayout.class);
    target.linearLayout01 = Utils.findRequiredViewAsType(source, R.id.ll_rank_01, "field 'linearLayout01'", LinearLayout.class);
    target.linearLayout02 = Utils.findRequiredViewAsType(source, R.id.ll_rank_02, "field 'linearLayout02'", LinearLayout.class);
    target.linearLayout03 = Utils.findRequiredViewAsType(source, R.id.ll_rank_03, "field 'linearLayout03'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FoundRankFragment.RankViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, unbind works only once: a second
    // call sees null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field makes the holder drop its references to the header views.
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
    target.linearLayout01 = null;
    target.linearLayout02 = null;
    target.linearLayout03 = null;
  }
}
