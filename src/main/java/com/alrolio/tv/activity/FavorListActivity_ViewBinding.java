/*
 * Connects FavorListActivity's view fields to views found under a root view and sends clicks on
 * three of them to the activity's onClickDel, onClickRight and onClickAll handlers. The
 * constructor does all the lookups and listener setup. unbind undoes it by nulling the fields and
 * removing the listeners. The clickable views are also kept in fields of this class so that unbind
 * can reach them after the activity's references are gone. unbind works once; a second call
 * throws.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class FavorListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private FavorListActivity target;

  /**
   * Holds the tv_del view so unbind can remove its click listener; the next two fields do the same
   * for tv_right and tv_all.
   */
  private View view2131230992;

  private View view2131231762;

  private View view2131231740;

  public FavorListActivity_ViewBinding(FavorListActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FavorListActivity_ViewBinding(final FavorListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    // Looked up once and then cast, because the same view fills the field and gets the click
    // listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClickDel'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view2131230992 = view;
    // The anonymous listener captures the final target parameter, so the view holds a reference to
    // the activity until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel();
      }
    });
    target.rlHistoryList = Utils.findRequiredViewAsType(source, R.id.rl_history_list, "field 'rlHistoryList'", RelativeLayout.class);
    target.llViewHistoryListBottom = Utils.findRequiredViewAsType(source, R.id.ll_view_history_list_bottom, "field 'llViewHistoryListBottom'", LinearLayout.class);
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    // viewHead is bound as a plain View with no type check.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.vpHistory = Utils.findRequiredViewAsType(source, R.id.vp_history, "field 'vpHistory'", ViewPager.class);
    target.llNoDownloading = Utils.findRequiredViewAsType(source, R.id.ll_no_downloading, "field 'llNoDownloading'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131231762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // The field rvMovie is filled from the view with id recycleView, so the field name and the id
    // differ.
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
    target.layoutDel = Utils.findRequiredViewAsType(source, R.id.layout_del, "field 'layoutDel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickAll'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131231740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
  }

  @Override
  public void unbind() {
    FavorListActivity target = this.target;
    // Reading target into a local first lets the method null the field and still clear the
    // activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.ivRight2 = null;
    target.tvDel = null;
    target.rlHistoryList = null;
    target.llViewHistoryListBottom = null;
    target.ivLeftSecond = null;
    target.viewHead = null;
    target.vpHistory = null;
    target.llNoDownloading = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutHeader = null;
    target.rvMovie = null;
    target.layoutDel = null;
    target.tvAll = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131231762.setOnClickListener(null);
    view2131231762 = null;
    view2131231740.setOnClickListener(null);
    view2131231740 = null;
  }
}
