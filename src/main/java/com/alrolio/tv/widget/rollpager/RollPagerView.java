package com.alrolio.tv.widget.rollpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.alrolio.tv.util.DisplayUtil;

import java.lang.reflect.Field;

/**
 * A looping banner: a ViewPager that turns to the next page every startPlayDelay ms (paused while
 * touched or detached), with a hint view at the bottom that marks the current page.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private LoopPagerAdapter adapter;
    private HintView hintView;
    /**
     * Auto-play interval in ms; 0 until startPlayDelay is called.
     */
    private int playDelay;
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            postDelayed(this, playDelay);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) hintView.setCurrent(adapter.toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // At rest in the first or last round, move back to the middle round (same page) so
                // the loop never reaches an end.
                int current = viewPager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE && adapter != null
                        && (current < adapter.getRealCount() || current >= adapter.getCount() - adapter.getRealCount())) {
                    viewPager.setCurrentItem(adapter.toMiddlePosition(current), false);
                }
            }
        });
    }

    ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.toMiddlePosition(0), false);
        initHint();
    }

    public void setHintView(HintView hintView) {
        if (this.hintView != null) removeView((View) this.hintView);
        this.hintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DisplayUtil.dip2px(getContext(), 8);
        addView((View) hintView, lp);
        initHint();
    }

    /**
     * White dot for the current page, translucent white dots for the others.
     */
    public void setDefaultHintView() {
        setHintView(new IconExploreHintView(getContext(), dot(Color.WHITE), dot(0x80FFFFFF)));
    }

    /**
     * Plays every delay ms from now on; calling it again replaces the timer instead of adding one.
     */
    public void startPlayDelay(int delay) {
        playDelay = delay;
        removeCallbacks(playTask);
        postDelayed(playTask, delay);
    }

    /**
     * Page turns, by play or by finger, take duration ms.
     */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(playTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && playDelay > 0) {
            startPlayDelay(playDelay);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playDelay > 0) startPlayDelay(playDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private void initHint() {
        if (hintView == null || adapter == null) return;
        hintView.initView(adapter.getRealCount());
        if (adapter.getRealCount() > 0) hintView.setCurrent(adapter.toRealPosition(viewPager.getCurrentItem()));
    }

    private GradientDrawable dot(int color) {
        int size = DisplayUtil.dip2px(getContext(), 6);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(size, size);
        return dot;
    }
}
