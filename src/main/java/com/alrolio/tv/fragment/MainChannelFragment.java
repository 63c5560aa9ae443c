/*
 * Main channel screen: fetches the video channel list over HTTP and builds one
 * MainIndexTypeFragment page and one tab title for each channel whose id is not 0. The pages go
 * into a pager driven by a sliding tab strip. The background follows App.theme, set when the view
 * is created and again on every ChangeThemeEvent received over EventBus. The fragment registers
 * for those events in onCreateView and unregisters in onDestroyView. The choose-type icon forwards
 * its click to the page currently shown.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.VideoChannel;
import com.alrolio.tv.event.ChangeThemeEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.MyNoScrollViewPager;
import com.alrolio.tv.widget.OnTabSelectListener;
import com.alrolio.tv.widget.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainChannelFragment extends BaseFragment implements OnTabSelectListener {


    @BindView(R.id.tab_channel)
    SlidingTabLayout tabChannel;
    @BindView(R.id.viewpager_channel)
    MyNoScrollViewPager viewpagerChannel;
    /**
     * Holds the channels as fetched, including any id-0 entries that get no tab.
     */
    private List<VideoChannel> myChannels = new ArrayList<>();
    /**
     * Kept parallel to titles: index i in both lists refers to the same channel.
     */
    private ArrayList<MainIndexTypeFragment> fragments;
    private ArrayList<String> titles;

    @BindView(R.id.ll_main_index)
    LinearLayout llMainIndex;
    @BindView(R.id.iv_main_index_choose_type)
    ImageView ivMainIndexChooseType;
    /**
     * Updated on tab selection; onViewClicked reads the pager's current item instead.
     */
    private int currentIndex = 0;

    public static MainChannelFragment newInstance() {
        MainChannelFragment fragment = new MainChannelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each view's lifetime registers once.
        EventBus.getDefault().register(this);
        initUI();
        return view;
    }

    private void initUI() {
        changeTheme();
        // Created before the request is sent, so initTab appends to an empty list.
        fragments = new ArrayList<MainIndexTypeFragment>();
        tabChannel.setChangeTextSize(false);
        getChannels();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Theme 0 gives the dark background and 1 gives white; any other value leaves the background
     * unchanged.
     */
    private void changeTheme() {
        if (App.theme == 0) {
            llMainIndex.setBackgroundColor(getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            llMainIndex.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 获取所有视频频道
     */
    private void getChannels() {
        // On success the list is stored and tabs are built; an exception is only printed and a
        // failure is ignored, so in both cases the pager stays without an adapter.
        HttpApiServiceProvider.getInstance().provideApiService().videoChannels()
                .compose(RxUtil.<List<VideoChannel>>netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<VideoChannel>>() {
                    @Override
                    protected void onSuccess(List<VideoChannel> channels, String msg) {
                        MainChannelFragment.this.myChannels = channels;
                        // A reply after the fragment has left its screen builds no tabs.
                        if (isAdded()) {
                            initTab(channels);
                        }
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                    }
                });
    }


    /**
     * A null or empty list returns early. For channel ids 0, 5 and 7, channel 0 is skipped,
     * leaving two pages and two titles.
     */
    private void initTab(List<VideoChannel> channels) {
        if (channels == null) return;
        MyLog.d("TEST---channels size:" + channels.size());
        if (channels.size() == 0) return;
        titles = new ArrayList<>();
        for (VideoChannel channel : channels) {
            if (channel.getId() == 0) {
                continue;
            }
            fragments.add(MainIndexTypeFragment.newInstance(channel.getId(), channel));
            titles.add(channel.getTitle());
        }
        // Publishes the tab titles on App for use outside this fragment.
        App.titles = titles;
        // The adapter reads the fragments and titles fields by position, so both lists must stay
        // the same length.
        viewpagerChannel.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Setting the offscreen limit to the page count keeps every channel page alive once
        // created, so switching tabs does not rebuild them.
        viewpagerChannel.setOffscreenPageLimit(fragments.size());
        tabChannel.setViewPager(viewpagerChannel, titles.toArray(new String[titles.size()]));
        tabChannel.setOnTabSelectListener(this);
        tabChannel.defaultTabSelection();
    }

    @Override
    public void onTabSelect(int position) {
        tabChannel.setCurrentTab(position);
        currentIndex = position;
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Under EventBus's naming convention, a method named onEventMainThread receives the event on
     * the main thread.
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        changeTheme();
    }

    @OnClick(R.id.iv_main_index_choose_type)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_main_index_choose_type) {
            // Asks the page at the pager's current position to open its choose-type dialog.
            fragments.get(viewpagerChannel.getCurrentItem()).showChooseTypeDialog();
        }
    }
}
