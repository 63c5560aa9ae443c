/*
 * Shows the home page's recommended movies as a list capped at six cards. Each card has a rounded
 * cover, an optional update label and a title. The constructor cuts three fixed three-item slices
 * out of the movie list when it is long enough. changeData then rotates the displayed list through
 * those slices and calls notifyDataSetChanged so the rows rebind. Tapping a card's image or title
 * opens the video detail page for that movie's id.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.GlideRoundTransform;
import com.alrolio.tv.widget.MarqueeTextView;
import com.alrolio.tv.widget.RoundImageView;

import java.util.List;

public class MainIndexRecommendMovieAdapter extends RecyclerView.Adapter<MainIndexRecommendMovieAdapter.ViewHolder> {
    private Context context;
    private List<HomeMovie> movies;

    /**
     * The list must be non-null. subList(1, 4) holds indices 1 to 3, so with 13 movies the slices
     * are 1–3, 5–7 and 9–11, and indices 0, 4, 8 and 12 never appear in any slice. The slices are
     * views backed by the original list, not copies.
     */
    public MainIndexRecommendMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
        if(movies.size()>=5) {
            subList1 = movies.subList(1, 4);
        }
        if(movies.size()>=9) {
            subList2 = movies.subList(5, 8);
        }
        if(movies.size()>=13) {
            subList3 = movies.subList(9, 12);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_index_recommend_movie_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A slice stays null when the list is too short for it; changeData then refuses to move to
     * that slice.
     */
    List<HomeMovie> subList1 = null;
    List<HomeMovie> subList2 = null;
    List<HomeMovie> subList3 = null;

    /**
     * The counter starts at 1 while the full list, not subList1, is shown, so the first call moves
     * to subList2. With 10 movies subList3 is null: the first call shows slice 2, and later calls
     * leave i at 2 and change nothing.
     */
    private int i = 1;

    public void changeData(){
        if (i == 1 ) {
            if (subList2 != null) {
                i = 2;
                movies = subList2;
                notifyDataSetChanged();
            }

        }
        else if (i == 2) {
            if(subList3 != null) {
                i = 3;
                movies = subList3;
                notifyDataSetChanged();
            }
        }
        else if (i == 3) {
            if (subList1 != null) {
                i = 1;
                movies = subList1;
                notifyDataSetChanged();
            }
        }

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Null list entries are skipped, so a recycled holder keeps its previous content for that
        // position.
        if (null == movies || movies.get(position) == null) return;

        Log.d("TEST", "TEST-------22-holder.getContext():" + context);
        // The cover is loaded with the adapter's stored context rather than the holder's, and
        // corners are rounded with a radius of 6.
        GlideApp.with(context)
                .load(movies.get(position).getImgUrl())
                .placeholder(com.alrolio.tv.R.drawable.index_moren)
                .transforms(new GlideRoundTransform(context, 6))
                .into(holder.ivImage);
        // The progress label is hidden whenever the update text is null or empty, and made visible
        // again otherwise, because holders are recycled.
        if (!TextUtils.isEmpty(movies.get(position).getUpdateText())) {
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(movies.get(position).getUpdateText());
        } else {
            holder.tvProgress.setVisibility(View.GONE);
        }
        holder.tvName.setText(movies.get(position).getTitle());
        holder.tvDesc.setText(movies.get(position).getRec());
        // The description text is set but the view is always hidden in this layout.
        holder.tvDesc.setVisibility(View.GONE);
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, but the movie is read from the current
                // list when the tap happens; notifyDataSetChanged after changeData rebinds every
                // row, so the two stay in step.
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is capped at six: a full list of 10 shows 6 rows, and a three-item slice shows
        // 3.
        if (null == movies) {
            return 0;
        } else {
            return movies.size() > 6 ? 6 : movies.size();
        }
    }


    /**
     * Caches every view of the card layout; tvState and tvScore are looked up but not written by
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        RoundImageView ivImage;
        MarqueeTextView tvName;
        TextView tvDesc;
        TextView tvState;
        TextView tvProgress;
        TextView tvScore;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvState = itemView.findViewById(R.id.tv_state);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tvScore = itemView.findViewById(R.id.tv_score);
        }
    }

    private OnContentClickListener contentClickListener;

    public void setItemClickListener(OnContentClickListener itemClickListener) {
        this.contentClickListener = itemClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }
}
