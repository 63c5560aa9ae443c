package com.alrolio.tv.widget;

import android.content.Context;
import android.view.View;

import com.alrolio.tv.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: the classic arrow ("ball") header with its state text. While it moves
 * it stretches the frame's refresh line down to the ball, and it collapses the line on reset.
 */
public class RefreshHeader extends PtrClassicDefaultHeader {
    private final View bollImage;

    public RefreshHeader(Context context) {
        super(context);
        bollImage = findViewById(R.id.ptr_classic_header_rotate_view);
    }

    /**
     * Top of the ball image, relative to this header.
     */
    public int getBollImageTop() {
        int top = 0;
        for (View v = bollImage; v != this && v != null; v = (View) v.getParent()) {
            top += v.getTop();
        }
        return top;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        super.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
        if (frame instanceof ExPtrClassicFrameLayout) ((ExPtrClassicFrameLayout) frame).setLineHeight();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        super.onUIReset(frame);
        if (frame instanceof ExPtrClassicFrameLayout) ((ExPtrClassicFrameLayout) frame).reSetLineHeight();
    }
}
