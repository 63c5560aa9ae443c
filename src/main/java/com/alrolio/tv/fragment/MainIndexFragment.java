/*
 * Hosts a tab strip over a pager whose only page is the recommend feed, and colors both according
 * to App.theme. onCreateView binds the views, registers for theme events, applies the colors, then
 * builds the page list, the pager adapter and the tabs; a ChangeThemeEvent applies the colors
 * again. While the user touches the feed's banner, pager swiping is switched off so the banner
 * gets the drag.
 */
package com.alrolio.tv.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.event.ChangeThemeEvent;
import com.alrolio.tv.widget.MyNoScrollViewPager;
import com.alrolio.tv.widget.OnTabSelectListener;
import com.alrolio.tv.widget.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MainIndexFragment extends BaseFragment implements OnTabSelectListener {
    @BindView(R.id.tab_channel)
    SlidingTabLayout tabChannel;
    @BindView(R.id.viewpager_channel)
    MyNoScrollViewPager viewpagerChannel;
    @BindView(R.id.ll_main_index)
    LinearLayout llMainIndex;
    private ArrayList<String> titles;
    /**
     * Page fragments in tab order; titles holds their labels at the same indexes, and the pager
     * adapter reads both by position.
     */
    private ArrayList<BaseFragment> fragments;
    private int currentIndex = 0;

    public static MainIndexFragment newInstance() {
        MainIndexFragment fragment = new MainIndexFragment();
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
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        ButterKnife.bind(this, view);
        // Registered each time the view is created and unregistered in onDestroyView, so
        // registrations stay paired with the view's lifetime.
        EventBus.getDefault().register(this);

        initUI();

        return view;
    }

    private void initUI() {
        // Colors are applied first because they touch only the views bound above; fragments must
        // exist before initTab adds pages to it.
        changeTheme();

        fragments = new ArrayList<>();
        initTab();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void changeTheme() {
        // Theme 0 and theme 1 each set the tab and root backgrounds and the tab's selected and
        // unselected text colors; any other value changes nothing.
        if (App.theme == 0) {
            tabChannel.setBackgroundColor(getResources().getColor(R.color.color_main_black));
            tabChannel.setTextUnselectColor(Color.parseColor("#BFBFBF"));
            tabChannel.setTextSelectColor(Color.parseColor("#FFFFFF"));
            llMainIndex.setBackgroundColor(getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            tabChannel.setBackgroundColor(getResources().getColor(R.color.white));
            tabChannel.setTextUnselectColor(Color.parseColor("#888796"));
            tabChannel.setTextSelectColor(Color.parseColor("#E74A43"));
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

    private void initTab() {
        titles = new ArrayList<>();
        // The recommend page gets an empty argument bundle and a banner-touch listener that turns
        // pager swiping off and on.
        MainIndexRecommendFragment recommendFragment = new MainIndexRecommendFragment();
        Bundle recommendFragmentBundle = new Bundle();
        recommendFragment.setArguments(recommendFragmentBundle);
        recommendFragment.setMyOnBannerTouchListner(new MainIndexRecommendFragment.MyOnBannerTouchListner() {
            @Override
            public void myOnBannerTouch(MotionEvent event) {
                // While a finger is down or moving on the banner, pager swiping is off so the
                // banner gets the horizontal drag. ACTION_UP or ACTION_CANCEL turns swiping back on.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        viewpagerChannel.setNoScroll(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        viewpagerChannel.setNoScroll(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        viewpagerChannel.setNoScroll(false);
                        break;
                }
            }
        });
        fragments.add(recommendFragment);
        titles.add("推荐");


        // App.titles gets this same list object, not a copy, so later changes to titles show there
        // too.
        App.titles = titles;
        // Pages are child fragments, and getItem returns the instances built above instead of
        // creating new ones.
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

        // The offscreen limit equals the page count, so every page stays alive once it is created.
        viewpagerChannel.setOffscreenPageLimit(fragments.size());
        // Tab labels are copied into an array in the same order as fragments, keeping tab and page
        // indexes aligned.
        tabChannel.setViewPager(viewpagerChannel,
                titles.toArray(new String[titles.size()]));
        tabChannel.setOnTabSelectListener(this);
        tabChannel.defaultTabSelection();
    }

    @Override
    public void onTabSelect(int position) {
        // Passes the selection back to the tab strip and keeps its index in currentIndex.
        tabChannel.setCurrentTab(position);

        currentIndex = position;

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 接收主题切换消息
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        changeTheme();
    }
}
