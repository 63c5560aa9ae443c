/*
 * Shrinks and fades ViewPager pages as they move off centre: scale and alpha both fall linearly
 * with the absolute position, down to floors of 0.85 and 0.4. For example, a page at position 0.1
 * gets scale and alpha 0.9, while one at 0.5 gets scale 0.85 and alpha 0.5.
 */
package com.alrolio.tv.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyPageTransformer implements ViewPager.PageTransformer {

    private static final float min_scale = 0.85f;
    private static final float min_alpha = 0.4f;

    @Override
    public void transformPage(View page, float position) {
        float scaleFactor = Math.max(min_scale, 1 - Math.abs(position));
        float alpha = Math.max(min_alpha, 1 - Math.abs(position));
        if (position < -1) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(alpha);
        } else if (position < 0) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(alpha);
        } else if (position >= 0 && position < 1) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(alpha);
        } else if (position >= 1) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(alpha);
        }
    }
}
