/*
 * A RecyclerView adapter for the mission center list. Each MissionBean becomes an
 * item_mission_center row showing the task name, description and coin reward, plus a button that
 * hands the bean to a registered listener. The icon view is hidden on every bind, and when no
 * listener is set the button does nothing.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.MissionBean;

import java.util.List;

public class MissionCenterAdapter extends RecyclerView.Adapter<MissionCenterAdapter.ViewHolder> {

    private Context context;
    private List<MissionBean> beans;

    public void setItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    private OnItemClickListener onItemClickListener;


    public MissionCenterAdapter(Context context, List<MissionBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Caches the row's child views once, when the row is created, so rebinding a recycled row
     * needs no further lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivMission;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvCount;
        Button btnDo;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivMission = itemview.findViewById(R.id.iv_mission);
            tvTitle = itemview.findViewById(R.id.tv_name);
            tvDesc = itemview.findViewById(R.id.tv_desc);
            tvCount = itemview.findViewById(R.id.tv_coin_count);
            btnDo = itemview.findViewById(R.id.btn_do);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission_center, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MissionBean missionBean = beans.get(position);
        if (beans == null) {
            return;
        }

        // Hiding the icon on every bind keeps recycled rows consistent.
        holder.ivMission.setVisibility(View.GONE);
        holder.tvTitle.setText(missionBean.getTaskName());
        holder.tvDesc.setText(missionBean.getTaskDesc());
        // The reward text wraps the coin value, so a coin of 5 shows "+5金刚币/个".
        holder.tvCount.setText("+"+missionBean.getCoin()+"金刚币/个");
        holder.btnDo.setText("去完成");
        // A fresh listener is set on every bind, so a recycled button always reports the bean for
        // its current position.
        holder.btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one registered after binding still
                // receives clicks.
                if (onItemClickListener != null) onItemClickListener.onItemClick(missionBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView sees zero rows.
        return beans == null ? 0 : beans.size();
    }

    public interface OnItemClickListener {
        void onItemClick(MissionBean missionBean);
    }
}
