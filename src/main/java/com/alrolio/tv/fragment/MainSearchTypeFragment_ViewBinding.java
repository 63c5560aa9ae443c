/*
 * Fills the fragment's two bound view fields from the inflated layout and sets them back to null
 * on unbind.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MainSearchTypeFragment_ViewBinding implements Unbinder {
  private MainSearchTypeFragment target;

  public MainSearchTypeFragment_ViewBinding(MainSearchTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", TagFlowLayout.class);
    target.llSearchTypeBackground = Utils.findRequiredViewAsType(source, R.id.ll_search_type_background, "field 'llSearchTypeBackground'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainSearchTypeFragment target = this.target;
    // A second unbind call throws here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearch = null;
    target.llSearchTypeBackground = null;
  }
}
