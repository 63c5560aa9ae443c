/*
 * Binds an album card that shows a title, a count link opening the album's detail screen, and a
 * three-column grid of the album's videos. Each bind builds a new GridLayoutManager and
 * MainExploreAlbumMovieAdapter for the recycled holder. The spacing decoration is added only once
 * per holder.
 */
package com.alrolio.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MainExploreAlbumMovieAdapter;
import com.alrolio.tv.adapter.viewholder.BaseViewHolder;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.bean.NewHomeMovieAlbum;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.RecyclerHomeItemDecoration;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

import java.util.ArrayList;

public class ExploreAlbumtemViewBinder extends ItemViewBinder<NewHomeMovieAlbum, ExploreAlbumtemViewBinder.ExploreMovieItemViewHolder> {

    @Override
    protected ExploreMovieItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_album, parent, false);
        return new ExploreMovieItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ExploreMovieItemViewHolder holder, NewHomeMovieAlbum item) {
        holder.tvTitle.setText(item.getAlbumTitle());
        // The cast requires getVideoList to return an ArrayList or null; any other List
        // implementation throws ClassCastException here.
        ArrayList<HomeMovie> movies = (ArrayList<HomeMovie>) item.getVideoList();
        holder.tvMore.setVisibility(View.VISIBLE);
        // The displayed count comes from getVideoCount, not from the list size, so it can differ
        // from the number of cells in the grid.
        holder.tvMore.setText("共" + item.getVideoCount() + "部");
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album id is turned into a String by concatenation. The activity is started
                // from the application context rather than the holder's.
                IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), item.getAlbumId() + "");

            }
        });

        // A null or empty video list clears the grid's adapter and leaves its layout manager as it was.
        if (movies != null && movies.size() > 0) {
            GridLayoutManager layoutManager = new GridLayoutManager(holder.getContext(), 3);
            // Holders are recycled, so the decoration is added only while none exists; otherwise
            // the spacing would stack on each bind. The last argument 3 matches the grid's span
            // count.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(holder.getContext(), 2), DisplayUtil.dip2px(holder.getContext(), 1), 3));
            }
            holder.recyclerView.setLayoutManager(layoutManager);
            // The adapter receives the item's own list, not the cast copy's reference through
            // another list.
            MainExploreAlbumMovieAdapter mAlbumAdapter = new MainExploreAlbumMovieAdapter(holder.getContext(), item.getVideoList());
            holder.recyclerView.setAdapter(mAlbumAdapter);

        } else {
            holder.recyclerView.setAdapter(null);
        }
    }

    public static class ExploreMovieItemViewHolder extends BaseViewHolder {
        View layoutRoot;
        ImageView ivImg;
        TextView tvTitle, tvMore;
        RecyclerView recyclerView;

        public ExploreMovieItemViewHolder(@NonNull View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recycleView);
        }


    }

}
