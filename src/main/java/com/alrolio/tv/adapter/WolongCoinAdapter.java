/*
 * Renders a list of CoinList records as rows. Each row shows a description, a formatted creation
 * time and the coin amount followed by a fixed text suffix. The adapter keeps the caller's list
 * reference and reads it on every bind and count query, so whatever list was last passed in is
 * what the RecyclerView displays.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.CoinList;
import com.alrolio.tv.util.DateUtil;

import java.util.Date;
import java.util.List;

public class WolongCoinAdapter extends RecyclerView.Adapter<WolongCoinAdapter.ViewHolder> {
    private Context context;
    private List<CoinList> beans;

    public WolongCoinAdapter(Context context, List<CoinList> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Only swaps the list reference and notifies nothing, so visible rows change only after the
     * caller triggers one of the adapter's notify methods.
     */
    public void setItems(List<CoinList> videoTypeList) {
        this.beans = videoTypeList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wolong_coin_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CoinList item = beans.get(position);

        if (beans == null) {
            return;
        }

        holder.tvTitle.setText(item.getDescription());
        // The creation time is handed to new Date, which reads the long as milliseconds since the
        // epoch before DateUtil formats it.
        holder.tvTime.setText(DateUtil.getFormatTime(new Date(item.getCreatetime())));
        holder.tvCount.setText(String.valueOf(item.getCoin())+"金刚币");
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView never asks for a bind until a list is
        // supplied.
        return beans == null ? 0 : beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        TextView tvTitle, tvTime ,tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvCount = (TextView) itemView.findViewById(R.id.tv_coin_count);
        }
    }

}
