/*
 * Builds the explore feed as one vertical list whose rows are different bean types, each drawn by
 * the binder registered for its class, all kept in one shared Items list. Loading is a chain of
 * network calls run one after another: header row, then banners, then a single ad, then the fixed
 * channel tiles, then the first movie page, and each step that finds data appends its row. Pull to
 * refresh clears the list and rebuilds it from the cached header, banner, ad and tile objects plus
 * a fresh movie page. Scrolling to the end appends the next movie page, and a theme event recolors
 * the root background.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MainIndexExploreAdItemViewBinder;
import com.alrolio.tv.adapter.newviewholder.ExploreAlbumtemViewBinderNew;
import com.alrolio.tv.adapter.newviewholder.ExploreBannerItemViewBinder;
import com.alrolio.tv.adapter.newviewholder.ExploreChannelItemViewBinder;
import com.alrolio.tv.adapter.newviewholder.ExploreHeaderItemViewBinder;
import com.alrolio.tv.bean.Ad;
import com.alrolio.tv.bean.ExploreChannelBean;
import com.alrolio.tv.bean.ExploreHeader;
import com.alrolio.tv.bean.ExploreResult;
import com.alrolio.tv.bean.FoundRankMovieTypeBean;
import com.alrolio.tv.bean.HomeBanner;
import com.alrolio.tv.bean.HomeBannerResult;
import com.alrolio.tv.bean.HomeMovieAlbum;
import com.alrolio.tv.bean.VideoChannel;
import com.alrolio.tv.event.ChangeThemeEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.MyRecyclerView;
import com.alrolio.tv.widget.RefreshRecyclerView;
import com.alrolio.tv.widget.multitype.Items;
import com.alrolio.tv.widget.multitype.MultiTypeAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainExploreFragment extends BaseFragment {

    @BindView(R.id.ll_main_explore)
    LinearLayout llMainExplore;
    @BindView(R.id.rv_movie)
    RefreshRecyclerView rvMovie;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Root view kept for the life of the fragment instance, so onCreateView inflates, binds and
     * registers for events only the first time and afterwards returns the same view.
     */
    private View view;
    private List<HomeBannerResult> recommendDatas = new ArrayList<>();
    private List<HomeBanner> banners = new ArrayList<>();
    private List<HomeMovieAlbum> albums = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private boolean isUserVisiable = false;
    /**
     * Backing list shared with the adapter: every loader appends to it and refresh clears and
     * refills it, so row order follows the order of the load chain.
     */
    private Items items;
    private ExploreHeader exploreHeader;
    /**
     * Zero-based page index for getRankTypeMovie; it is raised before each load-more request and
     * lowered again when that request fails, so a failed page is asked for again.
     */
    private int page = 0;
    private static final int pageSize = 5;
    /**
     * Set only from a refresh result; while true, load-more ends at once without a request.
     */
    private boolean isLast = false;
    private boolean isFirstLoad = true;
    /**
     * ad, bannerResult and exploreChannelBeans hold rows already built, so refreshMovies can put
     * them back after clearing items.
     */
    private Ad ad;
    private HomeBannerResult bannerResult;
    /**
     * Channels from videoChannels, read by the tile clicks at fixed indexes; null until that
     * request succeeds with a non-empty list.
     */
    private List<VideoChannel> myChannels;
    ExploreChannelBean exploreChannelBeans;

    public static MainExploreFragment newInstance() {
        MainExploreFragment fragment = new MainExploreFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Inflated without a parent, so the layout's root layout attributes are not turned
            // into layout params here.
            view = inflater.inflate(R.layout.fragment_main_explore, null, false);
            ButterKnife.bind(this, view);
            // Inside the null check the fragment registers once per instance; onDestroy holds the
            // matching unregister.
            EventBus.getDefault().register(this);
            initUI();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisiable = isVisibleToUser;
        MyLog.d("==xxx==Fragment===setUserVisibleHint==="+isVisibleToUser);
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initUI() {
        adapter = new MultiTypeAdapter();
        // One span per row, so the grid behaves as a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rvMovie.setLayoutManager(gridLayoutManager);
        rvMovie.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirstLoad = false;
                // Refresh starts paging over at 0; refreshMovies replaces the movie rows but keeps
                // the cached top rows.
                page = 0;
                refreshMovies();

            }
        });
        rvMovie.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // isLast is only set by a refresh, so before any refresh every load-more sends a
                // request.
                if (isLast) {
                    rvMovie.loadMoreComplete();
                } else {
                    // Incremented before the request; getMovies rolls it back if the request
                    // fails.
                    page++;
                    getMovies();
                }
            }
        });


        adapter.register(ExploreHeader.class, new ExploreHeaderItemViewBinder());
        ExploreChannelItemViewBinder exploreChannelItemViewBinder = new ExploreChannelItemViewBinder();
        exploreChannelItemViewBinder.setMyOnClickListener(new ExploreChannelItemViewBinder.MyOnClickListener() {
            @Override
            public void onClick(int position) {
                // Tile position maps to a channel by fixed index: 0 opens myChannels entry 1, 1
                // opens entry 0, 2 opens entry 2, and 3 opens entry 5. If myChannels is still null
                // or too short for the index, the exception is caught and only printed, so the tap
                // opens nothing.
                switch (position) {
                    case 0:
                        try {
                            IntentManager.start2ChannelActivity(getContext(),myChannels.get(1).getId(),myChannels.get(1));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            IntentManager.start2ChannelActivity(getContext(),myChannels.get(0).getId(),myChannels.get(0));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            IntentManager.start2ChannelActivity(getContext(),myChannels.get(2).getId(),myChannels.get(2));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            IntentManager.start2ChannelActivity(getContext(),myChannels.get(5).getId(),myChannels.get(5));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        // Binders are looked up by the row's class, so each row type that the loaders add has one
        // registered here, with ExploreHeader registered above.
        adapter.register(HomeBannerResult.class, new ExploreBannerItemViewBinder());
        adapter.register(Ad.class, new MainIndexExploreAdItemViewBinder());
        adapter.register(ExploreChannelBean.class, exploreChannelItemViewBinder);
        adapter.register(FoundRankMovieTypeBean.class, new ExploreAlbumtemViewBinderNew());
        // items is handed to the adapter before any row is added, so later appends only need
        // notifyDataSetChanged.
        items = new Items();
        adapter.setItems(items);
        rvMovie.setAdapter(adapter);
        // The header row is added at once; getBanners then starts the network chain that appends
        // the rest.
        initHeaderData();

        getBanners();





    }

    private void initHeaderData() {
        exploreHeader = new ExploreHeader();
        items.add(exploreHeader);
        if (adapter != null) adapter.notifyDataSetChanged();
    }



    private void getBanners() {

        // Success, failure and exception all go on to getAd, so a banner error only drops the
        // banner row and the chain keeps going.
        HttpApiServiceProvider.getInstance().provideApiService().exploreBanner("1.3.0", "android", "king")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<HomeBanner>>() {
                    @Override
                    protected void onSuccess(List<HomeBanner> result, String msg) {
                        // A null or empty banner list adds no row and leaves bannerResult null, so
                        // a refresh leaves the banner out as well.
                        if (result!=null &&result.size()>0){
                            bannerResult = new HomeBannerResult();
                            bannerResult.setBanners(result);
                            items.add(bannerResult);
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }
                        getAd();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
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
        HttpApiServiceProvider.getInstance().provideApiService()
                .adBanner("explore", "android", "1.3.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {
                    @Override
                    protected void onSuccess(List<Ad> result, String msg) {
                        // Only the first ad is used; a null first entry or an empty list adds no
                        // row.
                        if (result!=null && result.size()>0 && result.get(0)!=null){
                            ad = result.get(0);
                            if (ad!=null){
                                items.add(ad);
                            }
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }
                          // On success, whether or not an ad was found, the chain goes to the
                          // channel tiles; on failure or exception it skips the tiles and goes
                          // straight to getMovies.
                          getChannel();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        getMovies();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        getMovies();
                    }
                });

    }


    private void getChannel(){
        // Fires the channel request without waiting for it; the tiles are built from local data
        // and show at once, and only their click targets depend on myChannels arriving.
        getChannels();
        List<ExploreChannelBean.ChannelItemBean> channelItemBeans = new ArrayList<>();
        // Four tiles, each built from a drawable and two fixed strings.
        ExploreChannelBean.ChannelItemBean channelItemBean1 = new ExploreChannelBean.ChannelItemBean(getResources().getDrawable(R.drawable.bg_explore_channel),"电影","精选好电影");
        ExploreChannelBean.ChannelItemBean channelItemBean2 = new ExploreChannelBean.ChannelItemBean(getResources().getDrawable(R.drawable.bg_explore_channel1),"电视剧","天天看新片");
        ExploreChannelBean.ChannelItemBean channelItemBean3 = new ExploreChannelBean.ChannelItemBean(getResources().getDrawable(R.drawable.bg_explore_channel2),"综艺","宝藏综艺人");
        ExploreChannelBean.ChannelItemBean channelItemBean4 = new ExploreChannelBean.ChannelItemBean(getResources().getDrawable(R.drawable.bg_explore_channel3),"动漫","精品动漫专区");
        channelItemBeans.add(channelItemBean1);
        channelItemBeans.add(channelItemBean2);
        channelItemBeans.add(channelItemBean3);
        channelItemBeans.add(channelItemBean4);
        exploreChannelBeans = new ExploreChannelBean(channelItemBeans);
        // Added after any banner and ad rows; movie rows follow it through getMovies.
        items.add(exploreChannelBeans);
        adapter.notifyDataSetChanged();
        getMovies();
    }

    /**
     * Only fills myChannels, which the tile clicks read. An empty result or a failure leaves any
     * earlier list in place.
     */
    private void getChannels() {

        HttpApiServiceProvider.getInstance().provideApiService().videoChannels()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<VideoChannel>>() {
                    @Override
                    protected void onSuccess(List<VideoChannel> result, String msg) {
                        if (result!=null && result.size()>0){
                            myChannels = result;
                        }

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }


    /**
     * Appends page number page with pageSize items after whatever is already in items.
     */
    private void getMovies() {
        // 10086 is passed as it stands; page and pageSize pick the slice, so page 2 with pageSize
        // 5 asks for the third block of five.
        com.alrolio.tv.http.HttpApiServiceProvider.getInstance().provideApiService().getRankTypeMovie(10086,page,pageSize)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<FoundRankMovieTypeBean>>() {
                    @Override
                    protected void onSuccess(List<FoundRankMovieTypeBean> result, String msg) {
                        // Ends the load-more indicator whatever came back; an empty result appends
                        // nothing and does not set isLast, so the next scroll to the end asks for
                        // the page after it.
                        rvMovie.loadMoreComplete();
                        if(result!=null && result.size()>0){
                            items.addAll(result);
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        rvMovie.loadMoreComplete();
                        // Undoes the increment from onLoadMore and never goes below zero: if page
                        // 3 fails, page drops to 2 and the next load-more asks for page 3 again.
                        if (page > 0) {
                            page = page - 1;
                        }
                        showToast(msg);                  }

                    @Override
                    protected void onException(Throwable e) {
                        rvMovie.loadMoreComplete();
                        if (page > 0) {
                            page = page - 1;
                        }
                        e.printStackTrace();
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

    private void refreshMovies() {
        HttpApiServiceProvider.getInstance().provideApiService().exploreMovieNew("1.3.0", "android", "0","5")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<ExploreResult>() {
                    @Override
                    protected void onSuccess(ExploreResult result, String msg) {
                        // Refresh takes its first page from exploreMovieNew with fixed string
                        // arguments, and its isLast flag decides whether load-more keeps
                        // requesting.
                        isLast = result.isLast();
                        rvMovie.refreshComplete();
                        // The rebuild follows the order of the first load: header, banner, ad and
                        // tiles come back only if they were built before, then this result's movie
                        // rows take the place of all earlier pages.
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
                        if (exploreChannelBeans!=null){
                            items.add(exploreChannelBeans);
                        }
                        items.addAll(result.getItems());
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        rvMovie.refreshComplete();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        rvMovie.refreshComplete();
                        e.printStackTrace();
                    }
                });
    }



    /**
     * 接收主题切换消息
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        // Recolors the root, then notifies the adapter so that all rows are bound again.
        changeUi();
        adapter.notifyDataSetChanged();
    }

    private void changeUi() {
        // Only theme values 0 and 1 are handled; any other value leaves the background unchanged.
        if (App.theme == 0) {
            llMainExplore.setBackgroundColor(getResources().getColor(R.color.color_main_black));

        } else if (App.theme == 1) {
            llMainExplore.setBackgroundColor(getResources().getColor(R.color.white));

        }
    }
}
