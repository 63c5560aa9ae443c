/*
 * Shows the user's phone charge records in a plain list. The screen opens with an empty adapter
 * and fills it once getPhoneChargeList answers; failures are reported only as toasts.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.PhoneChargeHistoryAdapter;
import com.alrolio.tv.bean.PhoneChargePercentListBean;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of phone credit charges, each under review, done or failed.
 */
public class PhoneChargeHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_list);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("手机充值记录");
        // Starts with an empty list, so no rows appear until the reply arrives.
        PhoneChargeHistoryAdapter adapter = new PhoneChargeHistoryAdapter(R.layout.item_phone_charge_history, new ArrayList<>());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        HttpApiServiceProvider.getInstance().provideApiService().getPhoneChargeList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<PhoneChargePercentListBean>>() {
                    @Override
                    protected void onSuccess(List<PhoneChargePercentListBean> data, String msg) {
                        // The whole reply goes to the adapter in one call, with no paging.
                        adapter.setList(data);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // A non-success reply shows the server's message, and the list stays as it
                        // was.
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        // A thrown error, such as a lost connection, shows a fixed network message
                        // instead.
                        showToast("网络异常，请稍后再试");
                    }
                });
    }
}
