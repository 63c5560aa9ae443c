/*
 * Shows CategoryVideoList.ItemsBean entries as rows of a rounded cover, title and an update label
 * that is hidden when empty. setItems can swap the whole list after construction, and
 * onBindViewHolder reads whichever list is current. Taps on the cover or title open the video
 * detail screen for the entry's video id, started from the context given to the constructor.
 * getItemCount returns the full list size, or 0 when the list is null.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.CategoryVideoList;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.RoundImageView;

import java.util.List;

public class HomeTypeMovieListAdapter extends RecyclerView.Adapter<HomeTypeMovieListAdapter.ViewHolder> {
    private Context context;
    private List<CategoryVideoList.ItemsBean> movies;

    public HomeTypeMovieListAdapter(Context context, List<CategoryVideoList.ItemsBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Replaces the reference only; RecyclerView does not learn of the new list until the caller
     * invokes one of the adapter's notify methods, and until then it may ask for positions sized
     * by the old list.
     */
    public void setItems(List<CategoryVideoList.ItemsBean> movies) {
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_type_movie_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null list or null entry returns early, leaving the holder's earlier contents in place.
        if (movies == null || movies.get(position) == null) return;
        // The 5 dp radius is converted to pixels for the device density before being set on the
        // RoundImageView.
        holder.ivImage.setRadius(DisplayUtil.dip2px(context, 5.0F));
        GlideApp.with(context).load(movies.get(position).getImgUrl()).placeholder(R.drawable.index_moren).into(holder.ivImage);
        // Visibility is set in both branches so a reused holder never keeps the previous item's
        // label state.
        if (!TextUtils.isEmpty(movies.get(position).getUpdateText())) {
            holder.tvHeaderProgress.setVisibility(View.VISIBLE);
            holder.tvHeaderProgress.setText(movies.get(position).getUpdateText());
        } else {
            holder.tvHeaderProgress.setVisibility(View.GONE);
        }
        holder.tvName.setText(movies.get(position).getTitle());
        // Unlike HomeMovieAdapter, the detail screen is started from the adapter's own context;
        // the position used is the one captured at bind time.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情页
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movies.get(position).getVideoId()));
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情页
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movies.get(position).getVideoId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Tracks whichever list setItems last stored.
        return movies == null ? 0 : movies.size();
    }


    /**
     * Each view is looked up once per inflated item_home_type_movie_list row; iv_img must be a
     * RoundImageView for the cast to succeed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        RoundImageView ivImage;
        TextView tvName;
        TextView tvHeaderProgress;
        TextView tvDesc;

        public ViewHolder(View view) {
            super(view);
            layoutRoot = view.findViewById(R.id.layout_root);
            ivImage = (RoundImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvHeaderProgress = (TextView) view.findViewById(R.id.tv_header_progress);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        }
    }

}
