/*
 * Checks that the entered phone is known to the server, then passes it to step 2 and closes
 * itself. Because of the finish() after starting step 2, Back from step 2 skips this screen.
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
 * Resetting a forgotten password, step 1: the registered phone number.
 */
public class ForgetPwdStep1Activity extends BaseActivity {
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_phone);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
        etPhone = findViewById(R.id.et_phone);
        Button btnNext = findViewById(R.id.btn_submit);
        // The shared phone layout's submit button is relabelled to "next" for this step.
        btnNext.setText("下一步");
        btnNext.setOnClickListener(v -> next());
    }

    private void next() {
        // The trimmed number is both the value checkPhone verifies and the value handed to step 2,
        // so the two steps always agree on the phone.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        AccountRequest.send(this, HttpApiServiceProvider.getInstance().provideApiService().checkPhone(phone), data -> {
            IntentManager.start2ForgetPwdStep2Activity(this, phone);
            finish();
        });
    }
}
