/*
 * Binds CategoryVideoList.ItemsBean entries into item_home_type_movie_list rows with a cover and
 * title. setItems can replace the list after construction, and each bind reads whichever list is
 * current. The cover load depends on the global App.theme value, and taps on the cover or title
 * open the video detail screen from the adapter's context.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.CategoryVideoList;
import com.alrolio.tv.util.IntentManager;

import java.util.List;

public class HomeTypeMovieListAdapterOld extends RecyclerView.Adapter<HomeTypeMovieListAdapterOld.ViewHolder> {
    private Context context;
    private List<CategoryVideoList.ItemsBean> movies;

    public HomeTypeMovieListAdapterOld(Context context, List<CategoryVideoList.ItemsBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Stores the new reference only; RecyclerView sees the change after the caller notifies the
     * adapter.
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
        // A null list or null entry returns early, leaving the holder unchanged.
        if (movies == null || movies.get(position) == null) return;
        // Themes 0 and 1 both load the cover with the wide placeholder; for any other App.theme
        // value no load starts and the holder keeps the image it last showed.
        if (App.theme == 0) {
            GlideApp.with(context).load(movies.get(position).getImgUrl()).placeholder(R.drawable.index_heng_moren).into(holder.ivImage);
        } else if (App.theme == 1) {
            GlideApp.with(context).load(movies.get(position).getImgUrl()).placeholder(R.drawable.index_heng_moren).into(holder.ivImage);
        }
        holder.tvName.setText(movies.get(position).getTitle());
        // Each tap reads the list at tap time with the position captured at bind time, then starts
        // the detail screen with the video id as a String.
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
        // Returns 0 for a null list, else the full size of the current list.
        return movies == null ? 0 : movies.size();
    }


    /**
     * Reads only the image, title and root views from the row layout; iv_img is cast to a plain
     * ImageView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        ImageView ivImage;
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            layoutRoot = view.findViewById(R.id.layout_root);
            ivImage = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
