package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RefreshRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the channel page's header and list; the condition text opens the filter.
 */
public class MainIndexTypeFragment_ViewBinding implements Unbinder {
  private MainIndexTypeFragment target;

  private View view7f080193;

  public MainIndexTypeFragment_ViewBinding(final MainIndexTypeFragment target, View source) {
    this.target = target;

    View view;
    target.ivMainIndexTypeBackground = Utils.findRequiredViewAsType(source, R.id.iv_main_index_type_background, "field 'ivMainIndexTypeBackground'", ImageView.class);
    target.rlAllType = Utils.findRequiredViewAsType(source, R.id.rl_all_type, "field 'rlAllType'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'recyclerView'", RefreshRecyclerView.class);
    target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onClickTvCondition'");
    target.tvCondition = Utils.castView(view, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    view7f080193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvCondition();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
    target.layoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'layoutAppbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    MainIndexTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainIndexTypeBackground = null;
    target.rlAllType = null;
    target.recyclerView = null;
    target.tvAllType = null;
    target.tvCondition = null;
    target.layoutHeader = null;
    target.layoutAppbar = null;

    view7f080193.setOnClickListener(null);
    view7f080193 = null;
  }
}
