/*
 * Resets the password from one screen, with the phone filled in from the stored user phone and a
 * single new-password field. The only check before the server call is that both fields are
 * non-empty. Unlike ForgetPwdStep2Activity, there is no second entry to confirm the password.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;

/**
 * Resets a forgotten password while changing it (opened from ChangePwdStep1Activity): the phone,
 * filled with the stored one, and the new password.
 */
public class ForgetPwdActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_phone_pwd);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
        etPhone = findViewById(R.id.et_phone);
        // The stored phone is only a default: the field stays editable, so whatever number is in
        // it at submit time is the one reset.
        etPhone.setText(AppInfoSPManager.getInstance().getUserPhone());
        etPwd = findViewById(R.id.et_pwd);
        etPwd.setHint("新密码");
        findViewById(R.id.btn_submit).setOnClickListener(v -> reset());
    }

    private void reset() {
        String phone = etPhone.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces become part of the new
        // password.
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            showToast("请输入手机号和新密码");
            return;
        }
        // AccountRequest.send runs the call and hands the response to the lambda; this lambda is
        // the only place the screen finishes.
        AccountRequest.send(this, HttpApiServiceProvider.getInstance().provideApiService().resetPassword(phone, pwd), data -> {
            showToast("密码已重置");
            finish();
        });
    }
}
