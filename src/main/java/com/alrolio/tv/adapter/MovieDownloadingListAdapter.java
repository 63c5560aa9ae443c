package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.M3U8OptionUtil;
import com.alrolio.tv.widget.RoundImageView;

import java.util.List;

/**
 * Unfinished downloads: each row shows the episode, its progress, its state and, while it runs,
 * speed and size. The caller owns the list and updates the rows' fields from Aria's callbacks. In
 * selection mode a tap toggles the row's select flag and reports how many rows are selected;
 * otherwise it pauses or resumes the row's task.
 */
public class MovieDownloadingListAdapter extends RecyclerView.Adapter<MovieDownloadingListAdapter.ViewHolder> {

    private Context context;
    private List<DownloadMoviePlay> movies;
    private boolean isShow;//是否展示checkbox

    SelectListener onSelectListener;
    public void setOnSelectListener(SelectListener listener) {
        this.onSelectListener = listener;
    }

    public MovieDownloadingListAdapter(Context context, List<DownloadMoviePlay> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Switches selection mode and rebinds every row so the checkboxes appear or disappear.
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        TextView tvName;
        ProgressBar progressBar;
        TextView tvDownloadState;
        TextView tvSpeed;
        TextView tvTotal;
        CheckBox cbSelect;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivImg = itemview.findViewById(R.id.iv_img);
            tvName = itemview.findViewById(R.id.tv_name);
            progressBar = itemview.findViewById(R.id.progress_bar);
            tvDownloadState = itemview.findViewById(R.id.tv_download_state);
            tvSpeed = itemview.findViewById(R.id.tv_speed);
            tvTotal = itemview.findViewById(R.id.tv_total);
            cbSelect = itemview.findViewById(R.id.cb_select);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_downloading_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DownloadMoviePlay movie = movies.get(position);
        holder.ivImg.setRadius(DisplayUtil.dip2px(context, 5.0F));
        GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.index_moren).into(holder.ivImg);
        // Jishu is zero-based, so 0 is shown as episode 1.
        holder.tvName.setText(movie.getTitle() + "第" + (movie.getJishu() + 1) + "集");
        holder.progressBar.setProgress(movie.getDownloadProgress());
        holder.tvTotal.setText(movie.getTotalFileSize());
        // Speed is shown only once running() has marked the row as downloading. The other states
        // come from the task's entity (onWait stores nothing); a row with no task yet is waiting
        // for refreshDownloading to start it.
        holder.tvSpeed.setText("");
        if (movie.getIsDownloading() == 1) {
            holder.tvSpeed.setText(movie.getSpeed());
            holder.tvDownloadState.setText("正在下载");
        } else {
            DownloadEntity entity = Aria.download(context).getDownloadEntity(movie.getTaskId());
            int state = entity == null ? 3 : entity.getState();
            if (state == 3) {
                holder.tvDownloadState.setText("等待中");
            } else if (state == 5) {
                holder.tvDownloadState.setText("正在连接");
            } else if (state == 0) {
                holder.tvDownloadState.setText("下载失败");
            } else {
                holder.tvDownloadState.setText("已暂停");
            }
        }
        holder.cbSelect.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.cbSelect.setChecked(movie.isSelect());
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    movie.setSelect(!movie.isSelect());
                    holder.cbSelect.setChecked(movie.isSelect());
                    if (onSelectListener != null) onSelectListener.onSelect(getSelectCount());
                } else {
                    // Outside selection mode a tap pauses a running task and resumes any other.
                    DownloadEntity entity = Aria.download(context).getDownloadEntity(movie.getTaskId());
                    if (entity != null && entity.getState() == 4) {
                        Aria.download(context).load(movie.getTaskId()).m3u8VodOption(M3U8OptionUtil.getM3U8Option()).stop();
                    } else {
                        Aria.download(context).load(movie.getTaskId()).m3u8VodOption(M3U8OptionUtil.getM3U8Option()).resume();
                    }
                }
            }
        });
    }

    private int getSelectCount() {
        int num = 0;
        for (DownloadMoviePlay movie : movies) {
            if (movie.isSelect()) num++;
        }
        return num;
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * num is the number of rows now selected.
     */
    public interface SelectListener {
        void onSelect(int num);
    }
}
