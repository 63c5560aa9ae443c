/*
 * Shows and edits the user profile held in AppInfoSPManager. onCreate binds the views, loads the
 * avatar with Glide and wires the nickname and account-security rows. onResume fills the name and
 * phone from storage each time the page is shown. A nickname typed in InputNicknameActivity comes
 * back through onActivityResult and goes to the server with AccountRequest. In that request's
 * callback the nickname is stored and shown.
 */
package com.alrolio.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.IntentManager;
import com.bumptech.glide.Glide;

/**
 * The user's profile as stored: avatar, nickname (changed through InputNicknameActivity and the
 * server) and phone; it opens AccountSecurityActivity.
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Tags the nickname request so that onActivityResult can tell its reply apart from other
     * results.
     */
    private static final int REQUEST_CODE_NICKNAME = 1001;
    private TextView tvName;
    private TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("个人信息");
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        Glide.with(this)
                .load(AppInfoSPManager.getInstance().getUserAvator())
                .placeholder(R.drawable.icon_default_header_bg)
                .error(R.drawable.icon_default_header_bg)
                .into((ImageView) findViewById(R.id.iv_avator));
        findViewById(R.id.layout_nickname).setOnClickListener(v ->
                IntentManager.start2InputNicknameActivity(this, REQUEST_CODE_NICKNAME));
        findViewById(R.id.layout_account_security).setOnClickListener(v ->
                IntentManager.start2AccountSecurityActivity(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate, so values changed while another screen was open show
        // when the page comes back.
        tvName.setText(AppInfoSPManager.getInstance().getUsername());
        tvPhone.setText(AppInfoSPManager.getInstance().getUserPhone());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores replies to other requests, a cancelled input, and a result that carries no data.
        if (requestCode != REQUEST_CODE_NICKNAME || resultCode != RESULT_OK || data == null) {
            return;
        }
        String nickname = data.getStringExtra("nickname");
        AccountRequest.send(this, HttpApiServiceProvider.getInstance().provideApiService().changeNickname(nickname), result -> {
            // Storage and the label change only inside the request callback; nothing local is
            // touched before the server call is made.
            AppInfoSPManager.getInstance().setUsername(nickname);
            tvName.setText(nickname);
            showToast("昵称已修改");
        });
    }
}
