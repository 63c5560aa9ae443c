/*
 * Shows downloaded entries grouped by a Long key. Each outer row is one group: a header with the
 * first entry's title and image, the entry count and the summed file size, above a nested vertical
 * list driven by a MovieDownloadedListAdapter. The ordered key list decides the row count and
 * order, while the map supplies each row's entries, so both must share keys. The shared selection
 * listener and the isShow flag are handed to every nested adapter when its row is bound.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.arialyy.aria.util.CommonUtil;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.widget.RoundImageView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class YangMovieDownloadedListAdapter extends RecyclerView.Adapter<YangMovieDownloadedListAdapter.ViewHolder> {
    private Context context;
    MovieDownloadedListAdapter.SelectListener selectListener;

    /**
     * Group key to its entries; rows look entries up here using keys taken from movieIds by
     * position.
     */
    private LinkedHashMap<Long, List<DownloadMoviePlay>> moviesMap;
    private List<Long> movieIds;
    /**
     * Copied into each nested adapter at bind time; changed through isShow(boolean).
     */
    private boolean isShow;

    public YangMovieDownloadedListAdapter(Context context, List<Long> movieIds, LinkedHashMap<Long, List<DownloadMoviePlay>> moviesMap, MovieDownloadedListAdapter.SelectListener listener) {
        this.context = context;
        this.moviesMap = moviesMap;
        this.movieIds = movieIds;
        this.selectListener = listener;
    }

    /**
     * Stores the flag and rebinds every row, so each nested adapter is rebuilt with the new value.
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_moviedownloaded, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<DownloadMoviePlay> items = moviesMap.get(movieIds.get(position));

        // A key missing from the map returns early, leaving a recycled row showing whatever it
        // displayed last.
        if (items == null) {
            return;
        }
        holder.rvNewMovie.removeAllViews();

        // Sorts the map's own list in place by DownloadMoviePlay's natural ordering, so the new
        // order also applies to anyone else holding that list.
        Collections.sort(items);

        // A fresh nested adapter and layout manager are created on every bind rather than reused
        // from the holder.
        MovieDownloadedListAdapter adapter = new MovieDownloadedListAdapter(context, items);
        adapter.setOnSelectListener(selectListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.rvNewMovie.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) holder.rvNewMovie.getItemAnimator()).setSupportsChangeAnimations(false);
        holder.rvNewMovie.setAdapter(adapter);
        adapter.isShow(isShow);

        // Entries whose size string is null or empty are skipped. For example, sizes "100", "" and
        // "250" sum to 350. A non-numeric string makes Long.valueOf throw NumberFormatException.
        long size = 0;
        for (DownloadMoviePlay item : items) {
            if (item.getTotalFileSize() != null && !item.getTotalFileSize().equals("")) {
                size = size + Long.valueOf(item.getTotalFileSize());
            }
        }
        holder.tvTotal.setText(CommonUtil.formatFileSize(size));

        // The title and image come from the first entry after sorting, which requires the group to
        // hold at least one entry.
        holder.tvName.setText(items.get(0).getTitle());

        // Tapping the header toggles the nested list. isShown is also false when an ancestor is
        // hidden, and in that case the tap sets the list VISIBLE.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rvNewMovie.isShown()) {
                    holder.rvNewMovie.setVisibility(View.GONE);
                } else {
                    holder.rvNewMovie.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.tvProgress.setText("共" + items.size() + "集");

        GlideApp.with(context).load(items.get(0).getImgUrl())
                .placeholder(R.drawable.index_heng_moren)
                .into(holder.ivImg);

    }

    /**
     * Replaces both references without notifying; the key list and the map should be passed as a
     * matching pair.
     */
    public void setItems(List<Long> movieIds, LinkedHashMap<Long, List<DownloadMoviePlay>> movies) {
        this.moviesMap = movies;
        this.movieIds = movieIds;
    }

    @Override
    public int getItemCount() {
        // The row count follows the key list, not the size of the map.
        return movieIds == null ? 0 : movieIds.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        RecyclerView rvNewMovie;
        TextView tvName, tvProgress, tvTotal;
        CheckBox cbSelect;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tvTotal = itemView.findViewById(R.id.tv_total);
            rvNewMovie = itemView.findViewById(R.id.rv_newmoviewdoloaded);
            linearLayout = itemView.findViewById(R.id.ll_new_moviewdownloaded);
        }
    }

}
