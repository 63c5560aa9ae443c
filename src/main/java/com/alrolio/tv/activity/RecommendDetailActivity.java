package com.alrolio.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alrolio.tv.R;

/**
 * The movies of one recommendation.
 */
public class RecommendDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
    }
}
