/*
 * ButterKnife binding for VideoSleepFunctionAdapter.ViewHolder. The constructor fills
 * tvPlaycrossFunction from the row view and fails when the required TextView id is absent. unbind
 * nulls it once, and a repeated call throws because target is already cleared.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class VideoSleepFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoSleepFunctionAdapter.ViewHolder target;

  public VideoSleepFunctionAdapter$ViewHolder_ViewBinding(
      VideoSleepFunctionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPlaycrossFunction = Utils.findRequiredViewAsType(source, R.id.tv_playcross_function, "field 'tvPlaycrossFunction'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoSleepFunctionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field is what turns a second unbind into the exception above.
    this.target = null;

    target.tvPlaycrossFunction = null;
  }
}
