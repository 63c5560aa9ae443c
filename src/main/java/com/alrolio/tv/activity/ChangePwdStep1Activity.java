/*
 * First step of a password change: the old password is sent to the server to be checked, and only
 * after acceptance does step 2 open, carrying that password. A link here leads to the
 * forgotten-password screen instead.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.IntentManager;

/**
 * Changing the password, step 1: the old password, checked by the server.
 */
public class ChangePwdStep1Activity extends BaseActivity {
    private EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_step1);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        etPwd = findViewById(R.id.et_pwd);
        Button btnNext = findViewById(R.id.btn_submit);
        btnNext.setText("下一步");
        btnNext.setOnClickListener(v -> next());
        findViewById(R.id.tv_forget_pwd).setOnClickListener(v -> IntentManager.start2ForgetPwdActivity(this));
    }

    private void next() {
        // Not trimmed, so leading or trailing spaces count as part of the password that is checked
        // and handed on.
        String oldPwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入原密码");
            return;
        }
        // Step 2 needs the old password because it sends the old and new passwords together.
        // Finishing here means back from step 2 returns past this screen.
        AccountRequest.send(this, HttpApiServiceProvider.getInstance().provideApiService().checkPassword(oldPwd), data -> {
            IntentManager.start2ChangePwdStep2Activity(this, oldPwd);
            finish();
        });
    }
}
