/*
 * RecyclerView with a vertical LinearLayoutManager and a manual load-more gate: startLoadMore
 * calls the listener only while no load is running, and loadMoreComplete reopens the gate.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyRankRecyclerView extends RecyclerView {
    public MyRankRecyclerView(Context context) {
        this(context, null);
    }

    public MyRankRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRankRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoadingMore = false;
    private static final int VISIBLE_THRESHOLD = 4;
    private int visiableThreshold;

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        visiableThreshold = VISIBLE_THRESHOLD;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // A null listener is ignored and the previous one kept.
        if (loadMoreListener == null)
            return;
        this.mOnLoadMoreListener = loadMoreListener;
    }

    //手动触发加载
    public void startLoadMore(){
        // Needs a listener set first; the flag blocks repeat calls until loadMoreComplete.
        if (!isLoadingMore) {
            isLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public void setVisiableThreshold(int visiableThreshold) {
        this.visiableThreshold = visiableThreshold;
    }

    /**
     * Must be called after each load, or later startLoadMore calls do nothing.
     */
    public void loadMoreComplete(){
        isLoadingMore = false;
    }

    public boolean isLoadingMore(){
        return isLoadingMore;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
