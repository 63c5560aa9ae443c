package com.alrolio.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The upgrade dialog's download button: a horizontal progress bar with its state written on it.
 */
public class UpdataProgressBar extends ProgressBar {
    /** Before the download: the bar invites a tap. */
    private static final int STATE_DEFAULT = 101;
    /** Downloading: the bar shows the percentage. */
    private static final int STATE_DOWNLOADING = 102;
    /** Download finished. */
    private static final int STATE_FINISH = 104;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_DEFAULT;

    public UpdataProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * percent is 0..100.
     */
    public void setMyProgress(int percent) {
        setProgress(percent);
        postInvalidate();
    }

    public void setState(int state) {
        this.state = state;
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text;
        if (state == STATE_DOWNLOADING) text = "下载中 " + getProgress() + "%";
        else if (state == STATE_FINISH) text = "下载完成";
        else text = "立即更新";
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
