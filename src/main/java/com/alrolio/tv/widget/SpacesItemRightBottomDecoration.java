package com.alrolio.tv.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space (in px) to the right of and below every item.
 */
public class SpacesItemRightBottomDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemRightBottomDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}
