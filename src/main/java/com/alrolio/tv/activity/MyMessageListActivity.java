/*
 * Builds the category list locally and shows it with MyMessageAdapter; no request is made, so the
 * screen always shows the same rows.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MyMessageAdapter;
import com.alrolio.tv.bean.MyMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's message categories; a row opens its messages.
 */
public class MyMessageListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_list);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("我的消息");
        // Holds exactly one category: a placeholder icon, a title and a one-line summary of the
        // kinds of messages it groups.
        List<MyMessageBean> beans = new ArrayList<>();
        beans.add(new MyMessageBean(R.drawable.icon_placeholder, "系统消息", "通知、兑换与邀请消息"));
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list as built here; to add a category, add one more MyMessageBean
        // above.
        rvList.setAdapter(new MyMessageAdapter(this, beans));
    }
}
