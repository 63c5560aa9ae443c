/*
 * Lists movie items in rows showing a cover image, a title and a date. It forwards two kinds of
 * taps to a single listener: a tap on the whole row, with the item and its position, and a tap on
 * the sub button, with the item only. The adapter keeps the caller's list reference and does no
 * filtering or sorting.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.MainMovieList;

import java.util.List;

public class MainMovieListAdapter extends RecyclerView.Adapter<MainMovieListAdapter.ViewHolder> {
    private Context context;
    private List<MainMovieList.MovieItem> movies;

    public MainMovieListAdapter(Context context, List<MainMovieList.MovieItem> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.alrolio.tv.R.layout.item_zuiju_movie_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getItemCount returns 0 for a null list, so binding only runs while the list is non-null.
        final MainMovieList.MovieItem movie = movies.get(position);
        if (null == movies) return;
        Glide.with(context).load(movie.getImgurl()).into(holder.ivImg);
        holder.tvName.setText(movie.getTitle());
        // The date is shown in the view named tvAddress.
        holder.tvAddress.setText(movie.getDate());
        // The position is captured at bind time; the item is looked up again from the list when
        // the tap happens.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(movies.get(position), position);
                }
            }
        });
        // The sub button has its own callback, separate from the row tap, and its own
        // null-listener check.
        holder.tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onSubBtnClcik(movies.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == movies ? 0 : movies.size();
    }

    /**
     * tvProgress and tvHot are looked up here but never filled in by onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivImg;
        TextView tvName;
        TextView tvAddress;
        TextView tvProgress;
        TextView tvHot;
        TextView tvSub;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = itemView.findViewById(com.alrolio.tv.R.id.iv_cover);
            tvName = itemView.findViewById(com.alrolio.tv.R.id.tv_name);
            tvAddress = itemView.findViewById(com.alrolio.tv.R.id.tv_address);
            tvProgress = itemView.findViewById(com.alrolio.tv.R.id.tv_progress);
            tvHot = itemView.findViewById(com.alrolio.tv.R.id.tv_hot);
            tvSub = itemView.findViewById(com.alrolio.tv.R.id.tv_sub);
        }
    }

    /**
     * Optional; while it is null, row and sub-button taps do nothing.
     */
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(MainMovieList.MovieItem movieItem, int position);
        void onSubBtnClcik(MainMovieList.MovieItem movieItem);
    }
}
