/*
 * Binds the tab strip, pager, background layout and choose-type icon from MainChannelFragment's
 * layout to its fields. Clicks on the icon go to onViewClicked through a debouncing listener.
 * unbind clears the fields and the listener and throws if it is called twice.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.MyNoScrollViewPager;
import com.alrolio.tv.widget.SlidingTabLayout;

public class MainChannelFragment_ViewBinding implements Unbinder {
  private MainChannelFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener after the fragment's own field has
   * been cleared.
   */
  private View view2131231054;

  public MainChannelFragment_ViewBinding(final MainChannelFragment target, View source) {
    this.target = target;

    View view;
    target.tabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'tabChannel'", SlidingTabLayout.class);
    target.viewpagerChannel = Utils.findRequiredViewAsType(source, R.id.viewpager_channel, "field 'viewpagerChannel'", MyNoScrollViewPager.class);
    target.llMainIndex = Utils.findRequiredViewAsType(source, R.id.ll_main_index, "field 'llMainIndex'", LinearLayout.class);
    // One lookup serves both the field and the click method, so the error text names both if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.iv_main_index_choose_type, "field 'ivMainIndexChooseType' and method 'onViewClicked'");
    target.ivMainIndexChooseType = Utils.castView(view, R.id.iv_main_index_choose_type, "field 'ivMainIndexChooseType'", ImageView.class);
    view2131231054 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws above.
    this.target = null;

    target.tabChannel = null;
    target.viewpagerChannel = null;
    target.llMainIndex = null;
    target.ivMainIndexChooseType = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
  }
}
