/*
 * Binds the search-history block of the search page: a two-column grid of past searches inside a
 * generic recycler row. On each bind it stores the row's adapter position in a field shared by
 * every row this binder serves. It fills the grid only when that position also points to a
 * non-null entry in the item's history list.
 */
package com.alrolio.tv.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.SearchMovieHistoryAdapter;
import com.alrolio.tv.bean.SearchHistoryHotBean;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.widget.RecyclerItemDecoration;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

import java.util.List;

/**
 * 历史记录Adapter
 */
public class SearchMovieHistoryViewBinder extends ItemViewBinder<SearchHistoryHotBean, SearchMovieHistoryViewBinder.SearchMovieHistoryViewHolder> {

    /**
     * Starts at -1 and is overwritten on every bind, so it holds the position of the most recently
     * bound row.
     */
    private int position = -1;
    @Override
    protected SearchMovieHistoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recycle, parent, false);
        return new SearchMovieHistoryViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(SearchMovieHistoryViewHolder holder, SearchHistoryHotBean item) {

        //获取position
        position = getPosition(holder);

        List<SearchHistoryHotBean.HistoryResult> data = item.histories;
        MyLog.d("TEST---position:"+position);

        // Position p must satisfy 1 ≤ p ≤ size, and the entry at p-1 must be non-null. For
        // example, with 3 histories, the row at position 2 checks histories[1], while rows at
        // positions 0 or 4 are skipped and their grid stays as it was.
        if (data != null && position >= 1 && position <= data.size() && data.get(position - 1)!=null) {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 2);
            // 复用的holder已有分隔装饰时不再重复添加
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new RecyclerItemDecoration(DisplayUtil.dip2px(holder.getContext(), 5), 2));
            }
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            // The adapter gets the whole history list, not only the entry checked above.
            holder.recyclerView.setAdapter(new SearchMovieHistoryAdapter(holder.getContext(), item.histories));
        }


    }


    public static class SearchMovieHistoryViewHolder extends BaseViewHolder {
        RecyclerView recyclerView;

        public SearchMovieHistoryViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleView);
        }
    }

}
