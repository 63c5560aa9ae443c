/*
 * Lets the user edit a nickname, starting from the stored username, and returns the trimmed text
 * to the calling screen as its result. It saves nothing itself.
 */
package com.alrolio.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.manager.AppInfoSPManager;

/**
 * Enters a new nickname and returns it to the caller's onActivityResult under "nickname".
 */
public class InputNicknameActivity extends BaseActivity {
    private EditText etNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_nickname);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        etNickname = findViewById(R.id.et_nickname);
        etNickname.setText(AppInfoSPManager.getInstance().getUsername());
        findViewById(R.id.btn_submit).setOnClickListener(v -> save());
    }

    private void save() {
        // Surrounding spaces are dropped, so an entry of only spaces counts as empty. The screen
        // then stays open with a toast and sets no result.
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showToast("请输入昵称");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("nickname", nickname));
        finish();
    }
}
