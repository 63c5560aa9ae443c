/*
 * Shows one paged ranking list of albums for the type in its arguments, appending each page to a
 * single list shared with the adapter. Every onCreateView inflates and binds a view, then calls
 * getArgs, which reads the type and runs initUi. initUi builds the adapter and listeners and sends
 * the first request if the list is empty. getRankMovie serves the first load, refresh and
 * load-more; isFirstLoad only picks which loading indicator to end, and a failed later page steps
 * page back. Tapping a row opens the album detail screen.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MovieRankTypeAdapter;
import com.alrolio.tv.bean.FoundRankMovieTypeBean;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.MyRecyclerView;
import com.alrolio.tv.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜的类型子fragment
 */
public class FoundRankTypeFragment extends BaseFragment {
    @BindView(R.id.rv_fragment_found_rank_type)
    RefreshRecyclerView rvFragmentFoundRankType;
    private int type;
    View view;
    /**
     * True at the start and after a refresh; on success it selects refreshComplete, and otherwise
     * loadMoreComplete is used.
     */
    private boolean isFirstLoad = true;
    MovieRankTypeAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Zero-based page index, raised before each load-more and lowered again on failure so that the
     * same page is retried.
     */
    private int page = 0;
    private int pageSize = 10;
    private boolean isLast;
    /**
     * Survives view recreation, so the new adapter built in initUi shows the items already loaded,
     * and no first request is sent while the list is non-empty.
     */
    List<FoundRankMovieTypeBean> beanList = new ArrayList<>();

    public static FoundRankTypeFragment newInstance(int type) {
        FoundRankTypeFragment fragment = new FoundRankTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // A new view is inflated on every call, so each view creation rebinds, builds a new
        // adapter and, while the list is still empty, sends a request through getArgs.
        view = inflater.inflate(R.layout.fragment_found_rank_type, container, false);
        ButterKnife.bind(this, view);
        getArgs();
        return view;
    }

    private void initUi() {
        adapter = new MovieRankTypeAdapter(beanList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        //默认RecycleView 滚动方向 RecyclerView.VERTICAL
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvFragmentFoundRankType.setLayoutManager(linearLayoutManager);
        rvFragmentFoundRankType.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the tapped row's album title and its album id, converted to text.
                IntentManager.start2ExplorerDetailActivity(getContext(),beanList.get(position).getAlbumTitle(),beanList.get(position).getAlbumId()+"");
            }
        });
        rvFragmentFoundRankType.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list and redraws before sending the request, so the rows
                // disappear until page 0 returns.
                isFirstLoad = true;
                page = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getRankMovie();
            }
        });
        rvFragmentFoundRankType.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getRankMovie();
            }
        });

        if (beanList.isEmpty()) {
            getRankMovie();
        }
    }

    private void getArgs() {
        // Expects arguments from newInstance; the type must be read before initUi sends its first
        // request.
        type = getArguments().getInt("type");
        initUi();
    }

    private void getRankMovie() {
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .getRankTypeMovie(type, page, pageSize)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<FoundRankMovieTypeBean>>() {

                    @Override
                    protected void onSuccess(List<FoundRankMovieTypeBean> data, String message) {

                        // Both first and later pages append to beanList, and the flag only decides
                        // which indicator to end; a refresh has already cleared the list, so page
                        // 0 starts a fresh list.
                        if (isFirstLoad) {
                            rvFragmentFoundRankType.refreshComplete();
                            isFirstLoad = false;
                        } else {
                            rvFragmentFoundRankType.loadMoreComplete();
                        }

                        if (data != null && data.size() > 0) {
                            beanList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        if (isFirstLoad) {
                            rvFragmentFoundRankType.refreshComplete();
                        } else {
                            rvFragmentFoundRankType.loadMoreComplete();
                            // Stepping page back after a failed later page makes the next
                            // load-more repeat that page.
                            page--;
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        // Thrown errors are handled exactly as onFail handles them.
                        if (isFirstLoad) {
                            rvFragmentFoundRankType.refreshComplete();
                        } else {
                            rvFragmentFoundRankType.loadMoreComplete();
                            page--;
                        }
                    }
                });


    }
}
