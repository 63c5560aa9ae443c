/*
 * Lists speed options, held as Speed items, in a RecyclerView using item_select_speed, and reports
 * taps through OnSpeedClickListener. The row at currendPos is drawn larger, with accent text and a
 * highlighted background. setCurrendPos changes that index for later binds. Taps pass the row's
 * Speed to the listener, which the owner may set at any time.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.Speed;

import java.util.List;

/**
 * 选择倍速
 */
public class SelectSpeedAdapter extends RecyclerView.Adapter<SelectSpeedAdapter.ViewHolder> {
    private Context context;
    private List<Speed> speeds;
    private OnSpeedClickListener onSpeedClickListener;

    /**
     * Defaults to 2, but the constructor replaces it; the row at this index is the highlighted
     * one.
     */
    private int currendPos = 2;

    public interface OnSpeedClickListener {
        void onSpeedClick(Speed speed);
    }

    public SelectSpeedAdapter(Context context, List<Speed> speeds, int currendPos) {
        this.context = context;
        this.speeds = speeds;
        this.currendPos = currendPos;
    }

    /**
     * Only stores the index; for the highlight to move, the caller must have the adapter rebind
     * rows, for example with notifyDataSetChanged.
     */
    public void setCurrendPos(int currendPos) {
        this.currendPos = currendPos;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        View layoutRoot;

        public ViewHolder(View view) {
            super(view);
            layoutRoot = view.findViewById(R.id.layout_content);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    @Override
    public SelectSpeedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_speed, parent, false);
        return new SelectSpeedAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (speeds != null && speeds.get(position) != null) {
            final Speed speed = speeds.get(position);
            // The selected row is scaled to 1.2 times and every other row is reset to 1.0, with
            // text color and background set in both branches. A reused holder that was highlighted
            // therefore returns to normal; for example, currendPos 1 enlarges only the second row.
            if (position == currendPos) {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.color_D61D32));
                holder.layoutRoot.setScaleX(1.2f);
                holder.layoutRoot.setScaleY(1.2f);
                holder.tvName.setBackground(context.getResources().getDrawable(R.drawable.bg_60ef6f5d_radius_4));
            } else {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvName.setBackground(context.getResources().getDrawable(R.drawable.bg_50000000_radius_4));
                holder.layoutRoot.setScaleX(1.0f);
                holder.layoutRoot.setScaleY(1.0f);
            }

            holder.tvName.setText(speed.getName());
            holder.tvName.setText(speeds.get(position).getName());
            holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes taps do nothing; the Speed sent is the one captured at
                    // bind time.
                    if (onSpeedClickListener != null) {
                        onSpeedClickListener.onSpeedClick(speed);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return speeds == null ? 0 : speeds.size();
    }


    public void setItemClickListener(OnSpeedClickListener listener) {
        this.onSpeedClickListener = listener;
    }


}
