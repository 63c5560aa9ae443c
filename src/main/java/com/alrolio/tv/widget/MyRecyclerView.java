/*
 * RecyclerView with a vertical LinearLayoutManager that asks its listener for more items while
 * scrolling down near the end. The isLoadingMore flag lets one load run at a time until
 * loadMoreComplete clears it.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void setLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        if (mOnLoadMoreListener == null)
            return;
        this.mOnLoadMoreListener = mOnLoadMoreListener;
        // Each call adds another scroll listener; all of them call the listener held in the field,
        // and the shared flag lets only one fire per load.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in init; with 20 items and
                // threshold 4, loading starts once position 16 is visible and dy is positive.
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                //向下滑动且最后可见项进入阈值范围时触发加载更多
                if (llm.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - visiableThreshold
                        && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        MyRecyclerView.this.mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setVisiableThreshold(int visiableThreshold) {
        this.visiableThreshold = visiableThreshold;
    }

    /**
     * Reopens the gate so the next downward scroll near the end can load again.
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
