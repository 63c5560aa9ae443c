/*
 * Lists the videos of an album using the item_main_search_result row layout, showing each video's
 * cover and title and hiding the play-count view. Tapping the play label or anywhere on the row
 * opens the video detail screen for that video's id. setItems only swaps the list reference, so
 * the caller must notify the adapter before the rows change.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.AlbumMovieListBean;
import com.alrolio.tv.util.IntentManager;

import java.util.List;

public class HomeAlbumMovieListAdapter extends RecyclerView.Adapter<HomeAlbumMovieListAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference; null gives zero rows.
     */
    private List<AlbumMovieListBean.VideoListBean> movies;


    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivImg;
        TextView tvName,tvYearType,tvDirector,tvActor,tvPlayCount,tvPlay,tvDownload;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivImg = itemview.findViewById(R.id.iv_cover);
            tvName = itemview.findViewById(R.id.tv_name);
            tvYearType = itemview.findViewById(R.id.tv_year_type);
            tvDirector = itemview.findViewById(R.id.tv_director);
            tvActor = itemview.findViewById(R.id.tv_actor);
            tvPlayCount =  itemview.findViewById(R.id.tv_playcount);
            tvPlay =  itemview.findViewById(R.id.tv_play);
            tvDownload =  itemview.findViewById(R.id.tv_download);
        }
    }

    public HomeAlbumMovieListAdapter(Context context, List<AlbumMovieListBean.VideoListBean> movies) {
        this.context = context;
        this.movies = movies;
    }


    /**
     * Replaces the reference without notifying RecyclerView; callers must call a notify method
     * afterwards for the new items to show.
     */
    public void setItems(List<AlbumMovieListBean.VideoListBean> movies) {
        this.movies = movies;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_main_search_result, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final  AlbumMovieListBean.VideoListBean movie = movies.get(position);
        if (movies == null) {
            return;
        }
        // Only theme values 0 and 1 start an image load, and both show the index_moren placeholder
        // until the cover arrives.
        if(App.theme ==0){
            GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.index_moren).into(holder.ivImg);
        }else if(App.theme ==1){
            GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.index_moren).into(holder.ivImg);
        }

        holder.tvName.setText(movie.getTitle());

        // Hidden on every bind, so a recycled row never shows a play count.
        holder.tvPlayCount.setVisibility(View.GONE);

        holder.tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the movie captured at bind time, so the id belongs to the entry bound to
                // this row even if the list is replaced later.
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
            }
        });

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target as the play label, so a tap anywhere on the row acts the same way.
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
            }
        });


    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }


}
