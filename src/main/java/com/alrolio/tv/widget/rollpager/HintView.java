package com.alrolio.tv.widget.rollpager;

/**
 * The page indicator of a RollPagerView: it must be a View, and shows one mark per real page.
 */
public interface HintView {
    void initView(int length);

    void setCurrent(int current);
}
