/*
 * ButterKnife binding for SignInListAdapter.ViewHolder. The constructor finds the logo image, the
 * coin text and the background layout by id in the source view and assigns them to the holder's
 * fields. Each lookup goes through Utils.findRequiredViewAsType, which throws if the view is
 * missing. unbind nulls those fields and works once; a second call throws IllegalStateException.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class SignInListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignInListAdapter.ViewHolder target;

  public SignInListAdapter$ViewHolder_ViewBinding(SignInListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSignInDetailListLogo = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_detail_list_logo, "field 'ivSignInDetailListLogo'", ImageView.class);
    target.tvSignInDetailListCoin = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_detail_list_coin, "field 'tvSignInDetailListCoin'", TextView.class);
    target.llSignInDetailListBg = Utils.findRequiredViewAsType(source, R.id.ll_sign_in_detail_list_bg, "field 'llSignInDetailListBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignInListAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so this check makes a repeat call fail instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSignInDetailListLogo = null;
    target.tvSignInDetailListCoin = null;
    target.llSignInDetailListBg = null;
  }
}
