/*
 * Supplies the fragments for the main ViewPager. Positions 0 to 3 map to the recommend, found,
 * explore and settings pages, and every other index falls back to the recommend page. The
 * constructor's count decides how many positions the pager ever asks for.
 */
package com.alrolio.tv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrolio.tv.fragment.CookieFoundFragment;
import com.alrolio.tv.fragment.MainExploreFragment;
import com.alrolio.tv.fragment.MainIndexRecommendFragment;
import com.alrolio.tv.fragment.MainSettingFragment;

public class MainViewPagerAdapter extends FragmentPagerAdapter {


    private FragmentManager fm;
    private int pageCount;

    public MainViewPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.fm = fm;
        this.pageCount = count;
    }

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so each
     * call builds a new instance.
     */
    @Override
    public Fragment getItem(int i) {

        switch (i) {
            case 0:
                return MainIndexRecommendFragment.newInstance();
            case 1:
                return CookieFoundFragment.newInstance();
            case 2:
                return MainExploreFragment.newInstance();
            case 3:
                return MainSettingFragment.newInstance();
            case 4:
                return MainIndexRecommendFragment.newInstance();
            default:
                return MainIndexRecommendFragment.newInstance();
        }
    }


    @Override
    public int getCount() {
        return pageCount;
    }
}
