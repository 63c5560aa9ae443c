package com.alrolio.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line title that scrolls by itself, without focus or selection. After each setText, init
 * measures the text and (re)starts scrolling from the edge.
 */
public class MarqueeTextviewNofocus extends AppCompatTextView implements Runnable {
    /** setScrollDirection: the text moves from right to left; any other value moves it left to right. */
    private static final int SCROLL_RIGHT_TO_LEFT = 1;
    /** setScrollMode: the text scrolls again and again; any other value scrolls it once. */
    private static final int SCROLL_REPEAT = 2;
    private static final float STEP_PX = 2;
    private static final int FRAME_MS = 30;

    private int scrollDirection = SCROLL_RIGHT_TO_LEFT;
    private int scrollMode = SCROLL_REPEAT;
    private float textWidth, viewWidth, offset;
    private boolean scrolling;

    public MarqueeTextviewNofocus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    /**
     * Measures the current text; before the view is laid out, the screen width stands for its width.
     */
    public void init(WindowManager windowManager) {
        textWidth = getPaint().measureText(getText().toString());
        viewWidth = getWidth();
        if (viewWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
        }
        offset = 0;
        scrolling = true;
        removeCallbacks(this);
        post(this);
    }

    public void setScrollDirection(int direction) {
        scrollDirection = direction;
    }

    public void setScrollMode(int mode) {
        scrollMode = mode;
    }

    @Override
    public void run() {
        offset += STEP_PX;
        if (offset > viewWidth + textWidth) {
            if (scrollMode != SCROLL_REPEAT) {
                scrolling = false;
                invalidate();
                return;
            }
            offset = 0;
        }
        invalidate();
        postDelayed(this, FRAME_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!scrolling) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float x = scrollDirection == SCROLL_RIGHT_TO_LEFT ? viewWidth - offset : offset - textWidth;
        canvas.drawText(getText().toString(), x, getBaseline(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
