/*
 * Loads the list of friends who used the user's invite code once, in onCreate. It shows the list
 * through InviteListAdapter only after the request succeeds. A failure shows a toast and leaves
 * the list without an adapter.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.InviteListAdapter;
import com.alrolio.tv.bean.InviteListBean;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.RxUtil;

import java.util.List;

/**
 * The friends who entered the user's invite code.
 */
public class MyInviteListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_list);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("我的邀请");
        RecyclerView rvList = findViewById(R.id.rv_list);
        // The layout manager is set before the request returns, so the RecyclerView is ready when
        // the adapter arrives.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        HttpApiServiceProvider.getInstance().provideApiService().getInviteList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<InviteListBean>>() {
                    @Override
                    protected void onSuccess(List<InviteListBean> data, String msg) {
                        // Inside the anonymous callback, this is the callback, so the activity is
                        // named explicitly for the adapter's context.
                        rvList.setAdapter(new InviteListAdapter(MyInviteListActivity.this, data));
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // The server's own message is shown for a refused request; transport
                        // errors get the fixed network text below.
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        showToast("网络异常，请稍后再试");
                    }
                });
    }
}
