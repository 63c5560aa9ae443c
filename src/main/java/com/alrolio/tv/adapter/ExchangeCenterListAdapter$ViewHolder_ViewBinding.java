/*
 * Connects the exchange list row holder to its picture, name, coin and button views. The
 * constructor looks up each view by id in the row and stores it in the holder, and unbind releases
 * those references. Utils.findRequiredViewAsType throws when an id is missing or the view has a
 * different type.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class ExchangeCenterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeCenterListAdapter.ViewHolder target;

  public ExchangeCenterListAdapter$ViewHolder_ViewBinding(ExchangeCenterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivExchangePicture = Utils.findRequiredViewAsType(source, R.id.iv_exchange_picture, "field 'ivExchangePicture'", ImageView.class);
    target.tvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'tvExchangeName'", TextView.class);
    target.tvExchangeCoin = Utils.findRequiredViewAsType(source, R.id.tv_exchange_coin, "field 'tvExchangeCoin'", TextView.class);
    target.btnItemExchange = Utils.findRequiredViewAsType(source, R.id.btn_item_exchange, "field 'btnItemExchange'", Button.class);
  }

  @Override
  public void unbind() {
    ExchangeCenterListAdapter.ViewHolder target = this.target;
    // The first unbind clears the target, so a second call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExchangePicture = null;
    target.tvExchangeName = null;
    target.tvExchangeCoin = null;
    target.btnItemExchange = null;
  }
}
