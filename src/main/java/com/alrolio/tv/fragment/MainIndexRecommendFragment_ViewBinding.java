/*
 * Implements butterknife's Unbinder for MainIndexRecommendFragment. The constructor looks up each
 * view in source, assigns it to the fragment's fields and attaches click listeners that forward to
 * target.onClick. The four clickable views are also kept in fields here so unbind can detach their
 * listeners. unbind nulls every bound field on the fragment and may run only once.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RefreshRecyclerView;

public class MainIndexRecommendFragment_ViewBinding implements Unbinder {
  private MainIndexRecommendFragment target;

  private View view7f08014b;

  private View view7f080150;

  private View view7f08014c;

  private View view7f08014d;

  public MainIndexRecommendFragment_ViewBinding(final MainIndexRecommendFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // layout change fails at bind time rather than later.
    target.llMainIndexRecommend = Utils.findRequiredViewAsType(source, R.id.ll_main_index_recommend, "field 'llMainIndexRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_main_channel, "field 'ivMainChannel' and method 'onClick'");
    target.ivMainChannel = Utils.castView(view, R.id.iv_main_channel, "field 'ivMainChannel'", ImageView.class);
    view7f08014b = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so one tap
    // cannot open the same page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_search, "field 'ivMainSearch' and method 'onClick'");
    target.ivMainSearch = Utils.castView(view, R.id.iv_main_search, "field 'ivMainSearch'", ImageView.class);
    view7f080150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_download, "field 'ivMainDownload' and method 'onClick'");
    target.ivMainDownload = Utils.castView(view, R.id.iv_main_download, "field 'ivMainDownload'", ImageView.class);
    view7f08014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.rvMainRecommendVideo = Utils.findRequiredViewAsType(source, R.id.rv_main_recommend_video, "field 'rvMainRecommendVideo'", RecyclerView.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", RefreshRecyclerView.class);
    // The history icon is looked up only for its click listener and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_main_history, "method 'onClick'");
    view7f08014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainIndexRecommendFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainIndexRecommend = null;
    target.ivMainChannel = null;
    target.ivMainSearch = null;
    target.ivMainDownload = null;
    target.rlMain = null;
    target.rvMainRecommendVideo = null;
    target.rvMovie = null;

    // Detaching the listeners drops their references to the fragment, so the views no longer hold
    // it once unbound.
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f080150.setOnClickListener(null);
    view7f080150 = null;
    view7f08014c.setOnClickListener(null);
    view7f08014c = null;
    view7f08014d.setOnClickListener(null);
    view7f08014d = null;
  }
}
