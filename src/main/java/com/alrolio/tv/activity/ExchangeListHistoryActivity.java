/*
 * Shows coin exchange records in a list that pulls to refresh and loads more at the bottom. page
 * holds the page last asked for. Refresh sets it to 0, and a successful answer for page 0 replaces
 * the rows while later pages append. A failed load-more steps page back so the same page is asked
 * for again.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.ExchangeHistoryAdapter;
import com.alrolio.tv.bean.ExchangeHistoryListBean;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of coin exchanges, paged like CoinListHistoryActivity: pages from 0, 10 rows each,
 * refresh replaces and load-more appends.
 */
public class ExchangeListHistoryActivity extends BaseActivity {
    /**
     * ButterKnife.bind assigns these fields, so they are not private, and bind runs after
     * setContentView so the ids can be found.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.rv_exchange_list_history)
    RefreshRecyclerView rvExchangeListHistory;
    /**
     * Zero-based page of the most recent request. Each request asks for 10 rows of that page.
     */
    private int page = 0;
    private final List<ExchangeHistoryListBean> histories = new ArrayList<>();
    private ExchangeHistoryAdapter exchangeHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list_history);
        ButterKnife.bind(this);
        initBaseUI();
        tvTitle.setText("兑换记录");
        exchangeHistoryAdapter = new ExchangeHistoryAdapter(histories);
        rvExchangeListHistory.setLayoutManager(new LinearLayoutManager(this));
        rvExchangeListHistory.setAdapter(exchangeHistoryAdapter);
        rvExchangeListHistory.setRefreshListener(() -> {
            // Resetting to 0 makes onSuccess clear the old rows instead of appending to them.
            page = 0;
            getExchangeListHistory();
        });
        rvExchangeListHistory.setLoadMoreListener(() -> {
            // Incremented before the request, so the request asks for the next page. onLoadFailed
            // undoes this on failure.
            page++;
            getExchangeListHistory();
        });
        getExchangeListHistory();
    }

    private void getExchangeListHistory() {
        HttpApiServiceProvider.getInstance().provideApiService().getExchangeHistoryList(page, 10)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<ExchangeHistoryListBean>>() {
                    @Override
                    protected void onSuccess(List<ExchangeHistoryListBean> data, String msg) {
                        // page is read when the response arrives, and that value decides between
                        // replacing the rows and appending to them.
                        if (page == 0) {
                            rvExchangeListHistory.refreshComplete();
                            histories.clear();
                        } else {
                            rvExchangeListHistory.loadMoreComplete();
                        }
                        // An empty page adds nothing, so the list simply stays as it was.
                        histories.addAll(data);
                        exchangeHistoryAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        onLoadFailed();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        onLoadFailed();
                        showToast("网络异常，请稍后再试");
                    }
                });
    }

    /**
     * After a failed load-more, page steps back. For example, a failure on page 2 leaves page at
     * 1, and the next load-more asks for page 2 again. A failed refresh leaves page at 0.
     */
    private void onLoadFailed() {
        if (page == 0) {
            rvExchangeListHistory.refreshComplete();
        } else {
            rvExchangeListHistory.loadMoreComplete();
            page--;
        }
    }

}
