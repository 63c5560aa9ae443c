/*
 * Shows a short preview of the watch history with at most six entries. Each entry has a rounded
 * cover, title and watched percentage, and tapping the cover or the title opens the video detail
 * screen through IntentManager with the application context. A content click listener can be
 * stored through setItemClickListener.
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
import com.alrolio.tv.model.HistoryMovie;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.RoundImageView;

import java.util.List;

public class ViewHistoryMovieAdapter extends RecyclerView.Adapter<ViewHistoryMovieAdapter.ViewHolder> {
    private Context context;
    private List<HistoryMovie> movies;
    private OnContentClickListener contentClickListener;

    public ViewHistoryMovieAdapter(Context context, List<HistoryMovie> movies) {
        this.context = context;
        this.movies=movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_view_history_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
      // A null list or null entry returns early and leaves the recycled row with its previous
      // content.
      if (movies==null || movies.get(position) == null) {
          return;
      }
            // A 5dp corner radius, converted to pixels for the device density.
            holder.ivImage.setRadius(DisplayUtil.dip2px(context, 5));
            //载入封面图
            GlideApp.with(context).load(movies.get(position).getImgUrl()).placeholder(R.drawable.index_moren).into(holder.ivImage);
            holder.tvName.setText(movies.get(position).getTitle());
            int percent;
            // A zero total means the length is unknown, so the percentage is 0. For example, 30
            // watched of 120 gives 25.
            if(movies.get(position).getTotalTime()==0){
                percent = 0;
            }else {
                percent = (int) (movies.get(position).getLastViewTime()*100/movies.get(position).getTotalTime());
            }
            // Results over 100 are shown as 0%.
            if(percent>100){
                percent=0;
            }
            holder.tvPercent.setText(percent+"%");


            // The cover and the title open the same detail screen. position is the one captured at
            // bind time, so the entry is looked up again in movies when clicked.
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                }
            });
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                }
            });

    }

    @Override
    public int getItemCount() {
        // Caps the count at six: a list of 10 shows the first 6, a list of 4 shows all 4, and a
        // null list shows none.
        return movies == null ? 0 : movies.size()>6?6:movies.size();
    }

    /**
     * Views of my_view_history_item, looked up once per holder and reused across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        RoundImageView ivImage;
        TextView tvName,tvPercent;

        public ViewHolder(View view) {
            super(view);
            layoutRoot=view.findViewById(R.id.layout_root);
            ivImage = view.findViewById(R.id.iv_img);
            tvName = view.findViewById(R.id.tv_name);
            tvPercent=view.findViewById(R.id.tv_percent);
        }
    }

    /**
     * 列表item的点击接口
     */
    public interface OnContentClickListener{
        void onContentClick(HomeMovie movie);
    }

    /**
     * Stores the listener in contentClickListener, replacing any earlier one.
     */
    public void setItemClickListener(OnContentClickListener onButtonClickListener) {
        this.contentClickListener = onButtonClickListener;
    }

}
