package com.alrolio.tv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrolio.tv.fragment.BaseFragment;

import java.util.List;

/**
 * Pages over a fixed list of fragments. The tab strip supplies the titles, one per page.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
