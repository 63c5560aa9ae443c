/*
 * Builds a single-column explore feed whose rows are different bean types; each row is drawn by
 * the binder registered for its class in the shared MultiTypeAdapter. Loading runs as a chain in
 * which each callback starts the next step. The header is added at once, then getBanners, getAd,
 * getChannel and getRankMovie each append to the shared items list, so row order follows the
 * chain. The row objects are cached in fields so refreshMovie can rebuild the feed without
 * requesting them again. Load-more pages through ranked movies five at a time and rolls the page
 * back on failure.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MainIndexExploreAdItemViewBinder;
import com.alrolio.tv.adapter.newviewholder.ExploreAlbumtemViewBinderNew;
import com.alrolio.tv.adapter.newviewholder.ExploreBannerItemViewBinder;
import com.alrolio.tv.adapter.newviewholder.ExploreChannelItemViewBinder;
import com.alrolio.tv.adapter.newviewholder.ExploreHeaderItemViewBinder;
import com.alrolio.tv.bean.Ad;
import com.alrolio.tv.bean.ExploreChannelBean;
import com.alrolio.tv.bean.ExploreHeader;
import com.alrolio.tv.bean.FoundRankMovieTypeBean;
import com.alrolio.tv.bean.HomeBanner;
import com.alrolio.tv.bean.HomeBannerResult;
import com.alrolio.tv.bean.HomeMovieAlbum;
import com.alrolio.tv.bean.VideoChannel;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.MyRecyclerView;
import com.alrolio.tv.widget.RefreshRecyclerView;
import com.alrolio.tv.widget.multitype.Items;
import com.alrolio.tv.widget.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

//发现
public class DiscoverActivity extends BaseActivity {
    @BindView(R.id.rv_movie)
    RefreshRecyclerView rvMovie;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_main_explore)
    LinearLayout llMainExplore;
    private MultiTypeAdapter adapter;
    private Items items;
    private List<HomeBannerResult> recommendDatas = new ArrayList<>();
    /**
     * Cached feed rows, each null until its step succeeds; refreshMovie re-adds only the non-null
     * ones.
     */
    private Ad ad;
    private HomeBannerResult bannerResult;
    private ExploreHeader exploreHeader;
    private List<HomeBanner> banners = new ArrayList<>();
    private List<HomeMovieAlbum> albums = new ArrayList<>();
    private boolean isUserVisiable = false;
    private int page = 0;
    private static final int pageSize = 5;
    private boolean isLast = false;
    private boolean isFirstLoad = true;
    /**
     * Holds the four channel tiles. It stays null until getChannel runs, and the ad failure path
     * never calls getChannel.
     */
    ExploreChannelBean exploreChannelBeans;
    /**
     * Filled by getChannels only when that request returns at least one entry, so it is null until
     * then. The channel tile click handler reads it by fixed index.
     */
    private List<VideoChannel> myChannels;
    private View view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main_explore);
        ButterKnife.bind(this);
        initUI();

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

   

    private void initUI() {
        adapter = new MultiTypeAdapter();
        // A span count of 1 gives one item per row, a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvMovie.setLayoutManager(gridLayoutManager);
        rvMovie.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page goes back to 0 so refreshMovie fetches the first ranked page, whose
                // response replaces items instead of appending.
                isFirstLoad = false;
                page = 0;
                refreshMovie();
            }
        });
        rvMovie.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When isLast is true, the load-more indicator is ended without sending a request.
                if (isLast) {
                    rvMovie.loadMoreComplete();
                } else {
                    // Incremented before the request; getRankMovie's failure paths step it back.
                    page = page + 1;
                    getRankMovie();
                }
            }
        });
        ExploreHeaderItemViewBinder exploreHeaderItemViewBinder =new ExploreHeaderItemViewBinder();
        ExploreChannelItemViewBinder exploreChannelItemViewBinder = new ExploreChannelItemViewBinder();
        exploreChannelItemViewBinder.setMyOnClickListener(new ExploreChannelItemViewBinder.MyOnClickListener() {
            @Override
            public void onClick(int pos) {
                try {
                    switch (pos) {
                        case 0:
                            IntentManager.start2ChannelActivity(DiscoverActivity.this,  myChannels.get(1).getId(), myChannels.get(1));
                            break;
                        case 1:
                            IntentManager.start2ChannelActivity(DiscoverActivity.this,  myChannels.get(0).getId(), myChannels.get(0));
                            break;
                        case 2:
                            IntentManager.start2ChannelActivity(DiscoverActivity.this,  myChannels.get(2).getId(), myChannels.get(2));
                            break;
                        case 3:
                            IntentManager.start2ChannelActivity(DiscoverActivity.this,  myChannels.get(5).getId(), myChannels.get(5));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        exploreHeaderItemViewBinder.setShowBack(true);
        // The adapter picks a binder by the item's class, so every class added to items needs a
        // registration here.
        adapter.register(ExploreHeader.class, exploreHeaderItemViewBinder);
        adapter.register(HomeBannerResult.class, new ExploreBannerItemViewBinder());
        adapter.register(Ad.class, new MainIndexExploreAdItemViewBinder());
        adapter.register(ExploreChannelBean.class, exploreChannelItemViewBinder);
        adapter.register(FoundRankMovieTypeBean.class, new ExploreAlbumtemViewBinderNew());
        // This one list is set on the adapter once; every request callback then changes it in
        // place and calls notifyDataSetChanged.
        items = new Items();
        adapter.setItems(items);
        rvMovie.setAdapter(adapter);
        // The header goes in first so it stays at the top; getBanners then starts the request
        // chain.
        initHeaderData();
        getBanners();
    }

    private void initHeaderData() {
        exploreHeader =new ExploreHeader();
        items.add(exploreHeader);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Replaces myChannels only on a non-empty result; failures keep the earlier value, which may
     * be null.
     */
    private void getChannels() {
        HttpApiServiceProvider.getInstance().provideApiService().videoChannels().compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<List<VideoChannel>>() {
            @Override
            protected void onSuccess(List<VideoChannel> data, String message) {
                if (data != null && data.size() > 0) {
                    myChannels = data;
                }
            }

            @Override
            protected void onFail(int code, String error) {
            }

            @Override
            protected void onException(Throwable e) {
                e.printStackTrace();
            }
        });
    }
    private void getBanners() {
        HttpApiServiceProvider.getInstance().provideApiService().exploreBanner("1.3.0","android","king").compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<List<HomeBanner>>() {
            @Override
            protected void onSuccess(List<HomeBanner> data, String message) {
                // All banners are wrapped in one HomeBannerResult so they render as a single row;
                // an empty result adds no row.
                if (data != null && data.size() > 0) {
                    bannerResult = new HomeBannerResult();
                    bannerResult.setBanners(data);
                    items.add(bannerResult);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
              // getAd is called on success, failure and exception alike, so a banner failure does
              // not stop the rest of the feed.
              getAd();
            }

            @Override
            protected void onFail(int code, String error) {
                showToast(error);
                getAd();
            }

            @Override
            protected void onException(Throwable e) {
                e.printStackTrace();
                getAd();
            }
        });
    }
    private void getAd() {
        HttpApiServiceProvider.getInstance().provideApiService().adBanner("explore", "android", "1.3.0").compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<List<Ad>>() {
            @Override
            protected void onSuccess(List<Ad> data, String message) {
                // Only the first ad in the list becomes a row.
                if (data != null && data.size() > 0 && data.get(0)!=null) {
                    ad = data.get(0);
                    if (ad!= null) {
                        items.add(ad);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Continues to the channel tiles even when no ad was returned.
                getChannel();
            }

            @Override
            protected void onFail(int code, String error) {
                // On failure this skips getChannel and goes straight to the ranked movies. The
                // channel tiles are then absent, and refreshMovie cannot add them because
                // exploreChannelBeans stays null.
                getRankMovie();
            }

            @Override
            protected void onException(Throwable e) {
            getRankMovie();
            }
        });
    }
    private void getChannel() {
        // Starts the channel list request in parallel; the tiles below are built locally and do
        // not wait for it.
        getChannels();
        List<ExploreChannelBean.ChannelItemBean> list = new ArrayList<>();
        //0=电影 1=电视剧 2=综艺 3=动漫
        list.add(new ExploreChannelBean.ChannelItemBean(getResources().getDrawable(R.drawable.bg_explore_channel), "电影", "精选好电影"));
        list.add(new ExploreChannelBean.ChannelItemBean(getResources().getDrawable(R.drawable.bg_explore_channel1), "电视剧", "天天看新片"));
        list.add(new ExploreChannelBean.ChannelItemBean(getResources().getDrawable(R.drawable.bg_explore_channel2), "综艺", "宝藏综艺人"));
        list.add(new ExploreChannelBean.ChannelItemBean(getResources().getDrawable(R.drawable.bg_explore_channel3), "动漫", "精品动漫专区"));
        exploreChannelBeans = new ExploreChannelBean(list);
        items.add(exploreChannelBeans);
        adapter.notifyDataSetChanged();
        // Called after the tiles are added, so ranked movies come after them in the feed.
        getRankMovie();
    }
    /**
     * Appends the current page of ranked movies; used both for the first page at the end of the
     * chain and for every load-more.
     */
    private void getRankMovie() {
        com.alrolio.tv.http.HttpApiServiceProvider.getInstance().provideApiService().getRankTypeMovie(10086, page, pageSize).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<List<FoundRankMovieTypeBean>>() {
            @Override
            protected void onSuccess(List<FoundRankMovieTypeBean> data, String message) {
                // Ends the load-more indicator on every outcome, including the first page at the
                // end of the chain.
                rvMovie.loadMoreComplete();
                if (data != null && data.size() > 0) {
                    items.addAll(data);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            protected void onFail(int code, String error) {
                showToast(error);
                rvMovie.loadMoreComplete();
                // Rolls back the page a load-more incremented, but never below 0. For example,
                // page 1 fails and becomes 0, so the next load-more asks for 1 again.
                if (page > 0) {
                    page = page - 1;
                }
            }
            @Override
            protected void onException(Throwable e) {
                rvMovie.loadMoreComplete();
                if (page > 0) {
                    page = page - 1;
                }
            }
        });
    }
    private void setData() {
        if (items.size() == 0) {
            return;
        }
        adapter.setItems(items);
        rvMovie.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    /**
     * Sends the same request as getRankMovie with page already set to 0 by onRefresh.
     */
    private void refreshMovie() {
        com.alrolio.tv.http.HttpApiServiceProvider.getInstance().provideApiService().getRankTypeMovie(10086, page, pageSize).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<List<FoundRankMovieTypeBean>>() {
            @Override
            protected void onSuccess(List<FoundRankMovieTypeBean> data, String message) {
                rvMovie.refreshComplete();
                // Rebuilds from the cached header, banner, ad and channel tiles so those requests are not
                // repeated, then adds page 0 of the ranked movies. A null data list leaves only
                // the cached items.
                items.clear();
                if (exploreHeader != null) {
                    items.add(exploreHeader);
                }
                if (bannerResult != null) {
                    items.add(bannerResult);
                }
                if (ad != null) {
                    items.add(ad);
                }
                if (exploreChannelBeans != null) {
                    items.add(exploreChannelBeans);
                }
                if (data != null) {
                    items.addAll(data);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(int code, String error) {
                // On failure, items and page are left as they were, so the old feed stays visible.
                rvMovie.refreshComplete();
                showToast(error);
            }
            @Override
            protected void onException(Throwable e) {
                rvMovie.refreshComplete();
                e.printStackTrace();
            }
        });
    }

}
