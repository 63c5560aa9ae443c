/*
 * Connects MineActivity's fields to views in its content, and sends the clicks of 18 views to
 * onViewClicked. Each clickable view is kept in its own field so unbind can remove its listener
 * later. unbind works only once: it clears the target, nulls every bound field on the activity,
 * and detaches each listener.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

/**
 * Binds MineActivity's views. The clicks use the numeric ids that the activity's @OnClick gives;
 * res/values/public.xml pins each to the R.id that onViewClicked switches on.
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind uses its null state to refuse a second
   * call.
   */
  private MineActivity target;

  /**
   * Each viewNNN field holds a view that got a click listener, so unbind can detach it. There are
   * 18 of them, matching the 18 listener setups in the constructor.
   */
  private View view2131231057;

  private View view2131231090;

  private View view2131231086;

  private View view2131231065;

  private View view2131231015;

  private View view2131231590;

  private View view2131231595;

  private View view2131232056;

  private View view2131232103;

  private View view2131231060;

  private View view2131232067;

  private View view2131231584;

  private View view2131231598;

  private View view2131231599;

  private View view2131231597;

  private View view2131231813;

  private View view2131231812;

  private View view2131231690;

  /**
   * Searches the window's decor view, so the activity's setContentView must already have run when
   * this binding is made.
   */
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with its description string when the id is missing or the view has
   * another class, so a layout change that drops or retypes a view fails here at bind time.
   */
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: it is found, cast into the activity field, kept
    // in its viewNNN field, then given a listener.
    View view;
    // layoutRecord is bound only; the binding gives it no click handling.
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", RelativeLayout.class);
    // The numeric id serves as the lookup key and, in castView, as part of the error text if the
    // view has the wrong class.
    view = Utils.findRequiredView(source, 2131231057, "field 'ivMineBack' and method 'onViewClicked'");
    target.ivMineBack = Utils.castView(view, 2131231057, "field 'ivMineBack'", ImageView.class);
    // Keeping the view here is what lets unbind detach this listener after the activity field is
    // nulled.
    view2131231057 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // current click, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is forwarded, so onViewClicked tells the views apart by
        // p0.getId(); that id must equal the case labels in MineActivity.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231090, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, 2131231090, "field 'ivSetting'", ImageView.class);
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231086, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, 2131231086, "field 'ivScan'", ImageView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231065, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, 2131231065, "field 'ivNotice'", ImageView.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231015, "field 'ivAvator' and method 'onViewClicked'");
    target.ivAvator = Utils.castView(view, 2131231015, "field 'ivAvator'", ImageView.class);
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231590, "field 'layoutInfo' and method 'onViewClicked'");
    target.layoutInfo = Utils.castView(view, 2131231590, "field 'layoutInfo'", RelativeLayout.class);
    view2131231590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName and tvCoinCount are bound for display only and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    view = Utils.findRequiredView(source, 2131231595, "field 'layoutLogin' and method 'onViewClicked'");
    target.layoutLogin = Utils.castView(view, 2131231595, "field 'layoutLogin'", LinearLayout.class);
    view2131231595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLogin and tvRegister share the one onViewClicked entry point like every other clickable
    // here; only their ids tell them apart.
    view = Utils.findRequiredView(source, 2131232056, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, 2131232056, "field 'tvLogin'", TextView.class);
    view2131232056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232103, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, 2131232103, "field 'tvRegister'", TextView.class);
    view2131232103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231060, "field 'ivMineVip' and method 'onViewClicked'");
    target.ivMineVip = Utils.castView(view, 2131231060, "field 'ivMineVip'", ImageView.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutService is bound without a listener here.
    target.layoutService = Utils.findRequiredViewAsType(source, R.id.layout_service, "field 'layoutService'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131232067, "field 'tvMoreRecord' and method 'onViewClicked'");
    target.tvMoreRecord = Utils.castView(view, 2131232067, "field 'tvMoreRecord'", TextView.class);
    view2131232067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The record container and its RecyclerView are bound for content only; the one clickable view
    // bound around them is tvMoreRecord.
    target.layoutRecordContent = Utils.findRequiredViewAsType(source, R.id.layout_record_content, "field 'layoutRecordContent'", FrameLayout.class);
    target.viewPlayList = Utils.findRequiredViewAsType(source, R.id.view_play_list, "field 'viewPlayList'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131231584, "field 'layoutDownloadApk' and method 'onViewClicked'");
    target.layoutDownloadApk = Utils.castView(view, 2131231584, "field 'layoutDownloadApk'", LinearLayout.class);
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231598, "field 'layoutMyLike' and method 'onViewClicked'");
    target.layoutMyLike = Utils.castView(view, 2131231598, "field 'layoutMyLike'", LinearLayout.class);
    view2131231598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231599, "field 'layoutMydownload' and method 'onViewClicked'");
    target.layoutMydownload = Utils.castView(view, 2131231599, "field 'layoutMydownload'", LinearLayout.class);
    view2131231599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231597, "field 'layoutMyInvite' and method 'onViewClicked'");
    target.layoutMyInvite = Utils.castView(view, 2131231597, "field 'layoutMyInvite'", LinearLayout.class);
    view2131231597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCache = Utils.findRequiredViewAsType(source, R.id.layout_cache, "field 'layoutCache'", RelativeLayout.class);
    // lineCache is looked up without a cast, so any View class satisfies it.
    target.lineCache = Utils.findRequiredView(source, R.id.line_cache, "field 'lineCache'");
    // The task icon gets no listener; this binding handles task clicks through rlMineTask.
    target.ivMineTask = Utils.findRequiredViewAsType(source, R.id.iv_mine_task, "field 'ivMineTask'", ImageView.class);
    view = Utils.findRequiredView(source, 2131231813, "field 'rlMineTask' and method 'onViewClicked'");
    target.rlMineTask = Utils.castView(view, 2131231813, "field 'rlMineTask'", RelativeLayout.class);
    view2131231813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterMission = Utils.findRequiredViewAsType(source, R.id.tv_center_mission, "field 'tvCenterMission'", TextView.class);
    // As with the task row, the exchange icon and label are bound without listeners; the click
    // goes through rlMineExchange.
    target.ivMineExchange = Utils.findRequiredViewAsType(source, R.id.iv_mine_exchange, "field 'ivMineExchange'", ImageView.class);
    view = Utils.findRequiredView(source, 2131231812, "field 'rlMineExchange' and method 'onViewClicked'");
    target.rlMineExchange = Utils.castView(view, 2131231812, "field 'rlMineExchange'", RelativeLayout.class);
    view2131231812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterExchange = Utils.findRequiredViewAsType(source, R.id.tv_center_exchange, "field 'tvCenterExchange'", TextView.class);
    view = Utils.findRequiredView(source, 2131231690, "field 'llSignIn' and method 'onViewClicked'");
    target.llSignIn = Utils.castView(view, 2131231690, "field 'llSignIn'", LinearLayout.class);
    view2131231690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSign gets no listener here; this binding's sign-in click is the one on llSignIn.
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", TextView.class);
  }

  /**
   * Called once when the activity no longer needs its views, so the activity and the listeners
   * stop holding the view tree.
   */
  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind fails loudly instead of detaching listeners from views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above even if this call fails
    // partway.
    this.target = null;

    // Each bound field is set back to null. Code in MineActivity that runs after unbind sees null
    // views here and does not keep stale ones.
    target.layoutRecord = null;
    target.ivMineBack = null;
    target.ivSetting = null;
    target.ivScan = null;
    target.ivNotice = null;
    target.ivAvator = null;
    target.layoutInfo = null;
    target.tvName = null;
    target.tvCoinCount = null;
    target.layoutLogin = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.ivMineVip = null;
    target.layoutService = null;
    target.tvMoreRecord = null;
    target.layoutRecordContent = null;
    target.viewPlayList = null;
    target.layoutDownloadApk = null;
    target.layoutMyLike = null;
    target.layoutMydownload = null;
    target.layoutMyInvite = null;
    target.layoutCache = null;
    target.lineCache = null;
    target.ivMineTask = null;
    target.rlMineTask = null;
    target.tvCenterMission = null;
    target.ivMineExchange = null;
    target.rlMineExchange = null;
    target.tvCenterExchange = null;
    target.llSignIn = null;
    target.btnSign = null;

    // Every viewNNN is non-null here, because the constructor fails before finishing if any lookup
    // does. Detaching the listeners drops the anonymous listeners, which each capture target.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
    view2131231595.setOnClickListener(null);
    view2131231595 = null;
    view2131232056.setOnClickListener(null);
    view2131232056 = null;
    view2131232103.setOnClickListener(null);
    view2131232103 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131232067.setOnClickListener(null);
    view2131232067 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;
    view2131231598.setOnClickListener(null);
    view2131231598 = null;
    view2131231599.setOnClickListener(null);
    view2131231599 = null;
    view2131231597.setOnClickListener(null);
    view2131231597 = null;
    view2131231813.setOnClickListener(null);
    view2131231813 = null;
    view2131231812.setOnClickListener(null);
    view2131231812 = null;
    view2131231690.setOnClickListener(null);
    view2131231690 = null;
  }
}
