/*
 * Shows explore topics in a RecyclerView, each row a circle-cropped image and a title inflated
 * from item_explore_topic_item. The list given to the constructor is kept by reference and read at
 * bind time and again inside the click handler, so a tap acts on whatever entry sits at that index
 * when tapped. Tapping the image opens the explore detail screen with the topic's title and its id
 * in string form.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.ExploreTopic;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.util.IntentManager;

import java.util.List;

public class ExploreTopicAdapter extends RecyclerView.Adapter<ExploreTopicAdapter.ViewHolder> {
    private OnContentClickListener contentClickListener;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        ImageView ivImage;
        TextView tvName;


        public ViewHolder(View itemview) {
            super(itemview);
            layoutRoot = itemview.findViewById(R.id.layout_root);
            ivImage = itemview.findViewById(R.id.iv_img);
            tvName = itemview.findViewById(R.id.tv_name);
        }
    }

    private List<ExploreTopic> topices;

    public ExploreTopicAdapter(Context context, List<ExploreTopic> topices) {
        this.context = context;
        this.topices = topices;
    }

    @Override
    @NonNull
    public ExploreTopicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_explore_topic_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ExploreTopicAdapter.ViewHolder holder, final int position) {
        // A null list or a null entry returns before anything is set, so the recycled row keeps
        // the image and text it showed before.
        if (topices == null || topices.get(position) == null) {
            return;
        }

        // Glide is tied to the adapter's own context rather than the parent's, and the image is
        // cropped to a circle.
        GlideApp.with(context).load(topices.get(position).getImgurl()).circleCrop().into(holder.ivImage);
        holder.tvName.setText(topices.get(position).getTitle());
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic is read from the list again by the bound position when tapped, and its
                // numeric id is passed as a string.
                IntentManager.start2ExplorerDetailActivity(App.getContext(),topices.get(position).getTitle(),topices.get(position).getId()+"");

            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks to bind a row from it.
        return topices == null ? 0 : topices.size();
    }

    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }


}
