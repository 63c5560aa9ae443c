/*
 * Lists downloaded episodes as rows showing the cover, episode title, file size and watch
 * progress. Two modes are switched through isShow. In selection mode each row shows a checkbox,
 * and a click flips the movie's select flag and notifies SelectListener. Otherwise a click turns
 * the stored file path into a loopback HTTP URL and opens the download detail screen with it.
 * Selection state is kept on the DownloadMoviePlay objects, so the caller reads it from its own
 * list.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.util.CommonUtil;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.widget.RoundImageView;

import java.util.List;

public class MovieDownloadedListAdapter extends RecyclerView.Adapter<MovieDownloadedListAdapter.ViewHolder> {

    private Context context;
    private List<DownloadMoviePlay> movies;
    /**
     * Set by createLocalHttpUrl to the directory part of the last converted path, including the
     * trailing slash. It stays null until a non-null path has been converted.
     */
    public String filesDir = null;
    private boolean isShow;//是否展示checkbox

    SelectListener onSelectListener;
    public void setOnSelectListener(SelectListener listener) {
        this.onSelectListener = listener;
    }

    public MovieDownloadedListAdapter(Context context, List<DownloadMoviePlay> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Only the list reference is replaced, with no RecyclerView notification, so the caller must
     * trigger the rebind.
     */
    public void setItems(List<DownloadMoviePlay> items) {
        movies = items;
    }

    /**
     * Rebinds all rows, so every checkbox appears or hides at once when the mode changes.
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        TextView tvName;
        TextView tvProgress;
        TextView tvTotal;
        LinearLayout linearLayout;
        CheckBox cbSelect;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivImg = itemview.findViewById(R.id.iv_img);
            tvName = itemview.findViewById(R.id.tv_name);
            cbSelect = itemview.findViewById(R.id.cb_select);
            tvProgress = itemview.findViewById(R.id.tv_progress);
            tvTotal = itemview.findViewById(R.id.tv_total);
            linearLayout = itemview.findViewById(R.id.ll_item_movie_downloaded_list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_downloaded_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DownloadMoviePlay movie = movies.get(position);
        if (movies == null) {
            return;
        }
        // The corner radius is 5dp converted to pixels for the screen's density.
        holder.ivImg.setRadius(DisplayUtil.dip2px(context, 5.0F));
        GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.index_heng_moren).into(holder.ivImg);
        // Episode numbers are stored from zero, so adding one shows jishu 0 as "第1集".
        holder.tvName.setText(movie.getTitle() + "第" + (movie.getJishu()+1) + "集");
        // The stored total size must be a decimal number string, since Long.valueOf throws on
        // anything else. The long is then formatted as a readable size.
        holder.tvTotal.setText(CommonUtil.formatFileSize(Long.valueOf(movie.getTotalFileSize())));
        int progress = movie.getLastViewProgress();
        holder.tvProgress.setText("观看 " + progress + "%");
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    // The checkbox is set from the negated current flag before the flag flips, so
                    // the view and the model end in the same state.
                    holder.cbSelect.setChecked(!movie.isSelect());
                    movie.setSelect(!movie.isSelect());
                    // The listener fires after the flag changes, so it sees the new selection.
                    if (onSelectListener != null) onSelectListener.onSelect();
                } else {
                    String playUrl = createLocalHttpUrl(movie.getFilePath());
                    MyLog.d("TEST---isKeyMovie:"+movie.getIsKeyMovie()+";key:"+movie.getM3u8KeyName()+";filePath"+movie.getFilePath());
                    IntentManager.start2VideoDownloadDetailActivity(
                            context,
                            String.valueOf(movie.getVideoId()),
                            playUrl,
                            movie.getTitle() + "第" + (movie.getJishu() + 1) + "集",
                            movie.getJishu()
                    );
                }
            }
        });
        // Visibility is reset on every bind because rows are recycled and the mode may have
        // changed.
        holder.cbSelect.setVisibility(View.GONE);
        if (isShow) {
            holder.cbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }
        if (isShow) {
            // The checked state is restored from the model only in selection mode.
            holder.cbSelect.setChecked(movie.isSelect());
        }
    }

    public String createLocalHttpUrl(String m3u8) {
        String playHttpUrl = null;

        Uri u = Uri.parse(m3u8);
        String path = null;
        if (u.getScheme() != null) {
            path = u.toString();
        } else {
            path = u.getPath();
        }
        if (path != null) {
            filesDir = path.substring(0, 1 + path.lastIndexOf("/"));
            AppUtil.getLocalIpStr(context);
            // Files are served by the local HTTP server on port 8892
            playHttpUrl = String.format("http://127.0.0.1:%d%s", 8892, path);
        }
        // Returns null when the parsed Uri yields no path.
        return playHttpUrl;
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }


    public interface SelectListener {
        void onSelect();
    }
}
