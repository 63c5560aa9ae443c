/*
 * Combines a pull-to-refresh frame, a NestedScrollView, a MyRankRecyclerView and three sets of
 * rank image, name and description views into one widget, all inflated from a single layout. init
 * inflates that layout and binds the views through ButterKnife. It then wires the refresh handler,
 * a scroll-to-bottom load-more trigger and a RefreshHeader. Callers set the adapter, layout
 * manager and listeners through forwarding methods. A started refresh goes to OnRefreshListener
 * and ends only through refreshComplete, and a load-more ends through loadMoreComplete. Pulling is
 * gated twice: by the canRefresh flag and by the frame's enabled state.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolio.tv.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * rank专用下拉框
 */
public class RankRefreshRecyclerView extends FrameLayout {

    /**
     * Passed as the duration argument to refreshFrame.autoRefresh when autoRefresh fires.
     */
    private static final int DEFAULT_REFRESH_DURATION = 500;
    @BindView(R.id.refresh_dota_view)
    ImageView refreshDotaView;
    @BindView(R.id.refresh_rota_view)
    ImageView refreshRotaView;
    @BindView(R.id.refresh_line)
    View refreshLine;
    @BindView(R.id.iv_rank_02)
    ImageView ivRank02;
    @BindView(R.id.tv_rank_name_02)
    TextView tvRankName02;
    @BindView(R.id.tv_rank_desc_02)
    TextView tvRankDesc02;
    @BindView(R.id.iv_rank_01)
    ImageView ivRank01;
    @BindView(R.id.tv_rank_name_01)
    TextView tvRankName01;
    @BindView(R.id.tv_rank_desc_01)
    TextView tvRankDesc01;
    @BindView(R.id.iv_rank_03)
    ImageView ivRank03;
    @BindView(R.id.tv_rank_name_03)
    TextView tvRankName03;
    @BindView(R.id.tv_rank_desc_03)
    TextView tvRankDesc03;
    @BindView(R.id.ll_found_rank_head)
    LinearLayout llFoundRankHead;
    @BindView(R.id.refresh_frame)
    ExPtrClassicFrameLayout refreshFrame;
    @BindView(R.id.refresh_view)
    MyRankRecyclerView recyclerView;
    @BindView(R.id.nsv_rank)
    NestedScrollView nsvRank;
    RefreshHeader refreshHeader;
    /**
     * Called when a pull refresh begins; while it is null, each refresh is ended as soon as it
     * starts.
     */
    private OnRefreshListener mRefreshListener;
    /**
     * Read in checkCanDoRefresh; separate from setRefreshable, which enables or disables the whole
     * frame instead.
     */
    private boolean canRefresh = true;
    /**
     * Handed to PtrAppLayoutHandler.checkContentCanBePulledDown on every pull check; it stays 0
     * until setVerticalOffset is called.
     */
    int verticalOffset;
    public RankRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RankRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so init runs exactly once for every way the view
        // is created.
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_rank_refresh_recycler_view, this, true);
        // Must come after inflate, because the ids are looked up under this view; every bound
        // field used below is null until this call.
        ButterKnife.bind(this);

        refreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no listener, nothing else would call refreshComplete, so the frame is
                // closed at once instead of staying in the refreshing state.
                if (mRefreshListener != null) mRefreshListener.onRefresh();
                else refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // When refreshing is allowed, the content decides whether it can be pulled down,
                // taking verticalOffset into account; otherwise this returns canRefresh, which is
                // false here.
                if(canRefresh)
                    return PtrAppLayoutHandler.checkContentCanBePulledDown(frame, content, header,verticalOffset);
                return canRefresh;
            }
        });
        nsvRank.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom: with a child measured at 2000 px and the scroll
                // view at 800 px, load more starts when scrollY reaches 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    recyclerView.startLoadMore();
                }
            }
        });
        refreshHeader = new RefreshHeader(getContext());
        // The same header object is installed as the visible header and registered as a UI
        // handler, so it receives the frame's pull and refresh callbacks.
        refreshFrame.setHeardView(refreshHeader);
        refreshFrame.addPtrUIHandler(refreshHeader);
        refreshFrame.setRefreshLine(refreshLine);
        recyclerView.setHasFixedSize(true);
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public void setRecyclerViewScrollBarShow(boolean isShow){
        if(recyclerView != null)
            recyclerView.setVerticalScrollBarEnabled(isShow);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator){
        if(recyclerView != null)
            recyclerView.setItemAnimator(itemAnimator);
    }

    public void addDivider(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLoadMoreListener(MyRankRecyclerView.OnLoadMoreListener loadMoreListener) {
        recyclerView.setLoadMoreListener(loadMoreListener);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public MyRankRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    /**
     * Disables the frame itself, unlike setCanRefresh, which only makes checkCanDoRefresh refuse a
     * pull.
     */
    public void setRefreshable(boolean fresh) {
        refreshFrame.setEnabled(fresh);
    }

    /**
     * Calling this while no refresh is running does nothing, so it can follow any data load.
     */
    public void refreshComplete() {
        if (refreshFrame.isRefreshing())
            refreshFrame.refreshComplete();
    }

    public void loadMoreComplete() {
        if (recyclerView.isLoadingMore())
            recyclerView.loadMoreComplete();
    }

    /**
     * The 150 ms delay defers the refresh until after pending layout work on the UI thread.
     */
    public void autoRefresh() {
        refreshFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs when the Runnable fires rather than when it is posted, so a
                // refresh that started during the delay is not restarted.
                if (!refreshFrame.isRefreshing())
                    refreshFrame.autoRefresh(true, DEFAULT_REFRESH_DURATION);
            }
        }, 150);
    }

    public void setVisiableThreshold(int visiableThreshold){
        if(recyclerView != null)
            recyclerView.setVisiableThreshold(visiableThreshold);
    }

    public PtrClassicFrameLayout getRefreshFrame() {
        return refreshFrame;
    }

    public boolean isLoadMore() {
        return recyclerView.isLoadingMore();
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void scrollToPosition(int position){
        if(recyclerView != null){
            recyclerView.scrollToPosition(position);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Draws a divider drawable between items and reserves space for it with getItemOffsets.
     * VERTICAL_LIST puts a horizontal line under each child, and HORIZONTAL_LIST puts a vertical
     * line to the right of each child.
     */
    public static class RefreshRecyclerDecoration extends RecyclerView.ItemDecoration {

        public static final int VERTICAL_LIST = 1;

        public static final int HORIZONTAL_LIST = 0;

        private Drawable mDivider;

        private int mOrientation;

        private Context mContext;

        public RefreshRecyclerDecoration(Context context, int orientation, int drawable) {

            mContext = context;
            mDivider = ContextCompat.getDrawable(mContext, drawable);
            setOrientation(orientation);
        }

        public void setOrientation(int orientation) {
            // Any value other than 0 or 1 is rejected, so mOrientation always holds one of the two
            // constants.
            if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
                throw new IllegalArgumentException("invalid orientation");
            }
            mOrientation = orientation;
        }


        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            // A horizontal list separates items side by side, so it draws vertical lines.
            if (mOrientation == HORIZONTAL_LIST) {
                drawVerticalLine(c, parent, state);
            } else {
                drawHorizontalLine(c, parent, state);
            }
        }

        public void drawHorizontalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each line starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height, matching the bottom offset reserved in
                // getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        public void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each line starts right of the child's right margin and is as wide as the
                // drawable's intrinsic width, spanning the parent's height inside its padding.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDivider.getIntrinsicWidth();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Reserves the same gap that onDraw paints into: the height below each item for a
            // vertical list, and the width to the right for a horizontal one.
            if (mOrientation == VERTICAL_LIST) {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            }
        }
    }
}
