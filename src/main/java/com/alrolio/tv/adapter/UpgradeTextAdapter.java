/*
 * Shows each string of the given list as the text of its own row. A null list gives zero rows, and
 * the list is never replaced after construction.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;

import java.util.List;

public class UpgradeTextAdapter extends RecyclerView.Adapter<UpgradeTextAdapter.ViewHolder> {
    private Context context;
    private List<String> tips;

    public  UpgradeTextAdapter(Context context, List<String>tips){
        this.context=context;
        this.tips=tips;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade_text, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String videoList = tips.get(position);
        if (tips == null) {
            return;
        }
        // The string at this position is shown unchanged.
        holder.tvName.setText(videoList);
    }

    @Override
    public int getItemCount() {
        if(tips==null){
            return 0;
        }
        return tips.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        /**
         * Holds the row root view; this adapter sets nothing on it.
         */
        View itemview;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            tvName = itemView.findViewById(R.id.tv_name);

        }
    }
}
