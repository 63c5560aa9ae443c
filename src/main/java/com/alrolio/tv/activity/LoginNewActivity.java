/*
 * Logs in with phone and password. ButterKnife fills the fields in onCreate. One annotated handler
 * sends the register, login, forgot-password and back clicks to their actions. login() checks the
 * inputs and calls the server. On success it saves the user, posts LoginSuccessEvent and closes.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrolio.tv.R;
import com.alrolio.tv.event.LoginSuccessEvent;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.IntentManager;

import de.greenrobot.event.EventBus;

/**
 * Login with phone number and password.
 */
public class LoginNewActivity extends BaseActivity {
    /**
     * These fields are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tv_login_new_register)
    TextView tvLoginNewRegister;
    @BindView(R.id.iv_register_second_phone)
    ImageView ivRegisterSecondPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_register_second_password)
    ImageView ivRegisterSecondPassword;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_login_new_background)
    LinearLayout llLoginNewBackground;
    @BindView(R.id.tv_login_new_forget_password)
    TextView tvLoginNewForgetPassword;
    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // content.
        ButterKnife.bind(this);
    }

    /**
     * A new clickable view needs its id in both this annotation and the switch; with only one of
     * the two, the click is either not delivered or ignored.
     */
    @OnClick({R.id.tv_login_new_register, R.id.btn_login, R.id.tv_login_new_forget_password, R.id.iv_login_back})
    public void onViewClicked(View view) {
        // An id without a case falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_login_new_register:
                IntentManager.start2RegisterActivity(this);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_new_forget_password:
                IntentManager.start2ForgetPwdStep1Activity(this);
                break;
            case R.id.iv_login_back:
                finish();
                break;
        }
    }

    /**
     * The user is stored before LoginSuccessEvent is posted, so MineActivity reads the new user.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        // The phone is trimmed but the password is sent exactly as typed.
        String pwd = etPwd.getText().toString();
        // The phone is checked first, so with both fields empty only the phone toast appears.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        // Here the success lambda receives the user object, which AppUtil.saveUserInfo stores.
        AccountRequest.send(this, HttpApiServiceProvider.getInstance().provideApiService().login(phone, pwd), user -> {
            AppUtil.saveUserInfo(user);
            EventBus.getDefault().post(new LoginSuccessEvent());
            showToast("登录成功");
            finish();
        });
    }
}
