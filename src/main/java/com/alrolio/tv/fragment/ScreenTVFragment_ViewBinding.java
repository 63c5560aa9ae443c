/*
 * Finds each control of the casting panel in source by id, stores it in the fragment's fields, and
 * wires click listeners: nine clickable views forward the clicked view to the fragment's
 * onClick(View), while ivRight calls onClickFinish() with no argument. Each clicked view is also
 * held in this object's fields, so unbind can remove its listener after the fragment fields are
 * cleared. The constructor runs once on an inflated layout; unbind may follow once, and a second
 * call throws.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.MarqueeTextviewNofocus;

/**
 * Binds the casting panel's controls. iv_right's click uses the numeric id that the fragment's
 * @OnClick gives (pinned in res/values/public.xml).
 */
public class ScreenTVFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which nulls it and treats an already-null value as a repeated call.
   */
  private ScreenTVFragment target;

  /**
   * One field per view that got a listener; they are read only by unbind.
   */
  private View view7f0800b6;

  private View view7f080136;

  private View view7f080137;

  private View view2131231083;

  private View view7f08010e;

  private View view7f0800fd;

  private View view7f080102;

  private View view7f080124;

  private View view7f080129;

  private View view7f080131;

  /**
   * Every lookup is required: a missing id or a view of another class makes Utils throw an
   * exception naming the field, so the layout must match each id and type below.
   */
  public ScreenTVFragment_ViewBinding(final ScreenTVFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps because the same view both fills the
    // fragment field and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f0800b6 = view;
    // Debouncing drops a further click on any debounced view until the main thread has run once
    // after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's one onClick learns which control was pressed only through this view
        // argument.
        target.onClick(p0);
      }
    });
    // Views with no handler use findRequiredViewAsType, which finds and casts in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvScreenTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_screen_tv_left, "field 'tvScreenTvLeft'", TextView.class);
    // The seek bar gets no listener in this binding.
    target.sbScreenTv = Utils.findRequiredViewAsType(source, R.id.sb_screen_tv, "field 'sbScreenTv'", SeekBar.class);
    target.tvScreenTvRight = Utils.findRequiredViewAsType(source, R.id.tv_screen_tv_right, "field 'tvScreenTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice_down, "field 'llVoiceDown' and method 'onClick'");
    target.llVoiceDown = Utils.castView(view, R.id.ll_voice_down, "field 'llVoiceDown'", LinearLayout.class);
    view7f080136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_up, "field 'llVoiceUp' and method 'onClick'");
    target.llVoiceUp = Utils.castView(view, R.id.ll_voice_up, "field 'llVoiceUp'", LinearLayout.class);
    view7f080137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivRight is looked up by the literal 2131231083 instead of an R.id constant, and the same
    // number goes into the cast and the description below.
    view = Utils.findRequiredView(source, 2131231083, "field 'ivRight' and method 'onClickFinish'");
    target.ivRight = Utils.castView(view, 2131231083, "field 'ivRight'", ImageView.class);
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click runs onClickFinish without the view, so the fragment's onClick never sees
        // ivRight's clicks.
        target.onClickFinish();
      }
    });
    target.ivTvStart = Utils.findRequiredViewAsType(source, R.id.iv_tv_start, "field 'ivTvStart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fast_forward, "field 'llFastForward' and method 'onClick'");
    target.llFastForward = Utils.castView(view, R.id.ll_fast_forward, "field 'llFastForward'", LinearLayout.class);
    view7f08010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_forward, "field 'llBackForward' and method 'onClick'");
    target.llBackForward = Utils.castView(view, R.id.ll_back_forward, "field 'llBackForward'", LinearLayout.class);
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_device, "field 'llChangeDevice' and method 'onClick'");
    target.llChangeDevice = Utils.castView(view, R.id.ll_change_device, "field 'llChangeDevice'", LinearLayout.class);
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChangeDevice = Utils.findRequiredViewAsType(source, R.id.tv_change_device, "field 'tvChangeDevice'", TextView.class);
    target.tvSelectQuit = Utils.findRequiredViewAsType(source, R.id.tv_select_quit, "field 'tvSelectQuit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen_quit, "field 'llScreenQuit' and method 'onClick'");
    target.llScreenQuit = Utils.castView(view, R.id.ll_screen_quit, "field 'llScreenQuit'", LinearLayout.class);
    view7f080124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvSelectPlay = Utils.findRequiredViewAsType(source, R.id.tv_select_play, "field 'tvSelectPlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_play, "field 'llSelectPlay' and method 'onClick'");
    target.llSelectPlay = Utils.castView(view, R.id.ll_select_play, "field 'llSelectPlay'", LinearLayout.class);
    view7f080129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llScreenTvBackground = Utils.findRequiredViewAsType(source, R.id.ll_screen_tv_background, "field 'llScreenTvBackground'", LinearLayout.class);
    // The cast requires the view at tv_movie_name to be a MarqueeTextviewNofocus; any other class
    // fails construction.
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", MarqueeTextviewNofocus.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onClick'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    view7f080131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenTVFragment target = this.target;
    // Calling unbind twice throws, so the owner must call it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment's control fields are null; fragment code running after unbind must
    // not use them.
    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutHeader = null;
    target.tvScreenTvLeft = null;
    target.sbScreenTv = null;
    target.tvScreenTvRight = null;
    target.llVoiceDown = null;
    target.llVoiceUp = null;
    target.ivRight = null;
    target.ivTvStart = null;
    target.llFastForward = null;
    target.llBackForward = null;
    target.tvTime = null;
    target.llChangeDevice = null;
    target.tvChangeDevice = null;
    target.tvSelectQuit = null;
    target.llScreenQuit = null;
    target.tvState = null;
    target.tvSelectPlay = null;
    target.llSelectPlay = null;
    target.llScreenTvBackground = null;
    target.tvMovieName = null;
    target.llStart = null;

    // Each listener captures the final target, so detaching it stops these views from keeping the
    // fragment reachable; the field is then cleared.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f080136.setOnClickListener(null);
    view7f080136 = null;
    view7f080137.setOnClickListener(null);
    view7f080137 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view7f08010e.setOnClickListener(null);
    view7f08010e = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f080124.setOnClickListener(null);
    view7f080124 = null;
    view7f080129.setOnClickListener(null);
    view7f080129 = null;
    view7f080131.setOnClickListener(null);
    view7f080131 = null;
  }
}
