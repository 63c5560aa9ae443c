/*
 * Lists VideoDetailPlay episodes in the item_video_play row for a full-screen chooser. Unselected
 * rows show a numbered button, while the selected row hides its button and shows the playing image
 * instead. Selection flags live on the items, with lastVideoPlay tracking the most recently
 * clicked one. A click swaps the flags and rebinds all rows even without a listener, and only then
 * reports the item and position. updataSelect swaps in a new list without notifying, so the caller
 * must trigger a refresh afterwards.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.util.Log;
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

public class SelectVideoItemAdapterFullScreen extends RecyclerView.Adapter<SelectVideoItemAdapterFullScreen.ViewHolder> {

    /**
     * The item chosen by the last click here, or null before any click. It is the only item whose
     * flag the next click clears.
     */
    public VideoDetailPlay lastVideoPlay;
    private List<VideoDetailPlay> plays;
    private Context context;

    public SelectVideoItemAdapterFullScreen(Context context, List<VideoDetailPlay> plays) {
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
            Log.d("TEST","TEST-----onBindViewHolder----2:"+position);
            // The label is the one-based list position, so row 0 shows "1".
            holder.btnJi.setText(String.valueOf(position + 1));

            // The selected row sets btnJi to GONE, and a GONE view receives no clicks. The
            // selected row therefore cannot be tapped again until another row is chosen.
            if (videoPlay.getSelected() == 1) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_DE3840));
                holder.btnJi.setSelected(true);
                holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_ef5805_radius_4_stroke));
                holder.btnJi.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.GONE);
            }else {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
                holder.btnJi.setSelected(false);
                holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_303e3e3e_radius_4));
                holder.btnJi.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
            }

            holder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flags are swapped and all rows are rebound before the listener runs, so the
                    // listener sees the new selection already applied.
                    if (lastVideoPlay != null) {
                        lastVideoPlay.setSelected(0);
                    }
                    videoPlay.setSelected(1);
                    lastVideoPlay = videoPlay;
                    notifyDataSetChanged();
                    // Note the argument order here is item then position, the reverse of
                    // SelectVideoItemAdapter1's callback.
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onBtnClickFullScreen(plays.get(position),position);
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
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);


            btnJi = (TextView) view.findViewById(R.id.btn_ji);
            // imageView is the iv_playing view that replaces the button on the selected row.
            imageView = (ImageView) view.findViewById(R.id.iv_playing);

            this.view = view.findViewById(R.id.view_item_video_play);
        }
    }

    private OnButtonClickListener onButtonClickListener;

    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Replaces only the list reference and leaves lastVideoPlay alone, so the next click clears
     * the flag on that earlier item even if it is no longer in the new list. Nothing is notified
     * here.
     */
    public void updataSelect(List<VideoDetailPlay> plays){
        this.plays = plays;
    }

    public interface OnButtonClickListener {
        void onBtnClickFullScreen(VideoDetailPlay videoPlay,int pos);
    }
}
