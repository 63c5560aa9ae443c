/*
 * Sets grid item spacing: each item gets a bottom gap except those in the last row, and each item
 * gets a left gap unless its position is a multiple of itemNum.
 */
package com.alrolio.tv.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * item间距处理,最后一行无底部间距
 */
public class RecyclerHomeItemDecoration extends RecyclerView.ItemDecoration {

    private int itemLeftSpace;
    private int itemBottomSpace;
    private int itemNum;

    public RecyclerHomeItemDecoration(int itemSpace, int bottomSpace, int itemNum) {
        this.itemLeftSpace = itemSpace;
        this.itemBottomSpace = bottomSpace;
        this.itemNum = itemNum;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = itemBottomSpace;
        // With itemNum 3, positions 0, 3 and 6 get no left gap; an itemNum of 0 makes this modulo
        // throw ArithmeticException.
        if (parent.getChildLayoutPosition(view) % itemNum == 0) {
            outRect.left = 0;
        } else {
            outRect.left = itemLeftSpace;
        }
        // Runs after the bottom gap is set so that it can override it for the last row.
        boolean isLastRow = isLastRow(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), parent);
        if(isLastRow){
            outRect.bottom =0;
        }
    }

    private boolean isLastRow(int position, RecyclerView parent) {
        int rowCount = getSpanCount(parent);
        // For any layout manager other than GridLayoutManager, this falls through to true, so no
        // item gets a bottom gap.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            double viewCount = parent.getAdapter().getItemCount();
            double rows = Math.ceil(viewCount / rowCount);
            // With 10 items and 3 spans there are 4 rows: position 9 is in row ceil(10/3) = 4 and
            // counts as last, while position 8 is in row 3 and does not.
            double currentRow = Math.ceil((position + 1) / (double) rowCount);
            if (currentRow < rows) {
                return false;
            }
        }

        return true;
    }
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Stays -1 unless the layout manager is a GridLayoutManager, and isLastRow only uses it in
        // that case.
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

}
