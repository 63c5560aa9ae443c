/*
 * Finds each view of the settings page in source by id, stores it in the fragment's fields, and
 * gives every clickable row a listener that forwards to the fragment's single onClick(View). Each
 * clicked view is also kept in this object's own fields, so unbind can detach its listener after
 * the fragment's fields are cleared. The constructor runs once against an inflated layout, and
 * unbind may follow once; a second unbind throws. Every lookup is required, so the layout must
 * hold each id or construction fails.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

/**
 * Binds the settings page's rows and routes their clicks to onClick.
 */
public class MainSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to detect a
   * repeated call.
   */
  private MainSettingFragment target;

  /**
   * Each of these view fields keeps one view that received a listener, so unbind can still reach
   * it after the fragment's own field for that view is already null.
   */
  private View view7f08009e;

  private View view7f080543;

  private View view7f0800b5;

  private View view7f08014a;

  private View view7f08014b;

  private View view7f08015d;

  private View view7f08012d;

  private View view7f08012a;

  private View view7f08012c;

  private View view7f08012b;

  /**
   * Any missing id makes Utils throw with the quoted description naming the field, so a layout
   * without one of these ids fails here rather than later with a null field.
   */
  public MainSettingFragment_ViewBinding(final MainSettingFragment target, View source) {
    this.target = target;

    View view;
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // Lookup and cast are split for clickable views because the one view found both fills the
    // fragment field and gets the listener; castView fails with the field description if the view
    // is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.icon_setting_download, "field 'iconSettingDownload' and method 'onClick'");
    target.iconSettingDownload = Utils.castView(view, R.id.icon_setting_download, "field 'iconSettingDownload'", RelativeLayout.class);
    view7f08009e = view;
    // The ButterKnife debouncing listener drops a further click on any debounced view until the
    // main thread has run once after the first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the fragment's one onClick tells the rows apart by the
        // view or its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_record, "field 'tvMoreRecord' and method 'onClick'");
    target.tvMoreRecord = Utils.castView(view, R.id.tv_more_record, "field 'tvMoreRecord'", TextView.class);
    view7f080543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_is_intertnet_play, "field 'ivIsIntertnetPlay' and method 'onClick'");
    target.ivIsIntertnetPlay = Utils.castView(view, R.id.iv_is_intertnet_play, "field 'ivIsIntertnetPlay'", ImageView.class);
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_history, "field 'rlClearHistory' and method 'onClick'");
    target.rlClearHistory = Utils.castView(view, R.id.rl_clear_history, "field 'rlClearHistory'", RelativeLayout.class);
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onClick'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    view7f08015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are display-only: findRequiredViewAsType does lookup and cast in one step
    // and no listener is set.
    target.tvCacheNumber = Utils.findRequiredViewAsType(source, R.id.tv_cache_number, "field 'tvCacheNumber'", TextView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_setting_share, "field 'llSettingShare' and method 'onClick'");
    target.llSettingShare = Utils.castView(view, R.id.ll_setting_share, "field 'llSettingShare'", RelativeLayout.class);
    view7f08012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_collection, "field 'llSettingCollection' and method 'onClick'");
    target.llSettingCollection = Utils.castView(view, R.id.ll_setting_collection, "field 'llSettingCollection'", RelativeLayout.class);
    view7f08012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_feedback, "field 'llSettingFeedback' and method 'onClick'");
    target.llSettingFeedback = Utils.castView(view, R.id.ll_setting_feedback, "field 'llSettingFeedback'", RelativeLayout.class);
    view7f08012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_download_website, "field 'llSettingDownloadWebsite' and method 'onClick'");
    target.llSettingDownloadWebsite = Utils.castView(view, R.id.ll_setting_download_website, "field 'llSettingDownloadWebsite'", RelativeLayout.class);
    view7f08012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so clicks on it do not reach onClick through this binding.
    target.rlSettingBofangjilu = Utils.findRequiredViewAsType(source, R.id.rl_setting_bofangjilu, "field 'rlSettingBofangjilu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken because this.target is cleared before the fragment's fields are.
    MainSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any fragment code that runs after unbind
    // and touches them gets null.
    target.tvVersionNumber = null;
    target.rvHistory = null;
    target.iconSettingDownload = null;
    target.tvMoreRecord = null;
    target.ivIsIntertnetPlay = null;
    target.rlClearCache = null;
    target.rlClearHistory = null;
    target.rlVersion = null;
    target.tvCacheNumber = null;
    target.layoutRecord = null;
    target.llSettingShare = null;
    target.llSettingCollection = null;
    target.llSettingFeedback = null;
    target.llSettingDownloadWebsite = null;
    target.rlSettingBofangjilu = null;

    // Each anonymous listener holds the final target from the constructor, so removing it breaks
    // the link from the view to the fragment; the field is then nulled so this binding holds no
    // views either.
    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
    view7f080543.setOnClickListener(null);
    view7f080543 = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f08015d.setOnClickListener(null);
    view7f08015d = null;
    view7f08012d.setOnClickListener(null);
    view7f08012d = null;
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
    view7f08012c.setOnClickListener(null);
    view7f08012c = null;
    view7f08012b.setOnClickListener(null);
    view7f08012b = null;
  }
}
