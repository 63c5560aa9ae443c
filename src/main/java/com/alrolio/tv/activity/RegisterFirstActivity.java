/*
 * Checks the phone and password fields and sends them to the register API through AccountRequest.
 * The callback handed over with that call shows a toast and closes the screen.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.http.HttpApiServiceProvider;

/**
 * Registers a new account with phone number and password; the user then logs in.
 */
public class RegisterFirstActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_phone_pwd);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("注册");
        etPhone = findViewById(R.id.et_phone);
        etPwd = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_submit).setOnClickListener(v -> register());
    }

    private void register() {
        // Only the phone is trimmed: " 12345 " is sent as "12345", while the password keeps its
        // spaces, so a password made only of spaces passes the empty check.
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            showToast("请输入手机号和密码");
            return;
        }
        AccountRequest.send(this, HttpApiServiceProvider.getInstance().provideApiService().register(phone, pwd), data -> {
            showToast("注册成功，请登录");
            // finish removes this screen once the success toast has been shown.
            finish();
        });
    }
}
