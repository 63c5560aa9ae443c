/*
 * Lists MyMessageBean entries, inflating item_my_message_list for each row and showing an icon
 * from a resource id, a title and a subtitle. Every row, whichever bean it shows, opens the same
 * system message list screen when clicked, using the context given at construction.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.MyMessageBean;
import com.alrolio.tv.util.IntentManager;

import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.ViewHolder> {

    private Context context;
    private List<MyMessageBean> beans;

    public MyMessageAdapter(Context context, List<MyMessageBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyMessageBean bean = beans.get(position);
        if (beans == null) {
            return;
        }
        // getResId is used as a drawable resource id for the icon.
        holder.ivIcon.setImageResource(bean.getResId());
        holder.tvTitle.setText(bean.getTitle());
        holder.tvSubTitle.setText(bean.getSubTitle());
        // The click ignores both the bean and the position. It only passes the adapter's context
        // to IntentManager.start2SystmeMessageListActivity.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2SystmeMessageListActivity(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached.
        return beans == null ? 0 : beans.size();
    }


    /**
     * Caches the root view, used as the click target, along with the three child views found by
     * id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            ivIcon = itemView.findViewById(R.id.iv_res);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        }
    }

}
