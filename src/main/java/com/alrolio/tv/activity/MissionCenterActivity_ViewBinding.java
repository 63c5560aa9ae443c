/*
 * Connects MissionCenterActivity's annotated fields to views in its layout and sends clicks on
 * three of them to onViewClicked. The constructor looks up each view by id under a root view,
 * casts it to the field's type and assigns it on the target. It also keeps each clickable view in
 * a field here, so that unbind can remove its listener. unbind undoes all of this and may run once
 * per instance.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class MissionCenterActivity_ViewBinding implements Unbinder {
  private MissionCenterActivity target;

  private View viewMissionCenterMyCoin;

  private View viewMissionCenterQd;

  private View viewMissionCenterExchange;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout; ButterKnife.bind(activity) passes that same root to the two-argument constructor.
   */
  public MissionCenterActivity_ViewBinding(MissionCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MissionCenterActivity_ViewBinding(final MissionCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent. A layout that lacks one of these views therefore fails here, not later with a null.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // Clickable views are found first and cast separately, so one view object both fills the field
    // and receives the listener. The description names the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_mission_center_my_coin, "field 'tvMissionCenterMyCoin' and method 'onViewClicked'");
    target.tvMissionCenterMyCoin = Utils.castView(view, R.id.tv_mission_center_my_coin, "field 'tvMissionCenterMyCoin'", TextView.class);
    viewMissionCenterMyCoin = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a fast double tap does not open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMissionCenterCoinLogo = Utils.findRequiredViewAsType(source, R.id.iv_mission_center_coin_logo, "field 'ivMissionCenterCoinLogo'", ImageView.class);
    target.tvMissionCenterCoin = Utils.findRequiredViewAsType(source, R.id.tv_mission_center_coin, "field 'tvMissionCenterCoin'", TextView.class);
    target.tvMissionCenterIsSignIn = Utils.findRequiredViewAsType(source, R.id.tv_mission_center_is_sign_in, "field 'tvMissionCenterIsSignIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mission_center_qd, "field 'llMissionCenterQd' and method 'onViewClicked'");
    target.llMissionCenterQd = Utils.castView(view, R.id.ll_mission_center_qd, "field 'llMissionCenterQd'", LinearLayout.class);
    viewMissionCenterQd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mission_center_exchange, "field 'llMissionCenterExchange' and method 'onViewClicked'");
    target.llMissionCenterExchange = Utils.castView(view, R.id.ll_mission_center_exchange, "field 'llMissionCenterExchange'", LinearLayout.class);
    viewMissionCenterExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewMissionList = Utils.findRequiredViewAsType(source, R.id.view_mission_list, "field 'viewMissionList'", RecyclerView.class);
    // No cast is needed because this field is a plain View.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
  }

  @Override
  public void unbind() {
    MissionCenterActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its old layout.
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.layoutHeader = null;
    target.tvMissionCenterMyCoin = null;
    target.ivMissionCenterCoinLogo = null;
    target.tvMissionCenterCoin = null;
    target.tvMissionCenterIsSignIn = null;
    target.llMissionCenterQd = null;
    target.llMissionCenterExchange = null;
    target.viewMissionList = null;
    target.viewHead = null;
    target.ivLeftSecond = null;

    // Listeners are removed only from the three kept views; this class never set a listener on the
    // others.
    viewMissionCenterMyCoin.setOnClickListener(null);
    viewMissionCenterMyCoin = null;
    viewMissionCenterQd.setOnClickListener(null);
    viewMissionCenterQd = null;
    viewMissionCenterExchange.setOnClickListener(null);
    viewMissionCenterExchange = null;
  }
}
