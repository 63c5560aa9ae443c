/*
 * Wraps a classic pull-to-refresh layout so that mostly horizontal drags switch refreshing off,
 * and lets the owner resize the refresh header and stretch or collapse a separate line view.
 * setHeardView must supply the header before setLineHeight or setHeaderH run, since both read it.
 * setRefreshLine supplies the line; without it, the line methods do nothing.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ExPtrClassicFrameLayout extends PtrClassicFrameLayout {
    private int headerH;
    /**
     * Only replaced by a non-null header, though the base setter receives whatever is passed.
     */
    RefreshHeader header;
    private float lastX, lastY;
    private View refreshLine, refreshView;

    public ExPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public ExPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRefreshLine(View refreshLine) {
        this.refreshLine = refreshLine;
    }
    public void setRefreshView(View refreshView) {
        this.refreshView = refreshView;
    }
    public void setHeardView(RefreshHeader header) {
        super.setHeaderView(header);
        if (header != null) {
            this.header = header;
        }
    }
    public void setLineHeight(){
        if (refreshLine !=null){
            ViewGroup.LayoutParams layoutParams = refreshLine.getLayoutParams();
            // The line reaches from the top down to the header's top plus getBollImageTop(), so 30
            // and 45 give 75 pixels.
            layoutParams.height=header.getTop()+header.getBollImageTop();
            refreshLine.setLayoutParams(layoutParams);
        }
    }
    public void reSetLineHeight(){
        if (refreshLine !=null){
            ViewGroup.LayoutParams layoutParams = refreshLine.getLayoutParams();
            layoutParams.height=0;
            refreshLine.setLayoutParams(layoutParams);
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Moves compare against this down point, so the test uses the total drag distance,
                // not per-event steps.
                lastY = ev.getY();
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();
                float moveX = ev.getX();
                float XX = Math.abs(moveX - lastX);
                float YY = Math.abs(moveY - lastY);
                // Mostly horizontal drags disable pull-to-refresh
                if (YY < XX && XX > 50) {
                    // A drag of 80 pixels across and 30 down disables refreshing; 40 across leaves
                    // it enabled, since 40 is not over 50.
                    setEnabled(false);
                } else {
                    setEnabled(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger turns refreshing back on for the next gesture.
                setEnabled(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Scaley is a pixel amount added to headerH and truncated toward zero; for example, 120 + 35.7
     * gives 155. headerH is the header's height at rest, taken at the first call.
     */
    public void setHeaderH(float Scaley) {
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        // A header not yet laid out reports 0, so the capture is tried again on the next call.
        if (headerH == 0) {
            headerH = header.getHeight();
        }
        layoutParams.height = (int) (headerH + Scaley);
        header.setLayoutParams(layoutParams);
    }

    public RefreshHeader getRefreshHeaderView() {
        View headerView = getHeaderView();
        // Returns null when the installed header is absent or of another type.
        if (headerView instanceof RefreshHeader) {
            return (RefreshHeader) headerView;
        }
        return null;
    }
}
