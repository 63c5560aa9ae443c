/*
 * Binds MainIndexFragment's tab strip, pager and root layout fields by id, finding each required
 * view in the given root and casting it to the field's type; unbind sets all three fields back to
 * null.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.MyNoScrollViewPager;
import com.alrolio.tv.widget.SlidingTabLayout;

public class MainIndexFragment_ViewBinding implements Unbinder {
  private MainIndexFragment target;

  public MainIndexFragment_ViewBinding(MainIndexFragment target, View source) {
    this.target = target;

    target.tabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'tabChannel'", SlidingTabLayout.class);
    target.viewpagerChannel = Utils.findRequiredViewAsType(source, R.id.viewpager_channel, "field 'viewpagerChannel'", MyNoScrollViewPager.class);
    target.llMainIndex = Utils.findRequiredViewAsType(source, R.id.ll_main_index, "field 'llMainIndex'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainIndexFragment target = this.target;
    // On a second call target is already null, so unbind throws and each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabChannel = null;
    target.viewpagerChannel = null;
    target.llMainIndex = null;
  }
}
