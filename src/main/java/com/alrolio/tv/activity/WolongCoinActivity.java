/*
 * Shows a titled list and fills it from a single getCoinList request. The adapter starts with no
 * items. On success the returned list is handed to the adapter and every row is redrawn. A failure
 * code shows the server's message as a toast, while a thrown error shows a fixed network-error
 * toast. In both of those cases the list stays as it was.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.WolongCoinAdapter;
import com.alrolio.tv.bean.CoinList;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.RxUtil;

import java.util.List;

/**
 * The user's coin records, newest first.
 */
public class WolongCoinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_list);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("我的豆币");
        WolongCoinAdapter adapter = new WolongCoinAdapter(this, null);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        HttpApiServiceProvider.getInstance().provideApiService().getCoinList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<CoinList>>() {
                    @Override
                    protected void onSuccess(List<CoinList> data, String msg) {
                        adapter.setItems(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        showToast("网络异常，请稍后再试");
                    }
                });
    }
}
