/*
 * Connects the rv_explore_channel view to the recyclerView field of ExploreChannelViewHolder when
 * bound, and clears that field on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by its name.
 */
package com.alrolio.tv.adapter.newviewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class ExploreChannelItemViewBinder$ExploreChannelViewHolder_ViewBinding implements Unbinder {
  private ExploreChannelItemViewBinder.ExploreChannelViewHolder target;

  @UiThread
  public ExploreChannelItemViewBinder$ExploreChannelViewHolder_ViewBinding(ExploreChannelItemViewBinder.ExploreChannelViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is absent or is not a RecyclerView; the quoted field name appears in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_explore_channel, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreChannelItemViewBinder.ExploreChannelViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
