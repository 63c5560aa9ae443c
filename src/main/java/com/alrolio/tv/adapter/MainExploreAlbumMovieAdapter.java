/*
 * Shows up to six HomeMovie entries as explore rows with a rounded cover, title and an optional
 * update label. getItemCount limits how many positions are bound, and onBindViewHolder fills each
 * recycled holder from the list entry at its position. Taps on the cover or title open the video
 * detail screen for that entry's video id. It matches HomeMovieAdapter except for its layout and
 * the rounding done during the Glide load.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.GlideRoundTransform;

import java.util.List;

public class MainExploreAlbumMovieAdapter extends RecyclerView.Adapter<MainExploreAlbumMovieAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored as given from the constructor and never replaced here.
     */
    private List<HomeMovie> movies;

    public MainExploreAlbumMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_explore_movie, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null list or null entry returns early, leaving the holder with its previous contents.
        if (movies == null || movies.get(position) == null) return;
        // Rounding is applied as a Glide transform with GlideRoundTransform and the value 5, so
        // the loaded image gets rounded corners before it is set on a plain ImageView.
        GlideApp.with(context).load(movies.get(position).getImgUrl()).placeholder(R.drawable.index_moren).transforms(new GlideRoundTransform(context, 5)).into(holder.ivImage);
        // Both branches set visibility so a reused holder shows or hides the label to match the
        // current entry.
        if (!TextUtils.isEmpty(movies.get(position).getUpdateText())) {
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(movies.get(position).getUpdateText());
        } else {
            holder.tvProgress.setVisibility(View.GONE);
        }
        holder.tvName.setText(movies.get(position).getTitle());
        // Each tap reads the list at tap time with the bind-time position and starts the detail
        // screen from App.getContext().
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情页
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情页
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null list gives 0, otherwise at most 6 rows: 9 entries give 6, 3 entries give 3.
        return movies == null ? 0 : movies.size() > 6 ? 6 : movies.size();
    }

    private OnContentClickListener contentClickListener;

    public void setItemClickListener(OnContentClickListener clickListener) {
        this.contentClickListener = clickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie item);
    }

    /**
     * Looks up the root, cover, title and progress views once per inflated item_main_explore_movie
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        ImageView ivImage;
        TextView tvName;
        TextView tvProgress;

        public ViewHolder(View view) {
            super(view);
            layoutRoot = view.findViewById(R.id.layout_root);
            ivImage = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvProgress = (TextView) view.findViewById(R.id.tv_progress);
        }
    }

}
