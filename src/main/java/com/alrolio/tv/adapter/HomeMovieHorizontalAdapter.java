/*
 * Shows every HomeMovie entry as a row with a rounded cover, title, update text and the text from
 * getRec. onBindViewHolder fills each recycled holder from the list entry at its position, and
 * getItemCount returns the full list size with no cap. Taps on the cover or the title open the
 * video detail screen for the entry's video id. Unlike HomeMovieAdapter, the cover comes from
 * getPic and the update label is never hidden.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.RoundImageView;

import java.util.List;

public class HomeMovieHorizontalAdapter extends RecyclerView.Adapter<HomeMovieHorizontalAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference from the constructor; nothing here replaces it.
     */
    private List<HomeMovie> movies;

    public HomeMovieHorizontalAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_movie_horizontal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null list or null entry returns early, leaving the holder's earlier contents in place.
        if (movies == null || movies.get(position) == null) return;
        // The 5 dp corner radius is turned into pixels for the screen density before it reaches
        // RoundImageView, and it is set again on each bind.
        holder.ivImage.setRadius(DisplayUtil.dip2px(context, 5.0F));
        // Loads the image from getPic, not getImgUrl, with the same placeholder shown until the
        // load finishes.
        GlideApp.with(context).load(movies.get(position).getPic()).placeholder(R.drawable.index_moren).into(holder.ivImage);
        holder.tvName.setText(movies.get(position).getTitle());
        // Set without any visibility change, so an entry with empty update text still keeps the
        // label's space.
        holder.tvPercent.setText(movies.get(position).getUpdateText());
        // Each tap reads the list at tap time with the position captured at bind time, and starts
        // the detail screen from App.getContext().
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转详情页
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转详情页
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
            }
        });
        // The getRec value goes into the tv_jishu view; setting it after the listeners has no
        // effect on them.
        holder.tvJi.setText(movies.get(position).getRec());
    }

    @Override
    public int getItemCount() {
        // No upper limit: every entry in the list becomes a row.
        return movies == null ? 0 : movies.size();
    }

    private OnContentClickListener contentClickListener;

    public void setItemClickListener(OnContentClickListener clickListener) {
        this.contentClickListener = clickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie item);
    }

    /**
     * Looks up the four text and image views once per inflated row; R.id.iv_img must be a
     * RoundImageView or the cast throws.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        RoundImageView ivImage;
        TextView tvName;
        TextView tvPercent;
        TextView tvJi;

        public ViewHolder(View view) {
            super(view);
            layoutRoot = view.findViewById(R.id.layout_root);
            ivImage = (RoundImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPercent = (TextView) view.findViewById(R.id.tv_percent);
            tvJi = (TextView) view.findViewById(R.id.tv_jishu);
        }
    }
}
