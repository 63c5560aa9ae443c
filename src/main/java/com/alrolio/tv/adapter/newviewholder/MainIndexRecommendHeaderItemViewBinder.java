/*
 * Binds the search header row. It inflates item_explore_header and wires three views. The search
 * bar and the text view both open the search screen, and the history icon opens the view-history
 * list. The MainIndexRecommendHeader item's contents are never read, so every bind does the same
 * thing. The binder can also store an OnHistoryClickListener through setItemClickListener.
 */
package com.alrolio.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.viewholder.BaseViewHolder;
import com.alrolio.tv.bean.MainIndexRecommendHeader;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

public class MainIndexRecommendHeaderItemViewBinder extends ItemViewBinder<MainIndexRecommendHeader, MainIndexRecommendHeaderItemViewBinder.MainRecommendHeaderViewHolder> {

    @Override
    protected MainRecommendHeaderViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_header, parent,
                false);
        return new MainRecommendHeaderViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MainRecommendHeaderViewHolder holder, MainIndexRecommendHeader item) {

        // Listeners are set again on every bind. Each set replaces the one before it, so a
        // recycled holder never ends up with more than one per view.
        holder.layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2SearchActivity(holder.getContext());
            }
        });
        // The text view does not take input here. A tap opens the same search screen as the bar.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2SearchActivity(holder.getContext());
            }
        });
        // The history icon starts the activity directly through IntentManager.
        holder.ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2ViewHistoryListActivity(holder.getContext());
            }
        });
    }

    /**
     * Caches the three clickable header views once per created row.
     */
    public static class MainRecommendHeaderViewHolder extends BaseViewHolder {

        LinearLayout layoutSearch;
        ImageView ivHistory;
        TextView tvContent;

        public MainRecommendHeaderViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutSearch = itemView.findViewById(R.id.layout_search);
            ivHistory = itemView.findViewById(R.id.iv_history);
            tvContent = itemView.findViewById(R.id.et_content);
        }
    }


    /**
     * The field stays null until setItemClickListener is called.
     */
    private OnHistoryClickListener historyClickListener;

    public void setItemClickListener(OnHistoryClickListener listener) {
        this.historyClickListener = listener;
    }

    /**
     * A single no-argument callback for a history click.
     */
    public interface OnHistoryClickListener {
        public void onHistoryClick();
    }
}
