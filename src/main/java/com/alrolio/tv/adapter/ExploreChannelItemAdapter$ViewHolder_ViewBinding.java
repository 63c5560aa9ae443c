/*
 * Connects the explore channel row holder to its background image and two text views, each found
 * by id in the row, and unbind drops those references. Utils.findRequiredViewAsType throws when an
 * id is absent or a view's type differs, so layout and holder must agree.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class ExploreChannelItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExploreChannelItemAdapter.ViewHolder target;

  public ExploreChannelItemAdapter$ViewHolder_ViewBinding(ExploreChannelItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivDiscoverBakcground = Utils.findRequiredViewAsType(source, R.id.iv_discover_bakcground, "field 'ivDiscoverBakcground'", ImageView.class);
    target.tvDiscoverChannelName = Utils.findRequiredViewAsType(source, R.id.tv_discover_channel_name, "field 'tvDiscoverChannelName'", TextView.class);
    target.tvDiscoverVideoName = Utils.findRequiredViewAsType(source, R.id.tv_discover_video_name, "field 'tvDiscoverVideoName'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreChannelItemAdapter.ViewHolder target = this.target;
    // The first unbind sets the target to null, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDiscoverBakcground = null;
    target.tvDiscoverChannelName = null;
    target.tvDiscoverVideoName = null;
  }
}
