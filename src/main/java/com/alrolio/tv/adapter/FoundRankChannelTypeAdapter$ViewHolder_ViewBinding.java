/*
 * Connects the single channel-title TextView of FoundRankChannelTypeAdapter.ViewHolder to the view
 * with id tv_item_channel_type, and sets it back to null on unbind.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class FoundRankChannelTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoundRankChannelTypeAdapter.ViewHolder target;

  @UiThread
  public FoundRankChannelTypeAdapter$ViewHolder_ViewBinding(
      FoundRankChannelTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is not found or the view is not a TextView, with the field name in the
    // message.
    target.tvItemChannelType = Utils.findRequiredViewAsType(source, R.id.tv_item_channel_type, "field 'tvItemChannelType'", TextView.class);
  }

  @Override
  public void unbind() {
    FoundRankChannelTypeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemChannelType = null;
  }
}
