package com.alrolio.tv.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list divider with no line: items keep no gap and nothing is drawn between them.
 */
public class SimpleDividerNoneDecoration extends RecyclerView.ItemDecoration {
    public SimpleDividerNoneDecoration(Context context) {
    }
}
