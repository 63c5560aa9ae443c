/*
 * Binds MainChannelsAdapter.ViewHolder's icon and title fields to views in a row, and clears them
 * again on unbind. The constructor runs the lookups, and unbind may be called only once
 * afterwards.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class MainChannelsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainChannelsAdapter.ViewHolder target;

  public MainChannelsAdapter$ViewHolder_ViewBinding(MainChannelsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view or the view is not of the
    // given class, naming the field in its message.
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.iv_channel, "field 'ivChannel'", ImageView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
  }

  @Override
  public void unbind() {
    MainChannelsAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder's views are dropped and later
    // unbinds are refused.
    this.target = null;

    target.ivChannel = null;
    target.tvChannel = null;
  }
}
