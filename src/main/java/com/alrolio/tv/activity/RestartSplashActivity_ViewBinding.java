/*
 * Wires RestartSplashActivity's views for ButterKnife. The constructor looks up the four views by
 * id and stores them in the activity's fields. It also attaches click handlers to the ad image and
 * the skip text. unbind clears all of it, and the two clickable views are kept in their own fields
 * so unbind can remove their listeners.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class RestartSplashActivity_ViewBinding implements Unbinder {
  private RestartSplashActivity target;

  private View view7f080123;

  private View view7f080536;

  @UiThread
  public RestartSplashActivity_ViewBinding(RestartSplashActivity target) {
    // The window's decor view is used as the root, so the lookups see the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestartSplashActivity_ViewBinding(final RestartSplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the id is missing from the layout or the view has
    // another type.
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
    target.layouAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layouAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClickAd'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    view7f080123 = view;
    // DebouncingOnClickListener drops a repeated click until the main thread has handled the
    // previous one, so a fast double tap opens the ad only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClickJump'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    view7f080536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestartSplashActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashContainer = null;
    target.layouAd = null;
    target.ivAd = null;
    target.tvJump = null;

    view7f080123.setOnClickListener(null);
    view7f080123 = null;
    view7f080536.setOnClickListener(null);
    view7f080536 = null;
  }
}
