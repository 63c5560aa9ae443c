/*
 * Fills each bound field of RankRefreshRecyclerView by finding its view id under a source view and
 * checking it against the field's type, and clears the same fields on unbind. ButterKnife.bind in
 * the widget's init reaches this class, and the lookups fail if the inflated layout lacks any of
 * the ids.
 */
package com.alrolio.tv.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class RankRefreshRecyclerView_ViewBinding implements Unbinder {
  private RankRefreshRecyclerView target;

  /**
   * The widget inflates its layout into itself, so the widget also serves as the root that the ids
   * are searched under.
   */
  public RankRefreshRecyclerView_ViewBinding(RankRefreshRecyclerView target) {
    this(target, target);
  }

  /**
   * Each lookup throws when its id is missing or its view has another type, and the quoted text
   * names the field in that error. Every field is therefore either set or the constructor fails.
   */
  public RankRefreshRecyclerView_ViewBinding(RankRefreshRecyclerView target, View source) {
    this.target = target;

    target.refreshDotaView = Utils.findRequiredViewAsType(source, R.id.refresh_dota_view, "field 'refreshDotaView'", ImageView.class);
    target.refreshRotaView = Utils.findRequiredViewAsType(source, R.id.refresh_rota_view, "field 'refreshRotaView'", ImageView.class);
    // refreshLine is declared as a plain View, so it is looked up without a type check.
    target.refreshLine = Utils.findRequiredView(source, R.id.refresh_line, "field 'refreshLine'");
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
    target.refreshFrame = Utils.findRequiredViewAsType(source, R.id.refresh_frame, "field 'refreshFrame'", ExPtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'recyclerView'", MyRankRecyclerView.class);
    target.nsvRank = Utils.findRequiredViewAsType(source, R.id.nsv_rank, "field 'nsvRank'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    RankRefreshRecyclerView target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // widget afterwards.
    this.target = null;

    target.refreshDotaView = null;
    target.refreshRotaView = null;
    target.refreshLine = null;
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
    target.refreshFrame = null;
    target.recyclerView = null;
    target.nsvRank = null;
  }
}
