/*
 * Keeps a row of text tabs in a horizontal scroller in step with a ViewPager. setViewPager builds
 * one TextView per title and registers this view as the pager's page listener. Taps reach
 * setCurrentTab through onTabClick and move the pager; swipes arrive through onPageSelected. Both
 * paths set currentTab and call updateTabStyles, which restyles every tab, scrolls the selected
 * one toward the centre and redraws so onDraw paints its underline. setViewPager must come before
 * setCurrentTab or defaultTabSelection, since both read the pager.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrolio.tv.util.DisplayUtil;

/**
 * A scrollable tab strip for a ViewPager: one title per page, the selected title in the select
 * colour (and larger unless setChangeTextSize(false)) with a line under it.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The larger size applies only to the selected tab and only while changeTextSize is true.
     */
    private static final float TEXT_SIZE_SP = 15, SELECTED_TEXT_SIZE_SP = 18;
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = Color.parseColor("#BFBFBF");
    private boolean changeTextSize = true;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the scroller's width when the titles are
        // narrower; setWillNotDraw(false) makes sure onDraw runs, where the indicator is painted.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes one tab per title; titles[i] belongs to page i.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        // Removing before adding leaves a single registration when setViewPager is called again
        // with the same pager.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        int padding = DisplayUtil.dip2px(getContext(), 10);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Selection starts at the pager's current page, and the new tabs are styled to match it.
        currentTab = vp.getCurrentItem();
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the pager's current page and tells the listener.
     */
    public void defaultTabSelection() {
        setCurrentTab(viewPager.getCurrentItem());
        if (listener != null) listener.onTabSelect(currentTab);
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        // When the page does change, the pager's onPageSelected also comes back to this view and
        // restyles the tabs.
        if (viewPager.getCurrentItem() != position) viewPager.setCurrentItem(position);
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    public void setChangeTextSize(boolean changeTextSize) {
        this.changeTextSize = changeTextSize;
        updateTabStyles();
    }

    private void onTabClick(int position) {
        // Tapping the already selected tab reports a reselect and changes nothing else.
        if (position == currentTab) {
            if (listener != null) listener.onTabReselect(position);
            return;
        }
        setCurrentTab(position);
        if (listener != null) listener.onTabSelect(position);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected && changeTextSize ? SELECTED_TEXT_SIZE_SP : TEXT_SIZE_SP);
        }
        // getChildAt gives null when currentTab is out of range, e.g. before any tabs exist. The
        // scroll is posted so it runs after layout, when the tab's left and width are known. It
        // centres the tab: a 100 px tab at left 500 in a 360 px view scrolls to 500 - 130 = 370.
        final View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        // A line under the middle half of the selected title.
        float quarter = tab.getWidth() / 4f;
        indicatorPaint.setColor(textSelectColor);
        // The bar is 3 dp tall at the bottom edge, in the select colour. A tab 120 px wide gives
        // quarter 30, so the line runs 60 px, from left + 30 to right - 30.
        canvas.drawRect(tab.getLeft() + quarter, getHeight() - DisplayUtil.dip2px(getContext(), 3), tab.getRight() - quarter, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes and programmatic page changes both land here; this path restyles the tabs but
        // does not notify the OnTabSelectListener.
        currentTab = position;
        updateTabStyles();
    }

    /**
     * Scroll progress is not used; styles change only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
