/*
 * Shows the watch history as one list that mixes heading rows (type 1, whose title is shown as the
 * heading) with movie rows (any other type) showing cover, title and progress. isShow switches
 * modes. In edit mode, tapping a movie toggles its select flag and reports the number of selected
 * type-2 entries to SelectListener. In normal mode, tapping opens the video detail screen. The
 * select flags live on the HistoryMovie objects, so the caller reads the chosen items from the
 * same list.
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
import com.alrolio.tv.model.HistoryMovie;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.widget.RoundImageView;

import java.util.List;

public class ViewHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HistoryMovie> movies;
    /**
     * Swaps only the list reference. Rows redraw after isShow or an adapter notify.
     */
    public void setMovies(List<HistoryMovie> movies) {
        this.movies = movies;
    }
    private boolean isShow;
    /**
     * Receives the new count after each edit-mode tap.
     */
    SelectListener onSelectListener;



    public void setOnSelectListener(SelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    public ViewHistoryListAdapter(Context context,List<HistoryMovie> movies) {
        this.context = context;
        this.movies=movies;
    }
    /**
     * Switches edit mode and redraws every row so the checkboxes appear or hide.
     */
    public void  isShow(boolean isShow){
        this.isShow=isShow;
        notifyDataSetChanged();
        MyLog.d("TEST----isShow:"+isShow);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which returns only 1 or 2.
        if (viewType == 1){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_movie_time, parent, false);
            ViewHolderTime viewHolder = new ViewHolderTime(itemView);
            return viewHolder;
        }else if (viewType == 2){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_history, parent, false);
            ViewHolderData viewHolder = new ViewHolderData(itemView);
            return viewHolder;
        }else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        final HistoryMovie movie=movies.get(position);
        if (movies==null){
            return;
        }

            if(holder instanceof  ViewHolderData){
                ViewHolderData data= (ViewHolderData) holder;
                // A 5dp corner radius, converted to pixels for the device density.
                data.ivImg.setRadius(DisplayUtil.dip2px(context, 5));
                GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.index_heng_moren).into(data.ivImg);
                int percent;
                // A zero total means the length is unknown, so no percentage is computed. For
                // example, lastViewTime 45 with totalTime 90 gives 50, while a total of 0 gives 0.
                if(movies.get(position).getTotalTime()==0){
                    percent = 0;
                }else {
                    // Integer division truncates, so 1 watched of 200 gives 0 and falls into the
                    // fallback label below.
                    percent = (int) (movies.get(position).getLastViewTime()*100/movies.get(position).getTotalTime());
                }
                data.tvTitle.setText(movie.getTitle());
                if(percent>0){
                    // Episodes are stored 0-based and shown 1-based: lastViewJi 2 prints episode
                    // 3.
                    data.tvTime.setText("观看至第"+(movie.getLastViewJi()+1)+"集 "+percent+"%");
                }else {
                    data.tvTime.setText("观看至第"+(movie.getLastViewJi()+1)+"集 不足1%");
                }
                data.itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In edit mode, a tap flips the flag, then counts the selected entries of
                        // type 2 only, so heading rows never add to the count. For example, two
                        // checked movies report 2.
                        if(isShow){
                                Log.d("TEST","TEST-----onClick1:"+movie.isSelect());
                                movie.setSelect(!movie.isSelect());
                                Log.d("TEST","TEST-----onClick2:"+movie.isSelect());

                            if(onSelectListener!=null){
                                int selectNumber=0;
                            for(HistoryMovie item:movies){
                                Log.d("TEST","TEST-----onClick2:"+movie.getType());
                                if (item.isSelect()) {
                                    if(item.getType()==2){
                                        selectNumber++;
                                    }

                                }
                            }
                                onSelectListener.onSelect(selectNumber);
                            }
                            // Redraw so the checkbox reflects the flag that was just flipped.
                            refreshData();
                        }else {
                            IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
                        }

                    }
                });
                // The checkbox shows only in edit mode, and its checked state is set only then; a
                // hidden box keeps whatever state it had.
                if(isShow){
                    data.cbSelect.setVisibility(View.VISIBLE);
                }else {

                    data.cbSelect.setVisibility(View.GONE);
                }
                if(isShow){
                    data.cbSelect.setChecked(movie.isSelect());
                }
            }else if(holder instanceof ViewHolderTime){
                ViewHolderTime viewHolderTime= (ViewHolderTime) holder;
                viewHolderTime.tvTime.setText(movie.getTitle());

            }
    }
    private void refreshData(){
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }
    /**
     * Returns the entry as Object, which getItemViewType casts back to HistoryMovie.
     */
    public Object getItem(int position) {
        return movies.get(position);
    }

    @Override
    public int getItemViewType(int position)
    {
        HistoryMovie movie= (HistoryMovie) getItem(position);
        // Type 1 entries are section headings. Every other type, including 2 for movies, gets the
        // movie row layout.
        if(movie.getType()==1){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }
    /**
     * Heading row; its tvTime shows the entry's title text.
     */
    static class ViewHolderTime extends RecyclerView.ViewHolder {
        View itemview;
        TextView tvTime;

        public ViewHolderTime(View itemview) {
            super(itemview);
            this.itemview = itemview;

            tvTime=itemview.findViewById(R.id.tv_time);

        }
    }
    /**
     * Movie row holding cover, title, progress text and the edit-mode checkbox.
     */
    static class ViewHolderData extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        TextView tvTitle,tvTime;
        CheckBox cbSelect;
        LinearLayout linearLayout;
        public ViewHolderData(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivImg=itemview.findViewById(R.id.iv_cover);
            tvTitle=itemview.findViewById(R.id.tv_name);
            tvTime=itemview.findViewById(R.id.tv_time);
            cbSelect=itemview.findViewById(R.id.cb_select);
            linearLayout=this.itemview.findViewById(R.id.ll_item_view_history);

        }
    }
    /**
     * 多选的接口，回调选择的数量
     */
    public interface SelectListener{
        void onSelect(int count);
    }

}
