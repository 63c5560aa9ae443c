package com.alrolio.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alrolio.tv.R;

/**
 * The screen of IntentManager.start2ThrowScreenActivity, which nothing opens: its title only.
 * Casting runs through SearchTVActivity and ScreenTVFragment.
 */
public class ThrowScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("投屏");
    }
}
