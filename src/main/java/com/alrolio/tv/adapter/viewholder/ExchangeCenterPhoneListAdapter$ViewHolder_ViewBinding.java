/*
 * Wires the six widget fields of the exchange row holder to views in the row layout, and later
 * clears them. The constructor runs once per holder with the row's root view. unbind may run only
 * once after that, because it drops its target before it nulls the fields.
 */
package com.alrolio.tv.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class ExchangeCenterPhoneListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeCenterPhoneListAdapter.ViewHolder target;

  public ExchangeCenterPhoneListAdapter$ViewHolder_ViewBinding(
      ExchangeCenterPhoneListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view is not
    // of the requested class. A layout mismatch therefore fails at bind time, not later as a null
    // field.
    target.ivExchangePicture = Utils.findRequiredViewAsType(source, R.id.iv_exchange_picture, "field 'ivExchangePicture'", ImageView.class);
    target.tvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'tvExchangeName'", TextView.class);
    target.tvExchangeCoin = Utils.findRequiredViewAsType(source, R.id.tv_exchange_coin, "field 'tvExchangeCoin'", TextView.class);
    target.tvExchangeExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_exchange_time, "field 'tvExchangeExchangeTime'", TextView.class);
    target.tvExchangeLast = Utils.findRequiredViewAsType(source, R.id.tv_exchange_last, "field 'tvExchangeLast'", TextView.class);
    target.btnItemExchange = Utils.findRequiredViewAsType(source, R.id.btn_item_exchange, "field 'btnItemExchange'", Button.class);
  }

  @Override
  public void unbind() {
    ExchangeCenterPhoneListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of succeeding quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what lets a repeated call be detected above.
    this.target = null;

    target.ivExchangePicture = null;
    target.tvExchangeName = null;
    target.tvExchangeCoin = null;
    target.tvExchangeExchangeTime = null;
    target.tvExchangeLast = null;
    target.btnItemExchange = null;
  }
}
