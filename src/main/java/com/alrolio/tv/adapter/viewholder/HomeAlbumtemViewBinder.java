/*
 * Binds a home-page album row for a multitype list: a title, a "more" link and a three-column grid
 * of the album's movies. onCreateViewHolder inflates the row, and the holder finds its children
 * once. onBindViewHolder fills them for each item and gives the inner RecyclerView a new adapter
 * on every bind. The spacing decoration is added only the first time a holder is used.
 */
package com.alrolio.tv.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.HomeMovieAdapter;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.bean.NewHomeMovieAlbum;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.RecyclerHomeItemDecoration;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

import java.util.ArrayList;

public class HomeAlbumtemViewBinder extends ItemViewBinder<NewHomeMovieAlbum, HomeAlbumtemViewBinder.HomeMovieItemViewHolder> {


    @Override
    protected HomeMovieItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_index_recommend_album, parent, false);
        return new HomeMovieItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(HomeMovieItemViewHolder holder, final NewHomeMovieAlbum item) {

        GlideApp.with(holder.getContext()).load("http://pic2.iqiyipic.com/common/lego/20190601/84c1c10480274ff1b461857e2dbc4350.jpg").circleCrop().into(holder.ivImg);
        holder.tvTitle.setText(item.getAlbumTitle());

        // getVideoList must return an ArrayList or null; any other List type throws
        // ClassCastException here.
        final ArrayList<HomeMovie> movies = (ArrayList<HomeMovie>) item.getVideoList();
        // The "more" link appears only above six movies. Seven movies show it; six or fewer, or a
        // null list, hide it.
        if (movies != null && movies.size() > 6) {
            holder.tvMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvMore.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row opens the album of its current
        // item. The album id becomes a string by concatenation, and the application context is
        // used rather than the row's.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到具体专辑页面
                IntentManager.start2AlbumMovieListActivity(App.getContext(), item.getAlbumTitle(), item.getAlbumId() + "");
            }
        });

        if (movies != null && movies.size() > 0) {
            // The same column count of 3 is also passed to the decoration below.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 3);

            // 复用的holder已有分隔装饰时不再重复添加
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(holder.getContext(), 2), DisplayUtil.dip2px(holder.getContext(), 1), 3));
            }
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            // A new adapter on each bind replaces the whole inner list with this item's movies.
            holder.recyclerView.setAdapter(new HomeMovieAdapter(holder.getContext(), item.getVideoList()));
        }

    }


    /**
     * Finds its children once in the constructor, so binding does no view lookups.
     */
    public static class HomeMovieItemViewHolder extends BaseViewHolder {
        View layoutRoot;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvMore;
        RecyclerView recyclerView;

        public HomeMovieItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleView);
        }
    }

}
