/*
 * Shows one video category as a three-column grid of paged results, with optional sub-type tabs
 * above it. initUI reads the category id, sets up the spaced grid with refresh and load-more, and
 * fetches page 0. getVideos calls the three-argument category request when subType is empty, and
 * the four-argument one with subType otherwise. A first load clears the list before adding
 * results, and later pages append. setTypeData builds the tabs from a sub-type array; choosing a
 * tab sets subType and reloads from page 0.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.HomeTypeMovieListAdapterOld;
import com.alrolio.tv.bean.CategoryVideoList;
import com.alrolio.tv.bean.TabEntity;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.MyRecyclerView;
import com.alrolio.tv.widget.RecyclerHomeItemDecoration;
import com.alrolio.tv.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MainIndexTypeFragmentOld extends BaseFragment {

    private View view;
    private int type;
    private HomeTypeMovieListAdapterOld adapter;
    @BindView(R.id.rv_movie)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.tab_subtype)
    CommonTabLayout tabLayout;

    private static final int pageSize = 20;

    public static MainIndexTypeFragmentOld newInstance(int type) {
        MainIndexTypeFragmentOld fragment = new MainIndexTypeFragmentOld();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later call returns the same tree without rebinding or
        // fetching again.
        if(null == view) {
            view = inflater.inflate(R.layout.fragment_main_index_type_old, null, false);
            ButterKnife.bind(this, view);
            initUI();
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * page is the zero-based index last requested, isLast comes from the server, and isFirstLoad
     * tells the callback to clear the list and end the refresh indicator rather than append and
     * end load-more.
     */
    private int totalPage = 0;
    private int page = 0;
    private boolean isLast = false;
    private boolean isFirstLoad = true;

    /**
     * An empty subType means no sub-type filter, and getVideos then drops that argument; a tab
     * selection sets it.
     */
    private String subType = "";
    private String subTypes[];

    /**
     * This list object is never replaced, only cleared and filled, so the adapter keeps the same
     * reference and notifyDataSetChanged is enough.
     */
    private List<CategoryVideoList.ItemsBean> videoItems = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private void initUI() {
        type = getArguments().getInt("type");

        adapter = new HomeTypeMovieListAdapterOld(getActivity(), videoItems);
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        // The spacing decoration is built with 2dp and 8dp values converted to pixels, and it is
        // told 3 columns to match the span count of the manager.
        recyclerView.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(getActivity(),2),DisplayUtil.dip2px(getActivity(),8),3));
        recyclerView.setLayoutManager(manager);
        recyclerView.getRefreshFrame().disableWhenHorizontalMove(true);
        recyclerView.setAdapter(adapter);

        recyclerView.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isFirstLoad = true;
                page = 0;
                getVideos();
            }

        });

        // page is advanced before fetching and decremented by the failure callbacks, so a failed
        // page is requested again on the next load-more.
        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(isLast){
                    return;
                }else{
                    page++;
                }
                getVideos();
            }
        });

        getVideos();
    }



    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either value selects the request
     * without a sub-type.
     */
    private void getVideos() {
        (TextUtils.isEmpty(subType)
                ? HttpApiServiceProvider.getInstance().provideApiService()
                        .getVideoListByCategory(type + "", page + "", pageSize + "")
                : HttpApiServiceProvider.getInstance().provideApiService()
                        .getVideoListByCategory(type + "", subType, page + "", pageSize + ""))
                    .compose(RxUtil.<CategoryVideoList>netWorkSchedules())
                    .subscribe(new ApiResultCallBack<CategoryVideoList>() {
                        @Override
                        protected void onSuccess(CategoryVideoList data, String msg) {
                            dismissLoadingDialog();
                            isLast = data.isIsLast();
                            // isFirstLoad chooses between ending the refresh indicator and the
                            // load-more indicator, and a refresh replaces the old items.
                            if(isFirstLoad) {
                                recyclerView.refreshComplete();
                                isFirstLoad = false;
                                videoItems.clear();
                            } else {
                                recyclerView.loadMoreComplete();
                            }
                            // A null item list adds nothing; after the clear on a first load, that
                            // leaves the grid empty.
                            if (data.getItems() != null) {
                                videoItems.addAll(data.getItems());
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void onFail(int code, String msg) {
                    dismissLoadingDialog();
                    showToast(msg);
                            // A failed load-more decrements page to undo the increment in
                            // onLoadMore; a failed first load only ends the refresh indicator.
                            if(isFirstLoad) {
                                recyclerView.refreshComplete();
                            } else {
                                recyclerView.loadMoreComplete();
                                page--;
                            }
                        }

                        @Override
                        protected void onException(Throwable e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                            if(isFirstLoad) {
                                recyclerView.refreshComplete();
                            } else {
                                recyclerView.loadMoreComplete();
                                page--;
                            }
                        }
                    });
        }

    /**
     * Only the first non-empty array is kept; once one is stored, later calls return at once. A
     * null or empty array hides the tab row. A "全部" tab is placed before the sub-types, so tab i
     * maps to subTypes[i - 1]. Example: {A, B} gives tabs "全部", A, B, and tab 2 selects B.
     */
    private void setTypeData(String[] subTypes) {
        if(this.subTypes != null && this.subTypes.length > 0) {
            return;
        }
        this.subTypes = subTypes;
        if(subTypes == null || subTypes.length == 0) {
            scrollView.setVisibility(View.GONE);
            return;
        }
            scrollView.setVisibility(View.VISIBLE);

        ArrayList<CustomTabEntity> typeData = new ArrayList<>();
        typeData.add(new TabEntity("全部"));
        for(int i = 0; i < this.subTypes.length; i++) {
            typeData.add(new TabEntity(this.subTypes[i]));
        }

        tabLayout.setTabData(typeData);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                MyLog.d("TESTT---subtype pos:" + i);
                // Tab 0 is the added "全部" entry and clears the filter.
                if(i == 0) {
                    subType = "";
                } else {
                    subType = subTypes[i - 1];
                }
                MyLog.d("TESTT---subtype val:" + subType);

                // Paging is reset so the response replaces the grid. The loading dialog shown here
                // is dismissed in every callback of getVideos.
                isFirstLoad = true;
                page = 0;
                showLoadingDialog();
                getVideos();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }
}
