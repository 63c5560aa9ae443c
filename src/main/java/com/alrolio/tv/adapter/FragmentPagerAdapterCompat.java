/*
 * Extends FragmentPagerAdapter to record which fragment is live at each page index, so callers can
 * reach a page's fragment directly. The map gains an entry whenever a page is instantiated and
 * loses it when the page is destroyed.
 */
package com.alrolio.tv.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrolio.tv.fragment.BaseFragment;
import com.alrolio.tv.fragment.VideoDetailJiFragment;

public abstract class FragmentPagerAdapterCompat extends FragmentPagerAdapter {
    private SparseArray<BaseFragment> fragments;

    public FragmentPagerAdapterCompat(FragmentManager fm) {
        super(fm);
        fragments = new SparseArray<>(getCount());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        // super.instantiateItem may hand back a fragment the FragmentManager already holds;
        // recording the result here keeps the map right in either case.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    /**
     * Returns null for a page that is not currently instantiated; the cast throws
     * ClassCastException if that page's fragment is not a VideoDetailJiFragment.
     */
    public VideoDetailJiFragment getFragment(int position) {
        return (VideoDetailJiFragment) fragments.get(position);
    }
}
