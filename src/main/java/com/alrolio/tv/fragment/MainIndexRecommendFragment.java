/*
 * Builds the home recommendation tab as a single-column, pull-to-refresh list whose content comes
 * from network calls run one after another. initUI starts getBanners, and each step then starts
 * the next one (getChannels, getAd, getMovies) on success, failure or exception alike, so a
 * failing step never blocks later content. Every step appends to the shared items list that the
 * MultiTypeAdapter renders, which gives the order banner block, ad, then movie albums. page and
 * isLast drive load-more paging, and refreshMovies rebuilds the list from the kept banner block
 * and ad plus fresh albums. ChangeThemeEvent posts from EventBus repaint the background.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MainIndexRecommendAdItemViewBinder;
import com.alrolio.tv.adapter.newviewholder.MainIndexRecommendAlbumtemViewBinder;
import com.alrolio.tv.adapter.newviewholder.MainIndexRecommendBannerItemViewBinder;
import com.alrolio.tv.adapter.viewholder.HomeAlbumtemViewBinder;
import com.alrolio.tv.adapter.viewholder.HomeBannerItemViewBinder;
import com.alrolio.tv.bean.Ad;
import com.alrolio.tv.bean.ChannelsAndBanner;
import com.alrolio.tv.bean.HomeBanner;
import com.alrolio.tv.bean.HomeBannerResult;
import com.alrolio.tv.bean.HomeMovieAlbum;
import com.alrolio.tv.bean.NewHomeMovieAlbum;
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

public class MainIndexRecommendFragment extends BaseFragment {

    @BindView(R.id.ll_main_index_recommend)
    LinearLayout llMainIndexRecommend;

    @BindView(R.id.iv_main_channel)
    ImageView ivMainChannel;

    @BindView(R.id.iv_main_search)
    ImageView ivMainSearch;

    @BindView(R.id.iv_main_download)
    ImageView ivMainDownload;

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    @BindView(R.id.rv_main_recommend_video)
    RecyclerView rvMainRecommendVideo;

    @BindView(R.id.rv_movie)
    RefreshRecyclerView rvMovie;

    private View view;

    private List<HomeBannerResult> recommendDatas = new ArrayList<>();

    private List<HomeBanner> banners = new ArrayList<>();

    private MultiTypeAdapter adapter;

    private HomeBannerItemViewBinder bannerHomeItemViewBinder;
    private HomeAlbumtemViewBinder albumtemViewBinder;

    private List<NewHomeMovieAlbum> albums = new ArrayList<>();
    /**
     * Holds the banner list from getBanners and later the channel list from getChannels; it is
     * kept so refreshMovies can put it back at the head after clearing items.
     */
    private ChannelsAndBanner bannerResult;

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    private boolean isUserVisiable = false;

    /**
     * Backing list shared with the adapter; every loading step mutates it and then calls
     * notifyDataSetChanged.
     */
    private Items items;
    /**
     * First ad from getAd, kept so refreshMovies can re-add it after clearing items.
     */
    private Ad ad;

    /**
     * isLast comes from the latest movie reply and blocks further load-more requests; page is the
     * zero-based page index sent to homeMovie with a page size of 5.
     */
    private boolean isLast = false;
    private int page = 0;
    //横幅广告的点击监听器
    MyOnBannerTouchListner myOnBannerTouchListner;


    /**
     * The view binding class routes clicks from all four header icons here, including
     * iv_main_history, which has no field of its own.
     */
    @OnClick({R.id.iv_main_channel, R.id.iv_main_search, R.id.iv_main_download, R.id.iv_main_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_main_channel:
                //进入分类页面
                IntentManager.start2DiscoverActivity(getContext());
                break;
            case R.id.iv_main_search:
                //进入搜索页面
                IntentManager.start2SearchActivity(getContext());
                break;
            case R.id.iv_main_download:
                //进入下载中心页面
                IntentManager.start2MyDownloadActivity(getContext());
                break;
            case R.id.iv_main_history:
                //进入历史记录
                IntentManager.start2ViewHistoryListActivity(getContext());
                break;
        }
    }

    /**
     * Only stores the listener; this class never invokes it.
     */
    public void setMyOnBannerTouchListner(MyOnBannerTouchListner myOnBannerTouchListner) {
        this.myOnBannerTouchListner = myOnBannerTouchListner;
    }


    public interface MyOnBannerTouchListner {
        public void myOnBannerTouch(MotionEvent ev);
    }

    /**
     * Attaches an empty Bundle, so no arguments are read anywhere.
     */
    public static MainIndexRecommendFragment newInstance() {
        MainIndexRecommendFragment fragment = new MainIndexRecommendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a second onCreateView returns the same tree, and
        // binding, EventBus registration and the initial load run once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_index_recommend, null, false);
            ButterKnife.bind(this, view);
            // Registration lasts until onDestroy, matching the cached view's lifetime rather than
            // the view lifecycle.
            EventBus.getDefault().register(this);
            initUI();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisiable = isVisibleToUser;
        MyLog.d("==xxx==Fragment===setUserVisibleHint===" + isVisibleToUser);
        // Clearing Glide's memory cache when the tab is hidden frees images; getActivity is
        // checked because the hint can arrive before the fragment is attached.
        if (!isVisibleToUser) {
            if (getActivity() != null)
                GlideApp.get(getActivity()).clearMemory();
        }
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
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rvMovie.setLayoutManager(gridLayoutManager);

        rvMovie.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting isLast lets load-more work again after a refresh that follows reaching
                // the last page.
                page = 0;
                isLast = false;
                refreshMovies();
            }
        });
        rvMovie.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isLast) {
                    return;
                } else {
                    // page is advanced before the request; getMovies moves it back on failure.
                    page++;
                    getMovies();
                }
            }
        });

        //横幅广告绑定器
        MainIndexRecommendBannerItemViewBinder bannerHomeItemViewBinder = new MainIndexRecommendBannerItemViewBinder();
        try {
            // The ad binder is registered only when the config value is 1; if reading the config
            // throws, the ad type stays unregistered. getAd also checks for 1, so ad items are
            // added only when a binder exists for them.
            int homeBannerAdConfig = App.getInstance().getAppConfig().getHomeAdBanner();
            if (homeBannerAdConfig == 1)
                adapter.register(Ad.class, new MainIndexRecommendAdItemViewBinder());
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.register(NewHomeMovieAlbum.class, new MainIndexRecommendAlbumtemViewBinder());
        adapter.register(ChannelsAndBanner.class, bannerHomeItemViewBinder);
        items = new Items();
        adapter.setItems(items);
        rvMovie.setAdapter(adapter);
        // Starts the loading chain banner, channels, ad, movies.
        getBanners();
    }

    /**
     * 获取频道列表
     */
    private void getChannels() {
        // Second step: it stores the channels on the banner block already in items, so
        // notifyDataSetChanged redraws that block with them. Every outcome continues with getAd.
        HttpApiServiceProvider.getInstance().provideApiService()
                .videoChannels()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<VideoChannel>>() {
                    @Override
                    protected void onSuccess(List<VideoChannel> result, String message) {
                        // A null or empty channel list leaves the banner block without channels.
                        if (null != result && result.size() > 0) {
                            bannerResult.setVideoChannels(result);
                            if (null != adapter) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        getAd();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        getAd();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        getAd();
                    }
                });
    }


    /**
     * 获取横幅数据
     */
    private void getBanners() {

        // First step: only a non-empty reply creates bannerResult and adds it as the first item.
        // Otherwise the list starts with the ad or albums. getChannels follows on every outcome.
        HttpApiServiceProvider.getInstance().provideApiService()
                .homeBanner("1.3.0", "android", "king")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<HomeBanner>>() {
                    @Override
                    protected void onSuccess(List<HomeBanner> result, String message) {
                        if (null != result && result.size() > 0) {
                            bannerResult = new ChannelsAndBanner();
                            bannerResult.setBanners(result);
                            items.add(bannerResult);
                            if (null != adapter) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        getChannels();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        // Only this failure path shows the server message; the chain still
                        // continues.
                        showToast(message);
                        getChannels();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        getChannels();
                    }
                });

    }


    /**
     * 获取广告
     */
    private void getAd() {
        // 获取横幅广告
        HttpApiServiceProvider.getInstance().provideApiService()
                .adBanner("home", "android", "1.3.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {
                    @Override
                    protected void onSuccess(List<Ad> result, String message) {

                        // The config is read again when the reply arrives. Only the first ad is
                        // used, and only when it is non-null.
                        int bannerAdConfig = App.getInstance().getAppConfig().getHomeAdBanner();
                        if (bannerAdConfig == 1) {
                            //横幅广告值为1，则进行如下操作
                            if (null != result && result.size() > 0) {
                                if (null != result.get(0)) {
                                    ad = result.get(0);
                                    items.add(ad);
                                    if (null != adapter) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        // The movie request runs whether or not an ad was added, so albums always
                        // follow the ad position.
                        getMovies();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        getMovies();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        getMovies();
                    }
                });
    }


    /**
     * 获取影视
     */
    private void getMovies() {

        // Appends the albums of page page, five per request, after whatever is already in items.
        HttpApiServiceProvider.getInstance().provideApiService()
                .homeMovie("1.3.0", "android", page, 5)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<HomeMovieAlbum>() {
                    @Override
                    protected void onSuccess(HomeMovieAlbum result, String message) {
                        // isLast is taken from every successful reply, so an empty last page still
                        // stops load-more.
                        isLast = result.isLast();
                        if (null != result) {
                            if (result.getItems().size() > 0) {
                                items.addAll(result.getItems());
                                if (null != adapter) {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        }
                        // Both indicators are stopped because getMovies serves the initial load
                        // and load-more alike.
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                        // Rolling page back (never below 0) makes the next load-more ask for the
                        // same page again. For example, if page 2 fails, page returns to 1 and the
                        // next load-more requests 2 again.
                        if (page > 0) page--;
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        if (page > 0) page--;
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();
                    }
                });
    }

    private void refreshMovies() {

        // Requests the current page, which is 0 after onRefresh. Banners, channels and the ad are
        // not fetched again; the stored ones are reused.
        HttpApiServiceProvider.getInstance().provideApiService().homeMovie("1.3.0", "android", page, 5)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<HomeMovieAlbum>() {
                    @Override
                    protected void onSuccess(HomeMovieAlbum result, String message) {
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();
                        // Clearing before re-adding keeps the banner block first and the ad
                        // second, ahead of the new albums.
                        items.clear();
                        if (null != bannerResult) {
                            items.add(bannerResult);
                        }
                        if (null != ad) {
                            items.add(ad);
                        }
                        items.addAll(result.getItems());
                        if (null != adapter) adapter.notifyDataSetChanged();
                        // page is reset so the next load-more asks for page 1.
                        page = 0;
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        // On failure the old items stay on screen and only the refresh indicator
                        // is stopped.
                        rvMovie.refreshComplete();
                        showToast(message);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        rvMovie.refreshComplete();
                        e.printStackTrace();
                    }
                });
    }


    /**
     * 主题改变
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        // EventBus calls this on the main thread because of the onEventMainThread name. Theme 0
        // gives a black background and 1 gives white; any other value keeps the current
        // background. The adapter is notified first so item binders redraw for the new theme.
        adapter.notifyDataSetChanged();
        if (App.theme == 0) {
            llMainIndexRecommend.setBackgroundColor(getContext().getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            llMainIndexRecommend.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }

    }


}
