/*
 * Binds the album ranking fragment's list view by id on construction and nulls it on unbind. A
 * missing or mistyped view makes the lookup throw. unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.alrolio.tv.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RefreshRecyclerView;

public class FoundRankTypeFragment_ViewBinding implements Unbinder {
  private FoundRankTypeFragment target;

  public FoundRankTypeFragment_ViewBinding(FoundRankTypeFragment target, View source) {
    this.target = target;

    target.rvFragmentFoundRankType = Utils.findRequiredViewAsType(source, R.id.rv_fragment_found_rank_type, "field 'rvFragmentFoundRankType'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    FoundRankTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentFoundRankType = null;
  }
}
