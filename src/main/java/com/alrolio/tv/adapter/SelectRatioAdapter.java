/*
 * Lists ratio options, held as Speed items, in a RecyclerView using the item_select_speed layout,
 * and reports taps through OnSpeedClickListener. The row at currendPos is drawn in the accent
 * color and all other rows in white. The chosen index is fixed at construction, since this class
 * has no setter for it.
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
 * 选择比例
 */
public class SelectRatioAdapter extends RecyclerView.Adapter<SelectRatioAdapter.ViewHolder> {
    private Context context;
    private List<Speed> speeds;
    private OnSpeedClickListener onSpeedClickListener;

    /**
     * Starts at 2, but the constructor always overwrites it with the caller's index.
     */
    private int currendPos = 2;

    public interface OnSpeedClickListener {
        void onSpeedClick(Speed speed);
    }

    public SelectRatioAdapter(Context context, List<Speed> speeds, int currendPos) {
        this.context = context;
        this.speeds = speeds;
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
    public SelectRatioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_speed, parent, false);
        return new SelectRatioAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (speeds != null && speeds.get(position) != null) {
            final Speed speed = speeds.get(position);
            // Both branches set a color, so a reused holder never keeps the highlight; for
            // example, with currendPos 1 only the second row is accented.
            if (position == currendPos) {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.color_E74347));
            } else {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            }
            holder.tvName.setText(speed.getName());
            holder.tvName.setText(speeds.get(position).getName());
            holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at tap time, so it may be set after rows are bound;
                    // with none set, taps do nothing. The Speed passed on is the one captured at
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
