/*
 * Shows exchange offers in a RecyclerView list, each row with a fixed icon, a name, a description,
 * a coin price and an action button. The balance given to the constructor decides for each row
 * whether the button reads as exchangeable or as insufficient balance. The same check guards the
 * click, so only affordable rows reach the listener registered through setItemClickListener.
 */
package com.alrolio.tv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.ExchangeCenterBean;

import java.util.List;

/**
 * 功能介绍  兑换中心adapter
 */
public class ExchangeCenterAdapter extends RecyclerView.Adapter<ExchangeCenterAdapter.ViewHolder> {

    private List<ExchangeCenterBean> beans;
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Balance compared against each offer's coin price. Only the constructor sets it, so a changed
     * balance needs a new adapter before the rows reflect it.
     */
    private int coinCount;


    public ExchangeCenterAdapter(Context context,List<ExchangeCenterBean> beans,int coinCount) {
        this.context = context;
        this.beans = beans;
        this.coinCount = coinCount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_center, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView")int position) {
        final ExchangeCenterBean missionBean = beans.get(position);
        if (beans == null) {
            return;
        }

        holder.ivMission.setImageResource(R.drawable.icon_mission_one);
        holder.tvTitle.setText(missionBean.getServiceName());
        holder.tvDesc.setText(missionBean.getDesc());
        // Shows the price followed by a fixed unit label; a price of 50 shows "50" with the label
        // after it.
        holder.tvCount.setText(missionBean.getCoin()+"金刚币");

        // An equal price counts as affordable: with a balance of 100, a price of 100 takes this
        // branch and a price of 101 takes the insufficient one.
        if (missionBean.getCoin()<=coinCount){
            holder.btnDo.setText("去兑换");
            holder.btnDo.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_quqi1_quqi1_gomoney));
        }else {
            holder.btnDo.setText("余额不足");
            holder.btnDo.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_quqi1_coin_gomoney_no));
        }
        holder.btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the affordability test so that tapping an unaffordable row does nothing.
                // The listener is optional and may be unset.
                if (missionBean.getCoin()<=coinCount) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(missionBean);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty and gives zero rows.
        return beans == null ? 0 : beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivMission;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvCount;
        Button btnDo;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            ivMission = itemView.findViewById(R.id.iv_mission);
            tvTitle = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvCount= itemView.findViewById(R.id.tv_coin_count);
            btnDo= itemView.findViewById(R.id.btn_do);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ExchangeCenterBean bean);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
