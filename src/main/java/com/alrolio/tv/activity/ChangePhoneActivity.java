/*
 * Takes a new phone number, sends it through AccountRequest, and on success stores it locally and
 * closes. The loading dialog, the error toasts and 401 handling all come from AccountRequest.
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
 * Changes the bound phone number; the stored user gets the new one.
 */
public class ChangePhoneActivity extends BaseActivity {
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_phone);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("更换手机号");
        etPhone = findViewById(R.id.et_phone);
        etPhone.setHint("新手机号");
        findViewById(R.id.btn_submit).setOnClickListener(v -> change());
    }

    private void change() {
        // Trimming makes a whitespace-only entry count as empty, and it strips surrounding spaces
        // from the number that is sent.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入新手机号");
            return;
        }
        // The success callback stores the trimmed number before finishing, so
        // AccountSecurityActivity.onResume shows the new phone when it comes back to the front.
        AccountRequest.send(this, HttpApiServiceProvider.getInstance().provideApiService().changePhone(phone), data -> {
            AppInfoSPManager.getInstance().setUserPhone(phone);
            showToast("手机号已更换");
            finish();
        });
    }
}
