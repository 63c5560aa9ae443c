/*
 * Shows a centred horizontal row of dots for a pager. initView rebuilds one ImageView per page,
 * and setCurrent gives the dot at the given index the focus drawable and every other dot the
 * normal one.
 */
package com.alrolio.tv.widget.rollpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alrolio.tv.util.DisplayUtil;

/**
 * A row of dots, one per page: the current page shows the focus drawable, the others the normal one.
 */
public class IconExploreHintView extends LinearLayout implements HintView {
    private final Drawable focusDrawable;
    private final Drawable normalDrawable;

    /**
     * The resource ids are resolved once; the same two Drawable instances are then set on every
     * dot.
     */
    public IconExploreHintView(Context context, int focusResId, int normalResId) {
        this(context, ContextCompat.getDrawable(context, focusResId), ContextCompat.getDrawable(context, normalResId));
    }

    IconExploreHintView(Context context, Drawable focusDrawable, Drawable normalDrawable) {
        super(context);
        this.focusDrawable = focusDrawable;
        this.normalDrawable = normalDrawable;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(int length) {
        // Old dots are removed, so a second call with a new length replaces the row instead of
        // extending it.
        removeAllViews();
        int margin = DisplayUtil.dip2px(getContext(), 3);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // An index outside 0..count-1 leaves every dot normal.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == current ? focusDrawable : normalDrawable);
        }
    }
}
