/*
 * Binds MainChannelTypeDialogFragment's three option rows and confirm button to its fields and
 * routes confirm clicks to onViewClicked with the clicked view. The constructor performs every
 * lookup and fails on a missing id or a mismatched type. unbind clears the fields and the
 * listener, and it may run once.
 */
package com.alrolio.tv.dialogfragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class MainChannelTypeDialogFragment_ViewBinding implements Unbinder {
  private MainChannelTypeDialogFragment target;

  /**
   * The confirm button, kept so that unbind can remove its listener.
   */
  private View view7f0900a6;

  public MainChannelTypeDialogFragment_ViewBinding(MainChannelTypeDialogFragment target,
      View source) {
    this.target = target;

    target.scrollViewArea = Utils.findRequiredViewAsType(source, R.id.scrollView_area, "field 'scrollViewArea'", RecyclerView.class);
    target.scrollViewType = Utils.findRequiredViewAsType(source, R.id.scrollView_type, "field 'scrollViewType'", RecyclerView.class);
    target.scrollViewYear = Utils.findRequiredViewAsType(source, R.id.scrollView_year, "field 'scrollViewYear'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_choose_type, "field 'btnChooseType' and method 'onViewClicked'");
    target.btnChooseType = Utils.castView(view, R.id.btn_choose_type, "field 'btnChooseType'", Button.class);
    view7f0900a6 = view;
    // The click is debounced, and the clicked view is passed on, so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainChannelTypeDialogFragment target = this.target;
    // A second unbind throws here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollViewArea = null;
    target.scrollViewType = null;
    target.scrollViewYear = null;
    target.btnChooseType = null;

    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
