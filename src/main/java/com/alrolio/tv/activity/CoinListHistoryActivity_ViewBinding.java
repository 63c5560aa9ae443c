/*
 * Fills CoinListHistoryActivity's annotated view fields from a root view and clears them again in
 * unbind. ButterKnife.bind(this) in the activity resolves to this class. Each lookup goes by
 * resource id, and findRequiredViewAsType also checks the view against the field's type. A missing
 * view or a wrong type therefore fails the bind with an exception that names the field.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RefreshRecyclerView;

public class CoinListHistoryActivity_ViewBinding implements Unbinder {
  private CoinListHistoryActivity target;

  public CoinListHistoryActivity_ViewBinding(CoinListHistoryActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public CoinListHistoryActivity_ViewBinding(CoinListHistoryActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.rvExchangeListHistory = Utils.findRequiredViewAsType(source, R.id.rv_exchange_list_history, "field 'rvExchangeListHistory'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    CoinListHistoryActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws here instead of silently
    // passing.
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
    target.rvExchangeListHistory = null;
  }
}
