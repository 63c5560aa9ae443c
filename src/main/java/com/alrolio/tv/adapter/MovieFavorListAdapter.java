/*
 * Shows FavorMovie entries in a RecyclerView as two kinds of rows: items of type 1 become heading
 * rows that show only a title, and every other item becomes a card with a cover, a title and a
 * checkbox. The isShow flag switches between browse mode and edit mode, and the caller changes it
 * through isShow(boolean), which rebinds every row. In browse mode a card click opens the video
 * detail screen. In edit mode a card click flips the item's select flag, reports how many type-2
 * items are selected to the SelectListener, and rebinds. The selection is stored on the FavorMovie
 * objects in the caller's list, so it survives rebinding.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.dao.FavorMovie;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.widget.RoundImageView;

import java.util.List;

public class MovieFavorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FavorMovie> movies;
    /**
     * Edit-mode flag, read on every bind and on every card click. Change it through
     * isShow(boolean) so that the rows repaint.
     */
    private boolean isShow;
    /**
     * Optional. When it is null, edit-mode clicks still toggle selection, but no count is
     * reported.
     */
    SelectListener onSelectListener;

    public void setOnSelectListener(SelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public MovieFavorListAdapter(Context context, List<FavorMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Stores the mode and rebinds all rows, which shows or hides every card's checkbox at once.
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
        this.notifyDataSetChanged();
        MyLog.d("TEST----isShow:" + isShow);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which returns only 1 (heading row) or 2 (card).
        if (viewType == 1) {
            //布局1
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_movie_time, parent, false);
            return new ViewHolderTime(view);
        } else if (viewType == 2) {
            //布局2
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_collect, parent, false);
            return new ViewHolderData(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavorMovie movie = movies.get(position);

        if (movies == null) {
            return;
        }
        // Cards get the cover, title, click handling and checkbox. Heading rows only get the item
        // title written into tvTime.
        if (holder instanceof ViewHolderData) {
            ViewHolderData viewHolder = (ViewHolderData) holder;
            // The corner radius is DisplayUtil.dip2px(context, 9), and Glide shows
            // index_heng_moren until the cover URL loads.
            viewHolder.ivImg.setRadius(DisplayUtil.dip2px(context, 9));
            GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.index_heng_moren)
                    .into(viewHolder.ivImg);
            long progress=0;
            //总时长为0时分母加1，避免除以0
            if (movies.get(position).getTotalTime() == 0) {
                progress = movies.get(position).getLastViewTime() * 100 / (movies.get(position).getTotalTime() + 1);
            } else {
                progress = movies.get(position).getLastViewTime() * 100 / movies.get(position).getTotalTime();
            }
            viewHolder.tvTitle.setText(movie.getTitle());

            // A new listener is attached on every bind. It captures this row's movie object, not
            // the position.
            viewHolder.itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShow) {//编辑状态
                        Log.d("TEST", "TEST-----onClick1:" + movie.isSelect());
                        // The flag is stored on the FavorMovie itself, so the owner of the list
                        // sees the change.
                        movie.setSelect(!movie.isSelect());
                        Log.d("TEST", "TEST-----onClick2:" + movie.isSelect());

                        if (onSelectListener != null) {
                            int num = 0;

                            // Scans the whole list on every click and counts only selected items
                            // whose type is exactly 2, so heading rows never add to the total.
                            // Example: if three cards were selected and this click deselects one,
                            // onSelect receives 2.
                            for (FavorMovie item : movies) {
                                Log.d("TEST", "TEST-----onClick2:" + movie.getType());
                                if (item.isSelect() && item.getType() == 2) {
                                    num++;
                                }
                            }

                            onSelectListener.onSelect(num);
                        }

                        // Rebinding every row makes the checkbox follow the new flag, because bind
                        // reads movie.isSelect().
                        refreshData();
                    } else {
                        IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
                    }
                }
            });

            // The checkbox is visible only in edit mode, and its checked state is set from the
            // item only while it is visible.
            if (isShow) {
                viewHolder.cbSelect.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cbSelect.setVisibility(View.GONE);
            }

            if (isShow) {
                viewHolder.cbSelect.setChecked(movie.isSelect());
            }
        } else if (holder instanceof ViewHolderTime) {
            ((ViewHolderTime) holder).tvTime.setText(movie.getTitle());
        }

    }

    private void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so neither binding nor getItemViewType runs.
        return movies == null ? 0 : movies.size();
    }

    public Object getItem(int position) {
        return movies.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 maps to heading rows. Any other type, not only 2, maps to the card layout.
        if ((((FavorMovie) getItem(position)).getType()) == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves.
        return position;
    }


    /**
     * Holder for heading rows built from item_history_movie_time.
     */
    static class ViewHolderTime extends RecyclerView.ViewHolder {
        View itemview;
        TextView tvTime;

        public ViewHolderTime(View itemview) {
            super(itemview);
            this.itemview = itemview;
            tvTime = itemview.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holder for cards built from item_view_collect. It caches the root view and the child views
     * found by id.
     */
    static class ViewHolderData extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        TextView tvTitle;
        CheckBox cbSelect;
        LinearLayout linearLayout;

        public ViewHolderData(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivImg = itemview.findViewById(R.id.iv_cover);
            tvTitle = itemview.findViewById(R.id.tv_name);
            cbSelect = itemview.findViewById(R.id.cb_select);
            linearLayout = itemview.findViewById(R.id.ll_item_view_history);
        }
    }

    /**
     * Receives the selected count after each edit-mode card click.
     */
    public interface SelectListener {
        void onSelect(int num);
    }

}
