/*
 * Shows the account's bound phone number and opens the phone change and password change screens.
 * The phone is read from the stored user on each resume rather than once in onCreate.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.IntentManager;

/**
 * Account and security: the bound phone, which opens ChangePhoneActivity, and the password change.
 */
public class AccountSecurityActivity extends BaseActivity {
    private TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("账号与安全");
        tvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.layout_change_phone).setOnClickListener(v -> IntentManager.start2ChangePhoneActivity(this));
        findViewById(R.id.layout_change_pwd).setOnClickListener(v -> IntentManager.start2ChangePwdStep1Activity(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the phone here, not in onCreate, means that returning from ChangePhoneActivity
        // shows the number it just stored, without reloading the screen.
        tvPhone.setText(AppInfoSPManager.getInstance().getUserPhone());
    }
}
