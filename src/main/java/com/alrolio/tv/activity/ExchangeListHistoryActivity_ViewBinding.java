/*
 * Connects an ExchangeListHistoryActivity's view fields to the views in its layout, and
 * disconnects them again. The one-argument constructor looks up views under the activity window's
 * decor view, while the two-argument one accepts any root. Each required lookup throws an
 * exception naming the field when the id is missing or the view has the wrong type. unbind clears
 * the stored target before nulling the fields, so a second call throws instead of touching a
 * released activity.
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

public class ExchangeListHistoryActivity_ViewBinding implements Unbinder {
  private ExchangeListHistoryActivity target;

  public ExchangeListHistoryActivity_ViewBinding(ExchangeListHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeListHistoryActivity_ViewBinding(ExchangeListHistoryActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    // The lookup has no type check here because the field is a plain View, so any view carrying
    // this id fits.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.rvExchangeListHistory = Utils.findRequiredViewAsType(source, R.id.rv_exchange_list_history, "field 'rvExchangeListHistory'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchangeListHistoryActivity target = this.target;
    // A null target means unbind already ran once; failing loudly keeps a double release from
    // going unnoticed.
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
