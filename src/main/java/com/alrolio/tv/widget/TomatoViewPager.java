package com.alrolio.tv.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the search history screen; it pages like a plain ViewPager.
 */
public class TomatoViewPager extends ViewPager {
    public TomatoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
