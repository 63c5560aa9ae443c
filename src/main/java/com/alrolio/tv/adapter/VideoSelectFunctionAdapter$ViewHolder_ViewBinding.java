/*
 * ButterKnife binding for VideoSelectFunctionAdapter.ViewHolder. The constructor fills
 * tvItemVideoSelectType from the row view and fails if the required TextView id is missing. unbind
 * nulls the field and can run only once; the second call throws because target was cleared.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class VideoSelectFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoSelectFunctionAdapter.ViewHolder target;

  public VideoSelectFunctionAdapter$ViewHolder_ViewBinding(VideoSelectFunctionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemVideoSelectType = Utils.findRequiredViewAsType(source, R.id.tv_item_video_select_type, "field 'tvItemVideoSelectType'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoSelectFunctionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field so that a repeated unbind hits the check above.
    this.target = null;

    target.tvItemVideoSelectType = null;
  }
}
