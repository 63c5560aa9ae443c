/*
 * Wraps a RecyclerView with pull-to-refresh and load-more in one view inflated from a layout. init
 * finds the pull frame and the list, installs a handler that passes each started refresh to the
 * listener, and attaches one RefreshHeader to the frame. A pull can start only while refreshable
 * and canRefresh are both true and the handler's own check passes. Callers report finished work
 * through refreshComplete and loadMoreComplete, which act only while that work is running.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A list with pull-to-refresh (ExPtrClassicFrameLayout with a RefreshHeader) and load more
 * (MyRecyclerView), as RankRefreshRecyclerView without the rank header.
 */
public class RefreshRecyclerView extends FrameLayout {
    ExPtrClassicFrameLayout refreshFrame;
    MyRecyclerView recyclerView;
    private OnRefreshListener mRefreshListener;
    /**
     * Both flags gate the pull check, but only refreshable also disables the frame; canRefresh
     * just blocks pulls and leaves the frame enabled.
     */
    private boolean canRefresh = true;
    private boolean refreshable = true;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_refresh_recycler_view, this, true);
        refreshFrame = findViewById(R.id.refresh_frame);
        recyclerView = findViewById(R.id.refresh_view);

        refreshFrame.setPtrHandler(new PtrAppLayoutHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no listener the refresh finishes at once, so the header does not stay open.
                if (mRefreshListener != null) mRefreshListener.onRefresh();
                else refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // All three must hold: with either flag false, no pull starts, whatever the
                // handler's own check returns.
                return refreshable && canRefresh && super.checkCanDoRefresh(frame, content, header);
            }
        });
        RefreshHeader refreshHeader = new RefreshHeader(getContext());
        // The same header is registered twice: setHeardView places it in the frame, and
        // addPtrUIHandler makes it receive the position and reset callbacks that stretch and
        // collapse the refresh line.
        refreshFrame.setHeardView(refreshHeader);
        refreshFrame.addPtrUIHandler(refreshHeader);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public void setLoadMoreListener(MyRecyclerView.OnLoadMoreListener loadMoreListener) {
        recyclerView.setLoadMoreListener(loadMoreListener);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Turns pull-to-refresh off entirely. The frame re-enables itself after each touch
     * (ExPtrClassicFrameLayout.dispatchTouchEvent), so the pull check fails as well.
     */
    public void setRefreshable(boolean fresh) {
        refreshable = fresh;
        refreshFrame.setEnabled(fresh);
    }

    /**
     * Does nothing unless a refresh is running, so extra calls are harmless.
     */
    public void refreshComplete() {
        if (refreshFrame.isRefreshing())
            refreshFrame.refreshComplete();
    }

    public void loadMoreComplete() {
        // Guarded like refreshComplete, so a call while no load is running has no effect.
        if (recyclerView.isLoadingMore())
            recyclerView.loadMoreComplete();
    }

    public PtrClassicFrameLayout getRefreshFrame() {
        return refreshFrame;
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        // Only stored here; it takes effect at the next pull check.
        this.canRefresh = canRefresh;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
