/*
 * Binds system messages to rows that show a title, a formatted creation time and the body text.
 * setItems replaces the backing list without notifying RecyclerView, so the caller must call a
 * notify method afterward for the rows to change.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.SystemMessageBean;
import com.alrolio.tv.util.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * Description: 系统消息Adapter
 */

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {
    private Context context;
    private List<SystemMessageBean> beans;


    public SystemMessageAdapter(Context context, List<SystemMessageBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Only the list reference is replaced; no notify call is made here.
     */
    public void setItems(List<SystemMessageBean> items) {
        beans = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SystemMessageBean bean = beans.get(position);
        if (beans == null) {
            return;
        }
        holder.tvTitle.setText(bean.getTitle());
        // The creation time goes into new Date(long), which takes milliseconds since the epoch.
        // DateUtil.getFormatTime turns that Date into the shown string.
        holder.tvTime.setText(DateUtil.getFormatTime(new Date(bean.getCreatetime())));
        holder.tvContent.setText(bean.getText());

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    /**
     * itemview keeps the row root so onBindViewHolder can attach a click listener to the whole
     * row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;
        View itemview;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);

        }
    }

}
