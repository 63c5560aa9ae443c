package com.alrolio.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alrolio.tv.R;

/**
 * Enters a friend's invite code.
 */
public class FriendInviteCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("好友邀请码");
    }
}
