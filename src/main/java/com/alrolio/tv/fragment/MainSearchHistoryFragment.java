/*
 * Shows the saved search history and a paged area beneath it on the search screen. initUI runs
 * from onCreateView once ButterKnife has bound the views, and updataHistory repeats the same work
 * later. Each reads the comma-separated keyword string from AppInfoSPManager, shows one tag per
 * keyword or hides the history header and tags when the string is empty, and installs a pager
 * adapter over mFragments with titles from mTitles. Tapping a tag posts a SelectKeyWordEvent on
 * the default EventBus instead of searching here. The delete icon empties the stored string and
 * hides the history, and onDelClick rebuilds items from beans.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.viewholder.SearchTitleItemViewBinder;
import com.alrolio.tv.bean.SearchHistoryHotBean;
import com.alrolio.tv.event.SelectKeyWordEvent;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.widget.TomatoViewPager;
import com.alrolio.tv.widget.multitype.Items;
import com.alrolio.tv.widget.multitype.MultiTypeAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives delete clicks from SearchTitleItemViewBinder through onDelClick.
 * MainSearchHistoryFragment_ViewBinding fills the bound view fields below, so they can only be
 * used after ButterKnife.bind runs in onCreateView.
 */
public class MainSearchHistoryFragment extends BaseFragment implements SearchTitleItemViewBinder.OnDelClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.ll_main_search_history_background)
    LinearLayout llMainSearchHistoryBackground;
    @BindView(R.id.vp)
    TomatoViewPager viewPager;
    private MyPagerAdapter mAdapter;

    @BindView(R.id.layout_history_title)
    RelativeLayout layoutHistoryTitle;
    @BindView(R.id.layout_tag)
    TagFlowLayout layoutTag;


    /**
     * adapter, items, beans, bean1 and bean2 are read only by onDelClick, which rebuilds items
     * from beans after dropping bean1 and bean2.
     */
    private MultiTypeAdapter adapter;
    private static final int SPAN_COUNT = 1;
    private Items items;
    private List<SearchHistoryHotBean> beans;
    private SearchHistoryHotBean bean1;
    private SearchHistoryHotBean bean2;


    /**
     * Copied into an array when the fragment object is built, so the titles match App.titles at
     * that moment. getPageTitle indexes it by page position, so it needs at least as many entries
     * as mFragments.
     */
    private final String[] mTitles = App.titles.toArray(new String[0]);

    /**
     * Pages shown by the pager. getCount and getItem read this list directly, so it must be filled
     * before a pager adapter is set.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    public static MainSearchHistoryFragment newInstance() {
        MainSearchHistoryFragment fragment = new MainSearchHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads the tags from the stored keywords. mFragments is cleared here, so each call leaves
     * one MainSearchTypeFragment before a new pager adapter is installed.
     */
    public void updataHistory() {
        // An empty or null stored string takes the else branch and hides both the history header
        // and the tags.
        String keywords = AppInfoSPManager.getInstance().getSearchKeywords();
        MyLog.d("keywords:" + keywords);
        if (!TextUtils.isEmpty(keywords)) {
            layoutHistoryTitle.setVisibility(View.VISIBLE);
            layoutTag.setVisibility(View.VISIBLE);
            // Keywords are stored joined by commas, so "tv,news" becomes the two tags "tv" and
            // "news". String.split drops trailing empty pieces, so "tv,news," also gives two tags.
            String[] array = keywords.split(",");
            layoutTag.setAdapter(new TagAdapter<String>(array) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tagTv = (TextView) getLayoutInflater().inflate(R.layout.item_search_tag, layoutTag, false);
                    tagTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_8dp_f0f0f0));
                    tagTv.setText(s);
                    return tagTv;
                }
            });
            // Both anonymous classes capture the same array, so a tapped position indexes the
            // keyword that the adapter displays at that spot.
            layoutTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    EventBus.getDefault().post(new SelectKeyWordEvent(array[position]));
                    return false;
                }
            });
        } else {
            layoutHistoryTitle.setVisibility(View.GONE);
            layoutTag.setVisibility(View.GONE);
        }

        mFragments.clear();
        mFragments.add(MainSearchTypeFragment.newInstance());

        // A fresh adapter is built over the activity's fragment manager on each call, and setting
        // it makes the pager ask getCount and getItem again.
        mAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_search_history, container, false);
        // initUI touches the bound views, so it must run after ButterKnife.bind.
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
        String keywords = AppInfoSPManager.getInstance().getSearchKeywords();
        MyLog.d("keywords:" + keywords);
        if (!TextUtils.isEmpty(keywords)) {
            layoutHistoryTitle.setVisibility(View.VISIBLE);
            layoutTag.setVisibility(View.VISIBLE);
            String[] array = keywords.split(",");
            layoutTag.setAdapter(new TagAdapter<String>(array) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tagTv = (TextView) getLayoutInflater().inflate(R.layout.item_search_tag, layoutTag, false);
                    tagTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_8dp_f0f0f0));
                    tagTv.setText(s);
                    return tagTv;
                }
            });
            layoutTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The keyword goes to whatever subscribes to SelectKeyWordEvent; this fragment
                    // does not run the search itself.
                    EventBus.getDefault().post(new SelectKeyWordEvent(array[position]));
                    return false;
                }
            });
        } else {
            layoutHistoryTitle.setVisibility(View.GONE);
            layoutTag.setVisibility(View.GONE);
        }

        // Unlike updataHistory, this appends without clearing first, so mFragments gains one page
        // each time onCreateView runs on this instance.
        mFragments.add(MainSearchTypeFragment.newInstance());

        mAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
    }


    /**
     * 清除搜索缓存
     */
    @OnClick(R.id.iv_del)
    public void onClickClear() {
        // Storing an empty string makes later reads in initUI and updataHistory take the hidden
        // branch. The tag adapter that is already set stays in place and is only hidden.
        AppInfoSPManager.getInstance().setSearchKeywords("");
        layoutHistoryTitle.setVisibility(View.GONE);
        layoutTag.setVisibility(View.GONE);

    }

    @Override
    public void onDelClick() {
        // With beans null there is nothing to rebuild, so the method returns before it reaches
        // items or adapter.
        if (beans == null) {
            return;
        }
        if (bean1 != null) {
            beans.remove(bean1);
        }
        if (bean2 != null) {
            beans.remove(bean2);
        }
        // items is cleared and refilled from beans, so the adapter sees the list without the
        // removed beans; notifyDataSetChanged then redraws every row.
        items.clear();
        items.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    /**
     * The pager takes pages from mFragments and titles from mTitles at the same position. For
     * example, position 0 gives the MainSearchTypeFragment that was added and the title
     * mTitles[0].
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


    }


}
