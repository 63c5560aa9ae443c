/*
 * Gives each item a bottom gap of itemSpace, plus an equal left gap unless its position is a
 * multiple of itemNum.
 */
package com.alrolio.tv.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item间距处理
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private int itemSpace;
    private int itemNum;

    public RecyclerItemDecoration(int space, int itemNum) {
        this.itemSpace = space;
        this.itemNum = itemNum;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = itemSpace;
        // With itemNum 4, positions 0, 4 and 8 start a row and get no left gap.
        if (parent.getChildLayoutPosition(view) % itemNum == 0) {
            outRect.left =0;
        } else {
            outRect.left = itemSpace;
        }
    }

}
