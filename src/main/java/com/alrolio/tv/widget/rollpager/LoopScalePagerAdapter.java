package com.alrolio.tv.widget.rollpager;

/**
 * Adapter of a looping RollScalePagerView; it loops like LoopPagerAdapter.
 */
public abstract class LoopScalePagerAdapter extends LoopPagerAdapter {
    public LoopScalePagerAdapter(RollScalePagerView viewPager) {
        super(viewPager);
    }
}
