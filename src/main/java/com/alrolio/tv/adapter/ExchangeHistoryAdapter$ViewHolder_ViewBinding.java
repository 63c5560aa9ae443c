/*
 * Connects the exchange history row holder to its name, time and coin text views and its coin
 * image, each found by id in the row. unbind releases those references.
 * Utils.findRequiredViewAsType throws when an id is missing or a view has a different type, so
 * layout and holder must agree.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class ExchangeHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeHistoryAdapter.ViewHolder target;

  public ExchangeHistoryAdapter$ViewHolder_ViewBinding(ExchangeHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvExchangeListName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_name, "field 'tvExchangeListName'", TextView.class);
    target.tvExchangeListTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_time, "field 'tvExchangeListTime'", TextView.class);
    target.tvExchangeListCoin = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_coin, "field 'tvExchangeListCoin'", TextView.class);
    target.ivExchangeListCoin = Utils.findRequiredViewAsType(source, R.id.iv_exchange_list_coin, "field 'ivExchangeListCoin'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExchangeHistoryAdapter.ViewHolder target = this.target;
    // The first unbind clears the target, so a second call throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchangeListName = null;
    target.tvExchangeListTime = null;
    target.tvExchangeListCoin = null;
    target.ivExchangeListCoin = null;
  }
}
