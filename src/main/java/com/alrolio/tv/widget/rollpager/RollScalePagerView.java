/*
 * Narrows the inner pager with 30 dp side padding and turns off padding clipping, so the
 * neighbouring pages show at the edges. Each page is then scaled by its distance from the centre
 * slot.
 */
package com.alrolio.tv.widget.rollpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alrolio.tv.util.DisplayUtil;

/**
 * A RollPagerView whose neighbouring pages show at the sides, scaled down.
 */
public class RollScalePagerView extends RollPagerView {
    private static final float MIN_SCALE = 0.85f;

    public RollScalePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewPager pager = getViewPager();
        int side = DisplayUtil.dip2px(context, 30);
        pager.setPadding(side, 0, side, 0);
        pager.setClipToPadding(false);
        pager.setPageMargin(DisplayUtil.dip2px(context, 8));
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // ViewPager counts position from its left edge, not from the padding.
                int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
                // E.g. padding 30 px and client width 300 px give 0.1, so a centred page reported
                // at 0.1 becomes 0.
                if (clientWidth > 0) position -= (float) pager.getPaddingLeft() / clientWidth;
                // Scale falls linearly to MIN_SCALE at one page away and stays there: position 0.5
                // gives 1 - 0.5 × 0.15 = 0.925.
                float scale = 1 - Math.min(Math.abs(position), 1) * (1 - MIN_SCALE);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }
}
