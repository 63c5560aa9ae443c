/*
 * A RecyclerView adapter over a caller-owned list of MainMovieList entries that inflates
 * item_movie_list rows and caches their child views in a ViewHolder. The row count is read
 * straight from the held list, so changes to that list appear only after RecyclerView is notified.
 * A click listener can be registered through a setter and follows a two-method callback interface.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.MainMovieList;

import java.util.List;

public class MainSearchAdapter extends RecyclerView.Adapter<MainSearchAdapter.ViewHolder> {

    private Context context;
    private List<MainMovieList> movies;

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    private OnItemClickListener itemClickListener;


    public MainSearchAdapter(Context context, List<MainMovieList> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Looks up each child view once, when the row is created, so later binds of a recycled row
     * reuse these references instead of searching the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivImg;
        TextView tvName;
        TextView tvAddress;
        TextView tvProgress;
        TextView tvHot;
        TextView tvSub;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivImg = itemview.findViewById(R.id.iv_cover);
            tvName = itemview.findViewById(R.id.tv_name);
            tvAddress = itemview.findViewById(R.id.tv_address);
            tvProgress = itemview.findViewById(R.id.tv_progress);
            tvHot = itemview.findViewById(R.id.tv_hot);
            tvSub = itemview.findViewById(R.id.tv_sub);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_list, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MainMovieList list = movies.get(position);
        if (movies == null) {
            return;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView sees zero rows instead of failing.
        return movies == null ? 0 : movies.size();
    }
    /**
     * One method receives the item together with its adapter position, the other receives only the
     * item.
     */
    public interface OnItemClickListener {
        void onItemClick(MainMovieList mainMovieList, int position);

        void onSubBtnClcik(MainMovieList mainMovieList);
    }
}
