/*
 * Binds the hot-searches block of the search page. It reuses the generic row layout of the history
 * block, with a two-column grid. When the item has hot entries, the grid gets a new adapter over
 * them and the title header is painted white. The adapter position is stored in a field on each
 * bind.
 */
package com.alrolio.tv.adapter.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.SearchMovieHotAdapter;
import com.alrolio.tv.bean.SearchHistoryHotBean;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

import java.util.List;

/**
 * 热点电影ADAPTER
 */
public class SearchMovieHotViewBinder extends ItemViewBinder<SearchHistoryHotBean, SearchMovieHotViewBinder.SearchMovieHotViewHolder> {

    /**
     * Shared by all rows this binder serves. It holds the last bound row's position, or -1 before
     * any bind.
     */
    private int position = -1;

    @Override
    protected SearchMovieHotViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recycle, parent, false);
        return new SearchMovieHotViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(SearchMovieHotViewHolder holder, SearchHistoryHotBean item) {

        //获取position
        position = getPosition(holder);

        List<SearchHistoryHotBean.HotResult> data = item.hots;
        // A null or empty hot list leaves both the grid and the header as they were.
        if (data != null && !data.isEmpty()) {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 2);
            // Unlike the history binder, this one adds no item decoration to the grid.
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            holder.recyclerView.setAdapter(new SearchMovieHotAdapter(holder.getContext(), data));

            holder.relativeLayout.setBackgroundColor(Color.WHITE);
        }


    }


    public static class SearchMovieHotViewHolder extends BaseViewHolder {
        RecyclerView recyclerView;
        RelativeLayout relativeLayout;
        public SearchMovieHotViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleView);
            // Looks up the title container by the same history-title id, since both blocks inflate
            // the same row layout.
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.layout_history_title);

        }
    }

}
