/*
 * Binds an ExploreTopicResult row. onCreateViewHolder inflates item_explore_topic and the holder
 * caches its views. onBindViewHolder then fills the holder's inner RecyclerView with a horizontal
 * list of the result's topics through ExploreTopicAdapter. The title and more views are looked up,
 * but this binder never writes to them.
 */
package com.alrolio.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.ExploreTopicAdapter;
import com.alrolio.tv.adapter.viewholder.BaseViewHolder;
import com.alrolio.tv.bean.ExploreTopic;
import com.alrolio.tv.bean.ExploreTopicResult;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

import java.util.ArrayList;

public class ExploreTopicItemViewBinder extends ItemViewBinder<ExploreTopicResult, ExploreTopicItemViewBinder.ExploreTopicItemViewHolder> {

    @Override
    protected ExploreTopicItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_topic, parent,
                false);
        return new ExploreTopicItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ExploreTopicItemViewHolder holder, ExploreTopicResult item) {
        // The cast requires getTopics to return an ArrayList, or null. Any other List type throws
        // ClassCastException here.
        ArrayList<ExploreTopic> topics = (ArrayList<ExploreTopic>) item.getTopics();
        // If topics is null or empty, the method returns before touching any view.
        if (topics == null || topics.size() <= 0) {
            return;
        }
        // A new horizontal layout manager and adapter are built on every bind. They replace
        // whatever a recycled holder held before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        ExploreTopicAdapter adapter = new ExploreTopicAdapter(holder.getContext(), item.getTopics());
        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * Caches the row's views once at creation, so binds skip repeated findViewById lookups.
     */
    public static class ExploreTopicItemViewHolder extends BaseViewHolder {

        View layoutRoot;
        TextView tvTitle;
        TextView tvMore;
        RecyclerView recyclerView;

        public ExploreTopicItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recycleView);
        }
    }

}
