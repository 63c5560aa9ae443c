/*
 * Shows the invite-code form and decides from the stored invite code whether it is already filled.
 * When a code is stored, the field and button are disabled and the stored code is shown. Otherwise
 * the trimmed code is sent with fillInviteCode. Only on success is it stored, so every later visit
 * opens locked.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.RxUtil;
import com.google.gson.JsonElement;

/**
 * Enters a friend's invite code, once: an empty code is refused here, an unknown one by the
 * server. The accepted code is kept as AppInfoSPManager's invite code.
 */
public class FriendInviteCodeActivity extends BaseActivity {
    private EditText etInviteCode;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_invite_code);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("好友邀请码");
        etInviteCode = findViewById(R.id.et_invite_code);
        btnSubmit = findViewById(R.id.btn_invite_code_submit);
        // TextUtils.isEmpty treats both null and "" as no code, so either case leaves the form
        // open.
        String inviteCode = AppInfoSPManager.getInstance().getInviteCode();
        if (!TextUtils.isEmpty(inviteCode)) {
            etInviteCode.setText(inviteCode);
            etInviteCode.setEnabled(false);
            btnSubmit.setEnabled(false);
            btnSubmit.setText("已填写");
        }
        // The listener is attached even in the locked state; a disabled button delivers no clicks,
        // so submit cannot run then.
        btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Input is trimmed, so "  AB12 " is sent and stored as "AB12"; input made only of spaces
        // is refused.
        String code = etInviteCode.getText().toString().trim();
        if (code.isEmpty()) {
            showToast("请输入邀请码");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService().fillInviteCode(code)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        // Here code is the captured invite-code string from submit(). Storing it
                        // before finish() is what locks the form on the next onCreate.
                        AppInfoSPManager.getInstance().setInviteCode(code);
                        showToast("填写成功");
                        finish();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        // onException covers transport errors; server-side refusals arrive in
                        // onFail with the server's message.
                        showToast("网络异常，请稍后再试");
                    }
                });
    }
}
