/*
 * Lists HomeMovie entries with a cover image, a title and labelled actor, category, area and
 * source lines, inflated from item_album_movie_list. A row tap opens the video detail screen for
 * the movie's id. The click handler reads the list again by the bound index instead of using the
 * captured movie.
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

import com.bumptech.glide.Glide;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.util.IntentManager;

import java.util.List;

public class HomeAlbumMovieListAdapterOld extends RecyclerView.Adapter<HomeAlbumMovieListAdapterOld.ViewHolder> {

    private Context context;
    private List<HomeMovie> movies;


    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivImg;
        TextView tvName,tvActor,tvType,tvArea,tvSource;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivImg = itemview.findViewById(R.id.iv_cover);
            tvName = itemview.findViewById(R.id.tv_name);
            tvActor = itemview.findViewById(R.id.tv_actor);
            tvType = itemview.findViewById(R.id.tv_type);
            tvArea =  itemview.findViewById(R.id.tv_area);
            tvSource =  itemview.findViewById(R.id.tv_source);
        }
    }

    public HomeAlbumMovieListAdapterOld(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_album_movie_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final  HomeMovie movie = movies.get(position);
        if (movies == null) {
            return;
        }
        // Plain Glide with no placeholder, so the image view stays blank until the cover loads.
        Glide.with(context).load(movie.getImgUrl()).into(holder.ivImg);
        holder.tvName.setText(movie.getTitle());
        // Each line is a fixed label prefix followed by the field value; a null value turns into
        // the text null through string concatenation.
        holder.tvActor.setText("主演:"+movie.getActor());
        holder.tvType.setText("类型:"+movie.getCategory());
        holder.tvArea.setText("地区:"+movie.getArea());
        holder.tvSource.setText("来源:接口没返回");

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the movie up by the bound position at tap time, so it uses whatever entry
                // sits at that index then.
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movies.get(position).getVideoId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return movies == null ? 0 : movies.size();
    }
}
