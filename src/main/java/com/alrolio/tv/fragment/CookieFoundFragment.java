/*
 * A fragment page that fetches the video channel list and builds one FoundRankFragment page per
 * channel. onCreateView inflates the layout, binds views with ButterKnife and calls initUi, which
 * starts the request and sets a tab listener that does nothing. When a non-empty list arrives, the
 * callback fills the page list and the titles in the same order. It attaches the pages to the
 * pager through MyPagerAdapter, links the pager to the sliding tab bar and selects the first tab.
 * Empty results and failures leave the pager without an adapter.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MyPagerAdapter;
import com.alrolio.tv.bean.VideoChannel;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.MyNoScrollViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CookieFoundFragment extends BaseFragment {

    @BindView(R.id.mnsvp_cookie_found)
    MyNoScrollViewPager mnsvpCookieFound;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.rl_cookie_found)
    RelativeLayout rlCookieFound;
    private View view;
    private List<VideoChannel> videoChannels;
    /**
     * Pages are appended in channel order, so page i matches title i in the tab bar. The list is
     * never cleared.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    public CookieFoundFragment() {

    }

    public static CookieFoundFragment newInstance() {
        CookieFoundFragment cookieFoundFragment = new CookieFoundFragment();
        return cookieFoundFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field and is also returned for the fragment to display.
        view = inflater.inflate(R.layout.fragment_cookie_found, container, false);
        ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    private void initUi() {
        // The request is asynchronous, so the listener below is set before any tabs exist; both of
        // its callbacks are empty.
        getChannels();
        layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    private void getChannels() {
        HttpApiServiceProvider.getInstance().provideApiService().videoChannels()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<VideoChannel>>() {
                    @Override
                    protected void onSuccess(List<VideoChannel> result, String msg) {
                        if (null != result && result.size() > 0) {
                            // The new empty list is replaced at once, so videoChannels ends up
                            // pointing to the returned list itself.
                            videoChannels = new ArrayList<>();
                            videoChannels = result;
                            mnsvpCookieFound.setNoScroll(true);
                            // With ViewPager's usual meaning, this keeps five pages on each side
                            // of the current one alive, so switching tabs does not rebuild them.
                            mnsvpCookieFound.setOffscreenPageLimit(5);
                            List<String> titles = new ArrayList<>();
                            Iterator<VideoChannel> iterator = result.iterator();
                            while (iterator.hasNext()) {
                                VideoChannel next = iterator.next();
                                fragments.add(FoundRankFragment.newInstance(next.getId()));
                                titles.add(next.getTitle());
                            }
                            MyPagerAdapter pagerAdapter = new MyPagerAdapter(getFragmentManager(), fragments);
                            mnsvpCookieFound.setAdapter(pagerAdapter);
                            // Titles become an array in channel order, matching the adapter's page
                            // order, so each tab labels the right page.
                            layoutTab.setViewPager(mnsvpCookieFound, titles.toArray(new String[titles.size()]));
                            // Selects the first tab, index 0, which always exists because an empty
                            // result never reaches this point.
                            layoutTab.setCurrentTab(0);
                        }
                    }

                    @Override
                    protected void onFail(int errorCode, String message) {
                    }

                    @Override
                    protected void onException(Throwable th) {
                        // Exceptions are only printed, and onFail ignores server errors, so on
                        // failure the page simply stays empty.
                        th.printStackTrace();
                    }

                });
    }
}
