package com.alrolio.tv.widget.rollpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A RollPagerView whose neighbouring pages show at the sides, scaled down.
 */
public class RollScalePagerView extends RollPagerView {
    private static final float MIN_SCALE = 0.85f;

    public RollScalePagerView(Context context) {
        this(context, null);
    }

    public RollScalePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        final ViewPager pager = getViewPager();
        int side = (int) (30 * density);
        pager.setPadding(side, 0, side, 0);
        pager.setClipToPadding(false);
        pager.setPageMargin((int) (8 * density));
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // ViewPager counts position from its left edge, not from the padding.
                int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
                if (clientWidth > 0) position -= (float) pager.getPaddingLeft() / clientWidth;
                float scale = 1 - Math.min(Math.abs(position), 1) * (1 - MIN_SCALE);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }
}
