package com.alrolio.tv.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

/**
 * Binds the sign-in sheet's views and routes the sign-in button to onViewClicked.
 */
public class SignInBottomDialogFragment_ViewBinding implements Unbinder {
  private SignInBottomDialogFragment target;

  private View view7f080088;

  public SignInBottomDialogFragment_ViewBinding(final SignInBottomDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvSignInDetailDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_detail_day, "field 'tvSignInDetailDay'", TextView.class);
    target.tvSignInDetailDay2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_detail_day2, "field 'tvSignInDetailDay2'", TextView.class);
    target.tvSignInDetailLixu = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_detail_lixu, "field 'tvSignInDetailLixu'", TextView.class);
    target.rvSignInDetailList = Utils.findRequiredViewAsType(source, R.id.rv_sign_in_detail_list, "field 'rvSignInDetailList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onViewClicked'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    view7f080088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignInBottomDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignInDetailDay = null;
    target.tvSignInDetailDay2 = null;
    target.tvSignInDetailLixu = null;
    target.rvSignInDetailList = null;
    target.btnSignIn = null;

    view7f080088.setOnClickListener(null);
    view7f080088 = null;
  }
}
