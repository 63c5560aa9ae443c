/*
 * Lists VideoDetailPlay episodes as buttons numbered by list position and styles the selected one
 * with red text, the selected state and a stroked background. Selection flags live on the items,
 * and lastVideoPlay tracks the most recently clicked one. Unlike SelectVideoItemAdapter, a click
 * swaps the flags and rebinds the list whether or not a listener is registered. Afterwards it
 * reports the position and the item to the listener.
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

import com.alrolio.tv.R;
import com.alrolio.tv.bean.VideoDetailPlay;

import java.util.List;

public class SelectVideoItemAdapter1 extends RecyclerView.Adapter<SelectVideoItemAdapter1.ViewHolder> {

    /**
     * The item chosen by the last click here, or null before any click. Only this item's flag is
     * cleared on the next click.
     */
    public VideoDetailPlay lastVideoPlay;
    private List<VideoDetailPlay> plays;
    private Context context;

    public SelectVideoItemAdapter1(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (plays != null && plays.get(position) != null) {
            VideoDetailPlay videoPlay = plays.get(position);
            // The label is the one-based list position, not a field of the item, so row 0 shows
            // "1" and row 9 shows "10".
            holder.btnJi.setText(String.valueOf(position + 1));

            // Both branches hide the overlay view and the playing icon, so only text color,
            // selected state and background differ between them.
            if (videoPlay.getSelected() == 1) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_DE3840));
                // Setting the selected state lets state-list colors or drawables in the layout
                // react as well as the explicit color and background.
                holder.btnJi.setSelected(true);
                holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_ef5805_radius_4_stroke));
                holder.view.setVisibility(View.GONE);
                holder.ivPlaying.setVisibility(View.GONE);
            }else {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.black));
                holder.btnJi.setSelected(false);
                holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_303e3e3e_radius_4));
                holder.view.setVisibility(View.GONE);
                holder.ivPlaying.setVisibility(View.GONE);
            }

            holder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flags are updated and the list is rebound before the listener runs, so the
                    // listener already sees this item flagged as selected.
                    if (lastVideoPlay != null) {
                        lastVideoPlay.setSelected(0);
                    }
                    videoPlay.setSelected(1);
                    lastVideoPlay = videoPlay;
                    notifyDataSetChanged();
                    // The position passed is the one captured at bind time.
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onBtnClick(position,plays.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;

        View view;
        ImageView ivPlaying;

        public ViewHolder(View view) {
            super(view);


            // All three views are looked up by id under the inflated row. The binding code calls
            // methods on each of them, so the layout must contain all three.
            btnJi = (TextView) view.findViewById(R.id.btn_ji);
            ivPlaying = (ImageView) view.findViewById(R.id.iv_playing);

            this.view = view.findViewById(R.id.view_item_video_play);
        }
    }

    private OnButtonClickListener onButtonClickListener;

    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(int pos,VideoDetailPlay videoPlay);
    }
}
