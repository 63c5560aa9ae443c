/*
 * Lets a ViewPager ignore touch while noScroll is set, so only code can change the page.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose finger swiping can be switched off; setCurrentItem (tab clicks) still works.
 */
public class MyNoScrollViewPager extends ViewPager {
    private boolean noScroll = false;

    public MyNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When noScroll is true, both methods return false without calling the superclass. The
        // pager neither takes a drag from its children nor handles touches itself, and children
        // still get their taps.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
