/*
 * Shows a pull-to-refresh, load-more list of coin history rows, fetched ten at a time by page
 * number. initUi sets the adapter over categoryVideoList, wires both listeners and makes the first
 * request. Every request goes through getExchangeListHistory. It reads the shared page and
 * isFirstLoad fields to choose which indicator to end and whether to replace or append rows.
 * Failures go to onHistoryRequestFailed, which undoes a load-more page increment.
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
import com.alrolio.tv.widget.MyRecyclerView;
import com.alrolio.tv.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CoinListHistoryActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.rv_exchange_list_history)
    RefreshRecyclerView rvExchangeListHistory;
    /**
     * True while the pending request is the initial load or a refresh, so the response ends the
     * refresh indicator rather than the load-more one. It is cleared after the first response,
     * whether it succeeds or fails.
     */
    private boolean isFirstLoad = true;
    /**
     * Zero-based page sent to the server: 0 replaces the list, anything above 0 appends to it.
     */
    private int page = 0;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<ExchangeHistoryListBean> categoryVideoList = new ArrayList<>();
    ExchangeHistoryAdapter exchangeHistoryAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list_history);
        ButterKnife.bind(this);
        initUi();

    }

    private void initUi() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("金币明细");
        rvExchangeListHistory.getRefreshFrame().disableWhenHorizontalMove(true);
        exchangeHistoryAdapter = new ExchangeHistoryAdapter(categoryVideoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvExchangeListHistory.setLayoutManager(linearLayoutManager);
        rvExchangeListHistory.setAdapter(exchangeHistoryAdapter);
        rvExchangeListHistory.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both are reset before the request so the response clears the old rows and ends
                // the refresh indicator.
                isFirstLoad = true;
                page = 0;
                getExchangeListHistory();
            }
        });
        rvExchangeListHistory.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; onHistoryRequestFailed decrements it again if
                // that page fails.
                page++;
                getExchangeListHistory();
            }
        });
        getExchangeListHistory();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //兑换历史
    private void getExchangeListHistory() {
        HttpApiServiceProvider.getInstance().provideApiService().getCoinHistoryList(page, 10).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<List<ExchangeHistoryListBean>>() {
            @Override
            protected void onSuccess(List<ExchangeHistoryListBean> data, String message) {
                dismissLoadingDialog();
                if (isFirstLoad) {
                    rvExchangeListHistory.refreshComplete();
                    isFirstLoad = false;
                } else {
                    rvExchangeListHistory.loadMoreComplete();
                }
                // Null or empty data changes nothing, so a refresh that returns no rows keeps the
                // rows already shown.
                if (data != null && data.size() > 0 && page > 0) {
                    categoryVideoList.addAll(data);
                    exchangeHistoryAdapter.notifyDataSetChanged();
                } else if (data != null && data.size() > 0 && page == 0) {
                    categoryVideoList.clear();
                    categoryVideoList.addAll(data);
                    exchangeHistoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(int code, String error) {
                onHistoryRequestFailed();
            }

            @Override
            protected void onException(Throwable e) {
                onHistoryRequestFailed();
            }
        });
    }

    /**
     * On a failed first load or refresh, page stays 0. On a failed load-more, page steps back: for
     * example, page 3 fails and becomes 2, so the next load-more asks for 3 again.
     */
    private void onHistoryRequestFailed() {
        dismissLoadingDialog();
        if (isFirstLoad) {
            rvExchangeListHistory.refreshComplete();
            isFirstLoad = false;
        } else {
            rvExchangeListHistory.loadMoreComplete();
            page--;
        }
    }

}
