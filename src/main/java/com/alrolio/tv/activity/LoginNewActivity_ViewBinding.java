/*
 * Binds the login screen's views to LoginNewActivity fields with ButterKnife's Utils lookups, and
 * sends clicks on four of them (register text, login button, forgot-password text and back icon)
 * to the activity's single onViewClicked handler. The constructor does every lookup up front, so a
 * missing or wrongly typed view id fails when binding rather than on first use. The four clickable
 * views are also kept in fields so that unbind can detach their listeners. unbind may run only
 * once after construction.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  /**
   * The clickable views are held here only so that unbind can later clear their click listeners.
   */
  private View view7f080084;

  private View view7f08053a;

  private View view7f080149;

  private View view7f080539;

  /**
   * Searches from the window's decor view, which covers the whole activity layout, so
   * setContentView must already have run or the required lookups throw.
   */
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.tv_login_new_register, "field 'tvLoginNewRegister' and method 'onViewClicked'");
    target.tvLoginNewRegister = Utils.castView(view, R.id.tv_login_new_register, "field 'tvLoginNewRegister'", TextView.class);
    view7f08053a = view;
    // DebouncingOnClickListener suppresses repeat clicks until the current click's event cycle
    // ends, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType combines lookup and cast; a view of another class throws, and the
    // exception names the field.
    target.ivRegisterSecondPhone = Utils.findRequiredViewAsType(source, R.id.iv_register_second_phone, "field 'ivRegisterSecondPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivRegisterSecondPassword = Utils.findRequiredViewAsType(source, R.id.iv_register_second_password, "field 'ivRegisterSecondPassword'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoginNewBackground = Utils.findRequiredViewAsType(source, R.id.ll_login_new_background, "field 'llLoginNewBackground'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_new_forget_password, "field 'tvLoginNewForgetPassword' and method 'onViewClicked'");
    target.tvLoginNewForgetPassword = Utils.castView(view, R.id.tv_login_new_forget_password, "field 'tvLoginNewForgetPassword'", TextView.class);
    view7f080539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onViewClicked'");
    target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second call throws instead of silently clearing again, because target has already been set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity instance
    // itself lives on.
    target.tvLoginNewRegister = null;
    target.ivRegisterSecondPhone = null;
    target.etPhone = null;
    target.ivRegisterSecondPassword = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.llLoginNewBackground = null;
    target.tvLoginNewForgetPassword = null;
    target.ivLoginBack = null;

    // Each listener captures the final target, so clearing the listeners breaks the link from each
    // view back to the activity.
    view7f08053a.setOnClickListener(null);
    view7f08053a = null;
    view7f080084.setOnClickListener(null);
    view7f080084 = null;
    view7f080539.setOnClickListener(null);
    view7f080539 = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
  }
}
