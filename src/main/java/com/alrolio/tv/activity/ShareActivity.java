package com.alrolio.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alrolio.tv.R;

/**
 * Shares the invitation with friends (MainSettingFragment's share row): the invite screen under
 * its own title.
 */
public class ShareActivity extends InviteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            ((TextView) findViewById(R.id.tv_title)).setText("分享");
        }
    }
}
