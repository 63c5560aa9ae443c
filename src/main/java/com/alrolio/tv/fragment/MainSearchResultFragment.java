/*
 * Runs a paged movie search for one keyword and lists the results. setKeyword resets paging and
 * raises keywordGeneration, then getVideos asks the API for the current page of pageCount items.
 * The reply callback drops answers meant for an older keyword, builds the list adapter on a
 * keyword's first page and appends to movies on later pages. onLoadMore, registered on rvSearch in
 * initUI, moves page forward until isLast is set, and a failed later page steps page back. An
 * empty first page shows a zero total, a toast and the no-result and feedback views.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MainSearchResultAdapter;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.bean.SearchMovieResult;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.MyRecyclerView;
import com.alrolio.tv.widget.RefreshRecyclerView;
import com.alrolio.tv.widget.SimpleDividerNoneDecoration;

import java.util.ArrayList;
import java.util.List;

public class MainSearchResultFragment extends BaseFragment implements MyRecyclerView.OnLoadMoreListener {

    @BindView(R.id.rv_search)
    RefreshRecyclerView rvSearch;
    @BindView(R.id.iv_search_result_nofound)
    ImageView ivSearchResultNofound;
    @BindView(R.id.search_tishi)
    TextView searchTishi;
    @BindView(R.id.rl_search_result_feedback)
    RelativeLayout rlSearchResultFeedback;
    @BindView(R.id.rl_main_search_result)
    RelativeLayout rlMainSearchResult;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    private String keyword;
    /**
     * Number of items requested per page. A reply with fewer items than this counts as the last
     * page.
     */
    private static final int pageCount = 20;
    private MainSearchResultAdapter adapter;
    /**
     * Set by each successful reply for the current keyword; while it is true, onLoadMore sends no
     * request.
     */
    private boolean isLast = false;
    private List<HomeMovie> movies = new ArrayList<>();

    /**
     * True until the first reply for the current keyword arrives. It decides whether a reply
     * builds a new adapter or appends to movies, and whether loadMoreComplete is needed.
     */
    private boolean isFirstLoad = true;


    /**
     * Zero-based page index sent with each request; setKeyword resets it to 0.
     */
    private int page = 0;

    /**
     * Raised by every setKeyword request, so replies to requests for an earlier keyword are dropped.
     */
    private int keywordGeneration = 0;

    public static MainSearchResultFragment newInstance() {
        MainSearchResultFragment fragment = new MainSearchResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_search_resultt, container, false);
        ButterKnife.bind(this, rootView);
        initUI();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initUI() {

        // Pull-to-refresh is off, so new requests come only from setKeyword and from load-more
        // through this fragment's onLoadMore.
        rvSearch.setRefreshable(false);
        rvSearch.setLoadMoreListener(this);
    }

    /**
     * Returns true when the reply belongs to an older keyword. A stale load-more reply still calls
     * loadMoreComplete so that load-more is closed on rvSearch, but page and the views are left
     * for the current keyword.
     */
    private boolean isStaleReply(int requestGeneration, boolean loadMoreRequest) {
        if (requestGeneration == keywordGeneration) {
            return false;
        }
        if (loadMoreRequest) {
            rvSearch.loadMoreComplete();
        }
        return true;
    }

    private void getVideos() {
        // Both values are captured when the request is sent, because setKeyword may change
        // keywordGeneration and isFirstLoad before the reply arrives. loadMoreRequest tells
        // isStaleReply whether rvSearch is waiting on this request.
        final int requestGeneration = keywordGeneration;
        final boolean loadMoreRequest = !isFirstLoad;
        HttpApiServiceProvider.getInstance().provideApiService()
                .searchMovie(keyword, String.valueOf(page), String.valueOf(pageCount))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<SearchMovieResult>() {
                    @Override
                    protected void onSuccess(SearchMovieResult bean, String strJson) {
                        if (isStaleReply(requestGeneration, loadMoreRequest)) {
                            return;
                        }
                        // Examples with pageCount 20: a null bean or null items gives true; 20
                        // items with the server flag false gives false; 13 items gives true
                        // whatever the server flag says.
                        isLast = bean == null || bean.getItems() == null || bean.isLast() || (bean.getItems().size() < pageCount);
                        if (!isFirstLoad) {
                            rvSearch.loadMoreComplete();
                        }

                        // A later page that comes back empty matches neither branch.
                        // loadMoreComplete has already run, and isLast is true from the size
                        // check.
                        if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                            searchTishi.setVisibility(View.GONE);
                            rlSearchResultFeedback.setVisibility(View.GONE);
                            ivSearchResultNofound.setVisibility(View.GONE);

                            if (isFirstLoad) {
                                isFirstLoad = false;
                                tvTotal.setText("搜索结果（" + bean.getTotalCount() + "个）");
                                // movies is replaced by the reply's list and passed to the new
                                // adapter. The click listener reads movies by position, so it also
                                // sees later pages appended to this list.
                                movies = bean.getItems();
                                adapter = new MainSearchResultAdapter(movies);

                                adapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                        IntentManager.start2VideoDetailActivity(getContext(), String.valueOf(movies.get(position).getVideoId()));
                                    }
                                });


                                // The layout manager, divider and adapter are set here, on the
                                // first non-empty reply for each keyword, not in initUI.
                                LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                                rvSearch.setLayoutManager(lm);
                                rvSearch.addItemDecoration(new SimpleDividerNoneDecoration(getContext()));
                                rvSearch.setAdapter(adapter);
                            } else {
                                // Later pages append to movies, and the notifyDataSetChanged below
                                // redraws the list.
                                movies.addAll(bean.getItems());
                            }
                            adapter.notifyDataSetChanged();
                        } else if (isFirstLoad) {
                            isFirstLoad = false;
                            movies.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (movies.size() == 0) {
                                tvTotal.setText("搜索结果（" + 0 + "个）");
                                Toast.makeText(getContext(), "搜索结果为空，请更换搜索词", Toast.LENGTH_SHORT).show();
                                searchTishi.setVisibility(View.VISIBLE);
                                ivSearchResultNofound.setVisibility(View.VISIBLE);
                                rlSearchResultFeedback.setVisibility(View.VISIBLE);
                            } else {
                                searchTishi.setVisibility(View.VISIBLE);
                                rlSearchResultFeedback.setVisibility(View.VISIBLE);
                                ivSearchResultNofound.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    protected void onFail(int errorCode, String message) {
                        if (isStaleReply(requestGeneration, loadMoreRequest)) {
                            return;
                        }
                        showToast(message);

                        // A failed load-more steps page back, so the next onLoadMore asks for the
                        // same page again. For example, if page 2 fails, page returns to 1 and the
                        // retry sends 2. A failed first load leaves isFirstLoad true and page at
                        // 0.
                        if (!isFirstLoad) {
                            rvSearch.loadMoreComplete();
                            page--;
                        }
                    }

                    @Override
                    protected void onException(Throwable tr) {
                        // The stack trace is printed even for stale replies, and unlike onFail, no
                        // toast is shown.
                        tr.printStackTrace();
                        if (isStaleReply(requestGeneration, loadMoreRequest)) {
                            return;
                        }
                        if (!isFirstLoad) {
                            rvSearch.loadMoreComplete();
                            page--;
                        }
                    }
                });
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // An empty or null keyword is stored but starts no request and does not raise
        // keywordGeneration. Replies still pending for the previous keyword are therefore
        // accepted.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // isFirstLoad and page must be reset before getVideos, which reads them when it builds the
        // request.
        isFirstLoad = true;
        page = 0;
        keywordGeneration++;
        getVideos();
    }

    @Override
    public void onLoadMore() {
        if (isLast) {
            return;
        }
        // page moves forward before the call so the request asks for the next page; after the
        // first page, 0, this sends 1.
        page++;
        getVideos();
    }

    /**
     * keyword is null if setKeyword was never called, or empty if the last call passed an empty
     * string.
     */
    @OnClick(R.id.rl_search_result_feedback)
    public void onViewClicked() {
        //反馈
        IntentManager.start2MovieFeedBackActivity(getContext(), keyword);
    }
}
