/*
 * Connects the three view fields of FoundFragmentTypeAdapter.ViewHolder to views found by id under
 * a source view, and sets them back to null on unbind. The constructor is marked to run on the UI
 * thread, and unbind works once per instance.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class FoundFragmentTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoundFragmentTypeAdapter.ViewHolder target;

  @UiThread
  public FoundFragmentTypeAdapter$ViewHolder_ViewBinding(FoundFragmentTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source, and the quoted field name goes into
    // the message, so a layout missing any of these views fails when the holder is bound.
    target.viewFoundFragmentType = Utils.findRequiredView(source, R.id.view_found_fragment_type, "field 'viewFoundFragmentType'");
    target.tvFoundFragmentTypeName = Utils.findRequiredViewAsType(source, R.id.tv_found_fragment_type_name, "field 'tvFoundFragmentTypeName'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_found_fragment_type, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FoundFragmentTypeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFoundFragmentType = null;
    target.tvFoundFragmentTypeName = null;
    target.relativeLayout = null;
  }
}
