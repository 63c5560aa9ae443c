package com.alrolio.tv.widget.rollpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter of a looping RollPagerView. With two or more real pages the pager holds ROUNDS copies of
 * them; every pager position maps back to a real index for getView.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    static final int ROUNDS = 300;

    /**
     * The pager this adapter is made for; it keeps no reference to it.
     */
    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    /**
     * position is the real 0-based index; may return null for no page.
     */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount <= 1 ? realCount : realCount * ROUNDS;
    }

    int toRealPosition(int position) {
        return position % getRealCount();
    }

    /**
     * A position in the middle round that shows the same real page as position.
     */
    int toMiddlePosition(int position) {
        return getCount() <= 1 ? position : getRealCount() * (ROUNDS / 2) + toRealPosition(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, toRealPosition(position));
        if (view != null) container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
