/*
 * Lists VideoPlay items as text buttons titled with getTitle() and tints the selected one in the
 * accent color. Selection is stored on the items through setSelected, and lastVideoPlay remembers
 * the most recently clicked item so its flag can be cleared when another is clicked. A click
 * changes selection only when a listener is registered. In that case the listener is told about
 * the item first, then the flags are swapped and every row is rebound.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.VideoPlay;

import java.util.List;

public class SelectVideoItemAdapter extends RecyclerView.Adapter<SelectVideoItemAdapter.ViewHolder> {

    /**
     * The item chosen by the last click in this adapter, or null before any click. Only this item
     * is reset on the next click, so an item the caller marked selected stays marked unless this
     * field is set to it.
     */
    public VideoPlay lastVideoPlay;
    private List<VideoPlay> plays;
    private Context context;

    public SelectVideoItemAdapter(Context context, List<VideoPlay> plays) {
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
        // A null list or null entry leaves a recycled row showing whatever it was last bound to.
        if (plays != null && plays.get(position) != null) {
            VideoPlay videoPlay = plays.get(position);
            holder.btnJi.setText(plays.get(position).getTitle());

            // Only the value 1 counts as selected, and any other value gets the dark grey color.
            if (videoPlay.getSelected() == 1) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_3784DD));
            }else {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_333333));
            }

            holder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the click is ignored completely, including the selection
                    // change.
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onBtnClick(plays.get(position));
                        // Clears the old flag before setting the new one, then rebinds every row
                        // because two rows change. Clicking the already selected item sets its
                        // flag to 0 and straight back to 1.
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

            // The cast requires the inflated row's root view to be a TextView.
            btnJi = (TextView) view;
        }
    }

    private OnButtonClickListener onButtonClickListener;

    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(VideoPlay videoPlay);
    }
}
