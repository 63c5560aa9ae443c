/*
 * Second step of a password change: the new password, typed twice, is sent together with the old
 * password taken from the intent. On success the screen toasts and closes.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.http.HttpApiServiceProvider;

/**
 * Changing the password, step 2: the new password, sent with the old one of step 1.
 */
public class ChangePwdStep2Activity extends BaseActivity {
    private EditText etPwd;
    private EditText etPwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_new_pwd);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        etPwd = findViewById(R.id.et_pwd);
        etPwdAgain = findViewById(R.id.et_pwd_again);
        findViewById(R.id.btn_submit).setOnClickListener(v -> change());
    }

    private void change() {
        String pwd = etPwd.getText().toString();
        // An empty first entry and a mismatch both show the same "passwords differ" toast. For
        // example, two empty fields are equal yet still rejected with that message.
        if (TextUtils.isEmpty(pwd) || !pwd.equals(etPwdAgain.getText().toString())) {
            showToast("两次输入的密码不一致");
            return;
        }
        // The new password is never compared with the old one here. The server judges the pair it
        // receives.
        String oldPwd = getIntent().getStringExtra("oldPassword");
        AccountRequest.send(this, HttpApiServiceProvider.getInstance().provideApiService().changePassword(oldPwd, pwd), data -> {
            showToast("密码修改成功");
            finish();
        });
    }
}
