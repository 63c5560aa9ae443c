/*
 * Finds SettingActivity's header, labels and rows in a root view, stores them in the activity's
 * fields, and gives ten of them click listeners. Five of those share onViewClicked, which receives
 * the clicked view and must tell them apart: the theme row, the clear cache row, the clear search
 * row, the clear history row and ivIsIntertnetPlay. Info, version, invite, cookie invite and quit
 * each call a handler of their own with no argument. Every clickable view is kept in a field so
 * that unbind, allowed only once, can remove its listener after nulling the activity's fields.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

/**
 * Binds SettingActivity's rows and routes each row's click to its handler.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses any second call.
   */
  private SettingActivity target;

  /**
   * Holds layoutChangeTheme for unbind. The nine view fields below each hold one clickable view,
   * declared in the order the views are bound.
   */
  private View view7f0800e0;

  private View view7f0800e1;

  private View view7f0800e3;

  private View view7f0800e2;

  private View view7f080366;

  private View view7f0800fb;

  private View view7f0800ed;

  private View view7f0800e7;

  private View view7f080086;

  private View view7f0800b5;

  /**
   * Searches the whole window from its decor view, so the content view has to be set before this
   * runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field, when the id is
   * missing from source or the view has another class. A single missing row stops the whole
   * binding.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    // viewHead needs no cast, since its field is a plain View.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvSettingChangeTheme = Utils.findRequiredViewAsType(source, R.id.tv_setting_change_theme, "field 'tvSettingChangeTheme'", TextView.class);
    target.tvSettingChangeThemeColor = Utils.findRequiredViewAsType(source, R.id.tv_setting_change_theme_color, "field 'tvSettingChangeThemeColor'", TextView.class);
    // A clickable row is fetched as a View first, so the same object goes into the field after a
    // class check and also gets the listener.
    view = Utils.findRequiredView(source, R.id.layout_change_theme, "field 'layoutChangeTheme' and method 'onViewClicked'");
    target.layoutChangeTheme = Utils.castView(view, R.id.layout_change_theme, "field 'layoutChangeTheme'", RelativeLayout.class);
    view7f0800e0 = view;
    // Debouncing drops a click that lands before the main thread runs the re-enable step from the
    // previous accepted click, so a double tap on a row triggers only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked is shared by five views and must branch on which
        // one it got.
        target.onViewClicked(p0);
      }
    });
    target.rlSettingBackground = Utils.findRequiredViewAsType(source, R.id.rl_setting_background, "field 'rlSettingBackground'", RelativeLayout.class);
    target.tvCacheNumber = Utils.findRequiredViewAsType(source, R.id.tv_cache_number, "field 'tvCacheNumber'", TextView.class);
    target.tvSettingClearCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear_cache, "field 'tvSettingClearCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "field 'layoutClearCache' and method 'onViewClicked'");
    target.layoutClearCache = Utils.castView(view, R.id.layout_clear_cache, "field 'layoutClearCache'", RelativeLayout.class);
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same shared handler, reached here from the clear cache row.
        target.onViewClicked(p0);
      }
    });
    target.tvSettingClearSearch = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear_search, "field 'tvSettingClearSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_clear_search, "field 'layoutClearSearch' and method 'onViewClicked'");
    target.layoutClearSearch = Utils.castView(view, R.id.layout_clear_search, "field 'layoutClearSearch'", RelativeLayout.class);
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same shared handler, reached here from the clear search row.
        target.onViewClicked(p0);
      }
    });
    target.tvSettingClearHistory = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear_history, "field 'tvSettingClearHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_clear_history, "field 'layoutClearHistory' and method 'onViewClicked'");
    target.layoutClearHistory = Utils.castView(view, R.id.layout_clear_history, "field 'layoutClearHistory'", RelativeLayout.class);
    view7f0800e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same shared handler, reached here from the clear history row.
        target.onViewClicked(p0);
      }
    });
    // From here on, each row calls its own handler without the view, so the activity needs no
    // branching for these.
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onClickInfo'");
    target.layoutInfo = Utils.castView(view, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    view7f080366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "field 'layoutVersion' and method 'onClickVersion'");
    target.layoutVersion = Utils.castView(view, R.id.layout_version, "field 'layoutVersion'", RelativeLayout.class);
    view7f0800fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'layoutInvite' and method 'onClickInvite'");
    target.layoutInvite = Utils.castView(view, R.id.layout_invite, "field 'layoutInvite'", RelativeLayout.class);
    view7f0800ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cookie_invite, "field 'layoutCookieInvite' and method 'onClickCookieInvite'");
    target.layoutCookieInvite = Utils.castView(view, R.id.layout_cookie_invite, "field 'layoutCookieInvite'", RelativeLayout.class);
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCookieInvite();
      }
    });
    // btnQuit is the only Button here, and castView checks for that class.
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onClickQuit'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", Button.class);
    view7f080086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuit();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    // ivIsIntertnetPlay is a clickable image wired to the shared onViewClicked, while
    // layoutInternetPlay below is bound without a listener.
    view = Utils.findRequiredView(source, R.id.iv_is_intertnet_play, "field 'ivIsIntertnetPlay' and method 'onViewClicked'");
    target.ivIsIntertnetPlay = Utils.castView(view, R.id.iv_is_intertnet_play, "field 'ivIsIntertnetPlay'", ImageView.class);
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are for display only and get no listener.
    target.layoutInternetPlay = Utils.findRequiredViewAsType(source, R.id.layout_internet_play, "field 'layoutInternetPlay'", RelativeLayout.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvSettingInternetPlay = Utils.findRequiredViewAsType(source, R.id.tv_setting_internet_play, "field 'tvSettingInternetPlay'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so the binding counts as unbound from here on.
    this.target = null;

    // Nulling every field set in the constructor drops the activity's references to its views.
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.viewHead = null;
    target.layoutHeader = null;
    target.tvSettingChangeTheme = null;
    target.tvSettingChangeThemeColor = null;
    target.layoutChangeTheme = null;
    target.rlSettingBackground = null;
    target.tvCacheNumber = null;
    target.tvSettingClearCache = null;
    target.layoutClearCache = null;
    target.tvSettingClearSearch = null;
    target.layoutClearSearch = null;
    target.tvSettingClearHistory = null;
    target.layoutClearHistory = null;
    target.layoutInfo = null;
    target.layoutVersion = null;
    target.layoutInvite = null;
    target.layoutCookieInvite = null;
    target.btnQuit = null;
    target.tvTitle = null;
    target.ivLeftSecond = null;
    target.ivIsIntertnetPlay = null;
    target.layoutInternetPlay = null;
    target.tvUpdate = null;
    target.tvSettingInternetPlay = null;

    // Each of the ten listeners is removed before its held reference is dropped, so no view keeps
    // a listener that refers to the activity.
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
    view7f0800e2.setOnClickListener(null);
    view7f0800e2 = null;
    view7f080366.setOnClickListener(null);
    view7f080366 = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
    view7f080086.setOnClickListener(null);
    view7f080086 = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
  }
}
