/*
 * Lists VideoDetailPlay episodes using the item_video_play2 row, labels each from the item's
 * episode value, and tints the selected one in the accent color. Selection flags live on the
 * items, and lastVideoPlay remembers the most recently clicked one. As in SelectVideoItemAdapter,
 * a click does nothing without a listener. With one, the listener receives the item first, then
 * the flags are swapped and every row is rebound.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.VideoDetailPlay;

import java.util.List;

public class SelectVideoItemAdapter2 extends RecyclerView.Adapter<SelectVideoItemAdapter2.ViewHolder> {

    /**
     * The item chosen by the last click in this adapter, or null before any click. It is the only
     * item whose flag the next click clears.
     */
    public VideoDetailPlay lastVideoPlay;
    private List<VideoDetailPlay> plays;
    private Context context;

    public SelectVideoItemAdapter2(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (plays != null && plays.get(position) != null) {
            VideoDetailPlay videoPlay = plays.get(position);
            Log.d("TEST","TEST-----onBindViewHolder----1:"+position);
            // The label is derived from the item's episode value rather than its list position,
            // unlike the other numbered episode adapters here.
            holder.btnJi.setText(String.valueOf(plays.get(position).getEpisode()+ 1));

            // A flag of 1 gets the accent color, and any other value gets color_99ffffff.
            if (videoPlay.getSelected() == 1) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_3784DD));
            }else {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
            }

            holder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No listener means the click changes nothing, not even the selection.
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onBtnClickFullScreen(plays.get(position));
                        // Clears the previous flag, marks this item, and rebinds every row so both
                        // the old and the new row restyle. Clicking the selected row sets its flag
                        // to 0 and then back to 1.
                        if (lastVideoPlay != null) {
                            lastVideoPlay.setSelected(0);
                        }
                        videoPlay.setSelected(1);
                        lastVideoPlay = videoPlay;
                        notifyDataSetChanged();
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

        public ViewHolder(View view) {
            super(view);

            // The cast requires the root of item_video_play2 to be a TextView.
            btnJi = (TextView) view;
        }
    }

    private OnButtonClickListener onButtonClickListener;

    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClickFullScreen(VideoDetailPlay videoPlay);
    }
}
