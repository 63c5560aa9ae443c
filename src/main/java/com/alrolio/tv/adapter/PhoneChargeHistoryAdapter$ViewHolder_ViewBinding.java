/*
 * Wires the four TextView fields of a PhoneChargeHistoryAdapter.ViewHolder to views inside its
 * row, and later clears them. The constructor does every lookup at once and keeps the holder.
 * unbind releases the holder, and only one unbind per binding is allowed.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class PhoneChargeHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhoneChargeHistoryAdapter.ViewHolder target;

    public PhoneChargeHistoryAdapter$ViewHolder_ViewBinding(PhoneChargeHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the row or
        // the view is not a TextView, so the layout must hold all four ids.
        target.tvExchangeListName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_name, "field 'tvExchangeListName'", TextView.class);
        target.tvExchangeListAddition = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_addition, "field 'tvExchangeListAddition'", TextView.class);
        target.tvExchangeListTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_time, "field 'tvExchangeListTime'", TextView.class);
        target.tvExchangeListState = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_state, "field 'tvExchangeListState'", TextView.class);
    }

    @Override
    public void unbind() {
        PhoneChargeHistoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExchangeListName = null;
        target.tvExchangeListAddition = null;
        target.tvExchangeListTime = null;
        target.tvExchangeListState = null;
    }
}
