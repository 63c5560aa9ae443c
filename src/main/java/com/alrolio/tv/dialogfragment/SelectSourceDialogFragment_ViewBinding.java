/*
 * Links SelectSourceDialogFragment's source list, title text and cancel button when ButterKnife
 * binds it, and routes cancel clicks to the fragment's onClick. unbind clears the three fields and
 * detaches that click listener.
 */
package com.alrolio.tv.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class SelectSourceDialogFragment_ViewBinding implements Unbinder {
  private SelectSourceDialogFragment target;

  /**
   * Holds the cancel view so unbind can still remove its listener after the target's field has
   * been cleared.
   */
  private View view7f0804eb;

  @UiThread
  public SelectSourceDialogFragment_ViewBinding(final SelectSourceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvSource = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'rvSource'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Looked up once and used twice: cast into tvCancel and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0804eb = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSourceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSource = null;
    target.tvName = null;
    target.tvCancel = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    view7f0804eb.setOnClickListener(null);
    view7f0804eb = null;
  }
}
