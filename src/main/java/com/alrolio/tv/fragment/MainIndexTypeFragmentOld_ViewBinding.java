/*
 * Assigns MainIndexTypeFragmentOld's three view fields from the views with ids scrollView,
 * tab_subtype and rv_movie in the given root. The lookup fails if any of them is missing or has
 * the wrong type.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.alrolio.tv.R;
import com.alrolio.tv.widget.RefreshRecyclerView;

public class MainIndexTypeFragmentOld_ViewBinding implements Unbinder {
  private MainIndexTypeFragmentOld target;

  public MainIndexTypeFragmentOld_ViewBinding(MainIndexTypeFragmentOld target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_subtype, "field 'tabLayout'", CommonTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MainIndexTypeFragmentOld target = this.target;
    // unbind nulls the fields and drops the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tabLayout = null;
    target.recyclerView = null;
  }
}
