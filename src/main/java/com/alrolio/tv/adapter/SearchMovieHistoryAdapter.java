/*
 * Lists search history entries as tappable titles in a RecyclerView. Each row inflates
 * item_search_history_content and shows the entry's name. A tap on the title posts a
 * SelectKeyWordEvent carrying that name on the default EventBus, so subscribers to that event, not
 * this adapter, run the search.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.SearchHistoryHotBean;
import com.alrolio.tv.event.SelectKeyWordEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 搜索
 */
public class SearchMovieHistoryAdapter extends RecyclerView.Adapter<SearchMovieHistoryAdapter.ViewHolder> {
    private Context context;
    private List<SearchHistoryHotBean.HistoryResult> histories;
    private OnContentClickListener contentClickListener;

    public interface OnContentClickListener {
        void onContentClick(SearchHistoryHotBean.HistoryResult result);
    }

    /**
     * The list is stored by reference, so the caller owns it and must notify the adapter after
     * changing it.
     */
    public SearchMovieHistoryAdapter(Context context, List<SearchHistoryHotBean.HistoryResult> histories) {
        this.context = context;
        this.histories = histories;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        View layoutRoot;

        public ViewHolder(View view) {
            super(view);
            layoutRoot = view.findViewById(R.id.layout_root);
            tvTitle = view.findViewById(R.id.tv_title);
        }

    }

    @Override
    public SearchMovieHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_content, parent, false);
        return new SearchMovieHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Null entries are not bound; a null list never reaches this point, because getItemCount
        // reports zero for it.
        if (histories != null && histories.get(position) != null) {
            holder.tvTitle.setText(histories.get(position).name);
            holder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is read from the list at tap time, using the position captured at
                    // bind time, so the event carries whatever entry sits at that index when the
                    // tap happens.
                    EventBus.getDefault().post(new SelectKeyWordEvent(histories.get(position).name));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return histories == null ? 0 : histories.size();
    }


    public void setItemClickListener(OnContentClickListener listener) {
        this.contentClickListener = listener;
    }

}
