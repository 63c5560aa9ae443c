/*
 * Shows album videos in a RecyclerView as cards, each with a rounded poster, a scrolling title and
 * an optional update label. onBindViewHolder reads every value directly from the list at the bound
 * position and loads the poster with a placeholder. Both the poster and the title open the video
 * detail screen through IntentManager, passing the video id as a string. The adapter keeps the
 * list reference it was given, so edits to that list show once the adapter is notified.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.AlbumMovieListBean;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.MarqueeTextView;
import com.alrolio.tv.widget.RoundImageView;

import java.util.List;

public class ExploreAlbumMovieAdapter extends RecyclerView.Adapter<ExploreAlbumMovieAdapter.ViewHolder> {

    private List<AlbumMovieListBean.VideoListBean> movies;
    private OnContentClickListener contentClickListener;
    private Context context;

    public ExploreAlbumMovieAdapter(Context context, List<AlbumMovieListBean.VideoListBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_movie, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Returns without touching the views when the list or the entry is null. A recycled holder
        // then keeps whatever it last showed.
        if (movies == null || movies.get(position) == null) {
            return;
        }

        // Sets a corner radius of 5 dp, converted to pixels for the screen density.
        holder.ivImage.setRadius(DisplayUtil.dip2px(context, 5.0F));
        // Puts the title into the selected state, which an Android TextView needs before a marquee
        // will scroll.
        holder.tvName.setSelected(true);
        Log.e("fhdsif",holder.tvName.isSelected()+"asd0");
        holder.tvType.setText(movies.get(position).getRec());
        GlideApp.with(context).load(movies.get(position).getImgUrl())
                .placeholder(R.drawable.index_moren)
                .into(holder.ivImage);
        // Shows the update label only when its text is non-empty. Otherwise it is set to GONE so
        // it takes no space in a recycled card.
        if(!TextUtils.isEmpty( movies.get(position).getUpdateText())){
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(movies.get(position).getUpdateText());
        }else{
            holder.tvProgress.setVisibility(View.GONE);
        }
      holder.tvName.setText(movies.get(position).getTitle());
      holder.ivImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // Turns the video id into a string by concatenation, then starts the detail screen
              // from the application context.
              IntentManager.start2VideoDetailActivity(App.getContext(), movies.get(position).getVideoId() + "");

          }
      });
      holder.tvName.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              IntentManager.start2VideoDetailActivity(App.getContext(), movies.get(position).getVideoId() + "");

          }
      });

        // The type label gets its text above but is hidden at this point on every bind.
        holder.tvType.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return movies == null ? 0 : movies.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        RoundImageView ivImage;
        MarqueeTextView tvName;
        TextView tvProgress;
        TextView tvType;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvProgress = itemView.findViewById(R.id.tv_ji);
            tvType = itemView.findViewById(R.id.tv_home_movie_type);
        }
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }

    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }


}
