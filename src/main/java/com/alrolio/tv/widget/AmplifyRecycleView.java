/*
 * Runs a horizontal list whose leftmost items grow and shrink while scrolling, and which snaps so
 * an item lines up with the left edge when scrolling stops. onScrolled rescales up to four
 * laid-out children per step, and onScrollStateChanged computes the snap distance. Both share
 * viewHeight, an item width measured once by whichever callback first finds it zero. onScrolled
 * also compares the first visible position with flagfirst, saved from the previous step, to set
 * flag, the scroll direction. A LinearLayoutManager must be set through setLayoutManager before
 * scrolling starts, since both callbacks read it.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.util.DisplayUtil;

public class AmplifyRecycleView extends RecyclerView {
    /**
     * Cast in setLayoutManager, so passing any other non-null manager type throws
     * ClassCastException there.
     */
    LinearLayoutManager linearLayoutManager;
    int offset;
    /**
     * Gap in pixels from lastview's right edge to this list's right edge, taken the first time
     * onScrolled gets past its early return; later steps measure how far lastview has moved from
     * it.
     */
    int distance = 0;
    int top;
    View view;
    int postion;
    int flagend = 0;//记录最后一个view的position
    /**
     * First visible position seen by the previous onScrolled step.
     */
    int flagfirst = 0;
    int firstc, lastc;
    int first, last;
    int offsetY = 0;
    int offseta;
    /**
     * Holds a width in pixels, the unit for both the snap threshold and the scale ratio.
     */
    int viewHeight = 0;
    View firstview, one, two, three, lastv;
    /**
     * true after the first visible position rose by one since the last step, false after it fell
     * by one; any other change keeps the old value.
     */
    boolean flag = true;
    View lastview;

    public AmplifyRecycleView(Context context) {
        this(context, null);
    }

    public AmplifyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        linearLayoutManager = (LinearLayoutManager) layoutManager;
    }

    private void init() {
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            postion = linearLayoutManager.findFirstVisibleItemPosition();
            view = linearLayoutManager.findViewByPosition(postion);
            top = view.getLeft();
            if (viewHeight == 0) {
                viewHeight = view.getWidth();
            }
            // An aligned item needs no snap, and the snap's own scroll also ends in idle and stops
            // here.
            if (top == 0) {
                return;
            }
            // With width 200 and left -60, 60 < 100, so it scrolls back by 60 to show this item
            // flush; with left -140 it scrolls forward by 200 - 140 = 60 so the next item lands at
            // the edge.
            if (-top < viewHeight / 2) {
                offset = top;
            } else {
                offset = viewHeight + top;
                view = linearLayoutManager.findViewByPosition(postion + 1);
            }
            snapScrollStarted = true;
            smoothScrollBy(offset, 0);
        }
    }

    boolean snapScrollStarted = false;

    /**
     * On each scroll step, the first fully visible item and its neighbours are rescaled between
     * 1.0 and 1.1. Every item layout needs layout_root and iv_hd. A row with fewer than three
     * items laid out from first on is left at its normal size.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        offsetY += dx;
        firstc = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        lastc = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        first = linearLayoutManager.findFirstVisibleItemPosition();
        last = linearLayoutManager.findLastVisibleItemPosition();

        firstview = linearLayoutManager.findViewByPosition(firstc);
        one = linearLayoutManager.findViewByPosition(first);
        two = linearLayoutManager.findViewByPosition(first + 1);
        three = linearLayoutManager.findViewByPosition(first + 2);
        lastv = linearLayoutManager.findViewByPosition(last);
        if (two == null || three == null) {
            return;
        }

        if (viewHeight == 0) {
            flagfirst = first;
            flagend = lastc;
            viewHeight = firstview.getWidth();
            lastview = linearLayoutManager.findViewByPosition(lastc);
        }
        if (flagfirst == first - 1) {
            flag = true;
            lastview = linearLayoutManager.findViewByPosition(lastc);

        } else if (flagfirst == (first + 1)) {
            flag = false;
            lastview = linearLayoutManager.findViewByPosition(lastc);
        }
        {
            offseta = firstview.getLeft();
            // The first visible item's scale follows how far the first completely visible item
            // sits from the left: width 200 and that left edge at 150 give 1 + 150/200/10 = 1.075,
            // so the item shrinks toward 1.0 as it slides off.
            float scales = (float) (1 + (float) offseta / (float) viewHeight / 10f);

            if (scales >= 1.1f) {
                // The pivot at the bottom centre makes the item grow upward and equally to both
                // sides.
                one.findViewById(R.id.layout_root).setPivotY(one.findViewById(R.id.layout_root).getHeight());
                one.findViewById(R.id.layout_root).setPivotX(one.findViewById(R.id.layout_root).getWidth() / 2);
                one.findViewById(R.id.layout_root).setScaleY(1.1f);
                one.findViewById(R.id.layout_root).setScaleX(1.1f);

                // Keeps iv_hd at the scaled root's top-right corner, inset 4 dp: at scale 1.1 the
                // right edge moves out by half of the extra 10% width (hence 1.05) and the top
                // moves up by the full 10% height.
                one.findViewById(R.id.iv_hd)
                        .setX(one.findViewById(R.id.layout_root).getWidth() * 1.05f + one.findViewById(R.id.layout_root).getX() - one.findViewById(R.id.iv_hd).getWidth() - DisplayUtil.dip2px(getContext(), 4));
                one.findViewById(R.id.iv_hd)
                        .setY(one.findViewById(R.id.layout_root).getY() - one.findViewById(R.id.layout_root).getHeight() * 0.1f + DisplayUtil.dip2px(getContext(), 4));
            } else {
                one.findViewById(R.id.layout_root).setPivotY(one.findViewById(R.id.layout_root).getHeight());
                one.findViewById(R.id.layout_root).setPivotX(one.findViewById(R.id.layout_root).getWidth() / 2);
                one.findViewById(R.id.layout_root).setScaleY(scales);
                one.findViewById(R.id.layout_root).setScaleX(scales);
                one.findViewById(R.id.iv_hd)
                        .setX(one.findViewById(R.id.layout_root).getWidth() * (1 + (scales - 1) / 2) + one.findViewById(R.id.layout_root).getX() - one.findViewById(R.id.iv_hd).getWidth() - DisplayUtil.dip2px(getContext(), 4));
                one.findViewById(R.id.iv_hd)
                        .setY(one.findViewById(R.id.layout_root).getY() - one.findViewById(R.id.layout_root).getHeight() * (scales - 1) + DisplayUtil.dip2px(getContext(), 4));
            }
        }
        if (distance == 0) {
            distance = getWidth() - lastview.getRight();
        }
        // How far lastview has moved left of where it started: width 1000, distance 40 and
        // lastview's right edge now at 910 give 1000 - 910 - 40 = 50.
        offseta = getWidth() - lastview.getRight() - distance;

        if (dx == 0 || flag) {

        } else {
            // Scrolling back with a nonzero dx adds one item width plus 20 pixels to the same
            // measure.
            offseta = getWidth() - lastview.getRight() + (viewHeight - distance) + 20;
        }
        // Clamped at 0 and capped at scale 1.1, so the second item stays between 1.0 and 1.1; 50
        // pixels over width 200 give 1.025.
        if (offseta < 0) {

            offseta = 0;
        }

        float scales = (float) (1 + (float) offseta / (float) viewHeight / 10f);
        if (scales >= 1.1f) {
            scales = 1.1f;

        }
        two.findViewById(R.id.layout_root).setPivotY(two.findViewById(R.id.layout_root).getHeight());
        two.findViewById(R.id.layout_root).setPivotX(two.findViewById(R.id.layout_root).getWidth() / 2);
        two.findViewById(R.id.layout_root).setScaleY(scales);
        two.findViewById(R.id.layout_root).setScaleX(scales);
        two.findViewById(R.id.iv_hd)
                .setX(two.findViewById(R.id.layout_root).getWidth() * (1 + (scales - 1) / 2) + two.findViewById(R.id.layout_root).getX() - two.findViewById(R.id.iv_hd).getWidth() - DisplayUtil.dip2px(getContext(), 4));
        two.findViewById(R.id.iv_hd)
                .setY(two.findViewById(R.id.layout_root).getY() - two.findViewById(R.id.layout_root).getHeight() * (scales - 1) + DisplayUtil.dip2px(getContext(), 4));

        // The last visible and third items go back to normal size, with their iv_hd at the
        // unscaled corner.
        lastv.findViewById(R.id.layout_root).setPivotY(lastv.findViewById(R.id.layout_root).getHeight());
        lastv.findViewById(R.id.layout_root).setPivotX(lastv.findViewById(R.id.layout_root).getWidth() / 2);
        lastv.findViewById(R.id.layout_root).setScaleY(1f);
        lastv.findViewById(R.id.layout_root).setScaleX(1f);
        lastv.findViewById(R.id.iv_hd)
                .setX(lastv.findViewById(R.id.layout_root).getWidth() * 1f + lastv.findViewById(R.id.layout_root).getX() - lastv.findViewById(R.id.iv_hd).getWidth() - DisplayUtil.dip2px(getContext(), 4));
        lastv.findViewById(R.id.iv_hd)
                .setY(lastv.findViewById(R.id.layout_root).getY() + DisplayUtil.dip2px(getContext(), 4));

        three.findViewById(R.id.layout_root).setPivotY(three.findViewById(R.id.layout_root).getHeight());
        three.findViewById(R.id.layout_root).setPivotX(three.findViewById(R.id.layout_root).getWidth() / 2);
        three.findViewById(R.id.layout_root).setScaleY(1f);
        three.findViewById(R.id.layout_root).setScaleX(1f);
        three.findViewById(R.id.iv_hd)
                .setX(three.findViewById(R.id.layout_root).getWidth() * 1f + three.findViewById(R.id.layout_root).getX() - three.findViewById(R.id.iv_hd).getWidth() - DisplayUtil.dip2px(getContext(), 4));
        three.findViewById(R.id.iv_hd)
                .setY(three.findViewById(R.id.layout_root).getY() + DisplayUtil.dip2px(getContext(), 4));
        // Saved before the check below, so the next step compares against this first position.
        flagfirst = first;
        // When the first visible item is fully visible, it is shown at the full 1.1 and the second
        // at 1.0, overriding the scales set above.
        if (firstc == flagfirst) {
            one.findViewById(R.id.layout_root).setPivotY(one.findViewById(R.id.layout_root).getHeight());
            one.findViewById(R.id.layout_root).setPivotX(one.findViewById(R.id.layout_root).getWidth() / 2);
            two.findViewById(R.id.layout_root).setPivotY(two.findViewById(R.id.layout_root).getHeight());
            two.findViewById(R.id.layout_root).setPivotX(two.findViewById(R.id.layout_root).getWidth() / 2);
            one.findViewById(R.id.layout_root).setScaleY(1.1f);
            one.findViewById(R.id.layout_root).setScaleX(1.1f);

            one.findViewById(R.id.iv_hd)
                    .setX(one.findViewById(R.id.layout_root).getWidth() * 1.05f + one.findViewById(R.id.layout_root).getX() - one.findViewById(R.id.iv_hd).getWidth() - DisplayUtil.dip2px(getContext(), 4));
            one.findViewById(R.id.iv_hd)
                    .setY(one.findViewById(R.id.layout_root).getY() - one.findViewById(R.id.layout_root).getHeight() * 0.1f + DisplayUtil.dip2px(getContext(), 4));

            two.findViewById(R.id.layout_root).setScaleY(1f);
            two.findViewById(R.id.layout_root).setScaleX(1f);
            two.findViewById(R.id.iv_hd)
                    .setX(two.findViewById(R.id.layout_root).getWidth() * 1f + two.findViewById(R.id.layout_root).getX() - two.findViewById(R.id.iv_hd).getWidth() - DisplayUtil.dip2px(getContext(), 4));
            two.findViewById(R.id.iv_hd)
                    .setY(two.findViewById(R.id.layout_root).getY() + DisplayUtil.dip2px(getContext(), 4));

        }
    }

}
