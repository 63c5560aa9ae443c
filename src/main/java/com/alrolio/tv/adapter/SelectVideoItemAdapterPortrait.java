/*
 * Lists episodes in a portrait picker: each row shows its 1-based episode number, and the row
 * whose item has selected == 1 gets the highlight text color and the selected view state. Tapping
 * a row clears the flag on the item held in lastVideoPlay and sets it on the tapped item. It then
 * redraws every row and reports the position and item to the listener set through
 * setItemClickListener. The selection state lives in the VideoDetailPlay objects, so anyone
 * holding the same list sees the flags change.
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
import com.alrolio.tv.bean.VideoDetailPlay;

import java.util.List;

public class SelectVideoItemAdapterPortrait extends RecyclerView.Adapter<SelectVideoItemAdapterPortrait.ViewHolder> {
    private Context context;
    private List<VideoDetailPlay> plays;
    /**
     * Last item marked by a tap on this adapter. It starts null, so the first tap sets only the
     * tapped item's flag, and any item already flagged in the list keeps its flag.
     */
    public VideoDetailPlay lastVideoPlay;


    public SelectVideoItemAdapterPortrait(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (plays == null) {
            return;
        } else if (plays == null || plays.get(position) == null) {
            return;

        }
        final VideoDetailPlay videoPlay = plays.get(position);
        // The label is position + 1, so position 0 shows "1".
        holder.btnJi.setText(String.valueOf(position + 1));

        // Both branches hide ivPlaying. Selected and unselected rows differ only in text color and
        // in the view's selected state.
        if (videoPlay.getSelected() == 1) {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_DE3840));
            holder.ivPlaying.setVisibility(View.GONE);
            holder.btnJi.setSelected(true);
        } else {
            holder.ivPlaying.setVisibility(View.GONE);
            holder.btnJi.setSelected(false);
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.btnJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the previous item first means taps leave at most one item flagged.
                // notifyDataSetChanged then rebinds all rows, because the position of the old
                // selection is not kept.
                if (lastVideoPlay != null) {
                    lastVideoPlay.setSelected(0);
                }
                videoPlay.setSelected(1);
                lastVideoPlay = videoPlay;
                notifyDataSetChanged();
                if (onButtonClickListener != null) {
                    // position is the one captured at bind time. plays.get(position) is the same
                    // object as videoPlay unless the list changed after binding.
                    onButtonClickListener.onBtnClick(position, plays.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not called for it.
        if (plays == null) {
            return 0;
        }
        return plays.size();
    }

    /**
     * 自定义Item点击事件
     *
     * @param onButtonClickListener
     */
    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        void onBtnClick(int position, VideoDetailPlay play);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;
        ImageView ivPlaying;

        public ViewHolder(View itemView) {
            super(itemView);
            btnJi = itemView.findViewById(R.id.btn_ji);
            ivPlaying = itemView.findViewById(R.id.iv_playing);
        }
    }
}
