/*
 * Shows each VideoDetailPlay as a button labelled with its 1-based position, and marks the entry
 * whose selected flag is 1 as the one playing. The shared state is the selected flag on the items
 * themselves. A click, setLastVideoPlay or refreshPlay rewrites those flags and remembers the
 * chosen item in lastVideoPlay, and each row reads the flags on its next bind. setLastVideoPlay
 * changes flags without redrawing, so a caller follows it with a notify or a refreshPlay call
 * before the list shows the change.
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

public class VideoPlayAdapter1 extends RecyclerView.Adapter<VideoPlayAdapter1.ViewHolder> {
    private Context context;
    private List<VideoDetailPlay> plays;
    private OnButtonClickListener onButtonClickListener;
    /**
     * The item last chosen by a click or refresh. While it still carries flag 1, a click clears
     * only that item instead of walking the whole list.
     */
    public VideoDetailPlay lastVideoPlay;
    public String nRealUrl;

    public VideoPlayAdapter1(Context context, List<VideoDetailPlay> plays,String nRealUrl) {
        this.context = context;
        this.plays = plays;
        this.nRealUrl = nRealUrl;
    }

    public List<VideoDetailPlay> getPlays() {
        return plays;
    }

    /**
     * Replaces only the list reference, so rows keep the old data until the adapter is notified.
     * The flags and lastVideoPlay still refer to items of the previous list.
     */
    public void setPlays(List<VideoDetailPlay> plays) {
        this.plays = plays;
    }

    //onCreateViewHolder()：创建RecyclerView.ViewHolder，跟ListView中getView中创建View一样，给RecyclerView提供一个ViewHolder，里面持有创建好的View。
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    //onBindViewHolder()：绑定数据，在onCreateViewHolder()后执行，也就是将数据源(plays)与ViewHolder绑定。跟ListView中getView()后半部分一样。
    @Override
    public void onBindViewHolder( VideoPlayAdapter1.ViewHolder holder, int position) {
        // A null list or null entry returns early and leaves the recycled row showing whatever it
        // was last bound to.
        if (plays == null || plays.get(position) == null) {
            return;
        }
        VideoDetailPlay videoPlay = plays.get(position); // 获取对应位置的数据对象

        // 设置item数据
        holder.btnJi.setText("" + (position + 1));

        // Both branches set the colour, the icons and the selected state, because a recycled
        // holder may still show another row's state. ivPlaying is hidden in either case.
        if (videoPlay.getSelected() == 1) {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_DE3840));
            holder.ivDownload.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_download_playing));
            holder.ivDownload.setVisibility(View.VISIBLE);
            holder.ivPlaying.setVisibility(View.GONE);
            holder.btnJi.setSelected(true);
        } else {
            holder.ivPlaying.setVisibility(View.GONE);
            holder.btnJi.setSelected(false);
            holder.ivDownload.setVisibility(View.GONE);
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.black));
        }

        // 设置item点击事件
        holder.btnJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already playing does not call the listener again. The
                // listener runs before the flags change, so it still sees the old selection.
                if (onButtonClickListener != null && videoPlay.getSelected() != 1) {
                    onButtonClickListener.onBtnClick(plays.get(position), position);
                    // When lastVideoPlay is still flagged, only it is cleared. Otherwise, for
                    // example on the first click or after setPlays, every item is reset so no
                    // leftover flag keeps a second row highlighted.
                    if (lastVideoPlay != null && lastVideoPlay.getSelected() == 1) {
                        lastVideoPlay.setSelected(0);
                    } else {
                        for (VideoDetailPlay play : plays) {
                            play.setSelected(0);
                        }
                    }
                    videoPlay.setSelected(1);
                    lastVideoPlay = videoPlay;
                    notifyDataSetChanged();
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Flags only the given position, so size 3 with position 1 gives flags 0,1,0. An index outside
     * the list throws from List.get before any flag changes. Nothing is redrawn here.
     */
    public void setLastVideoPlay(int position) {
        lastVideoPlay = plays.get(position);
        for (int i = 0; i < plays.size(); i++) {
            if (i == position) {
                plays.get(i).setSelected(1);
            } else {
                plays.get(i).setSelected(0);
            }
        }
    }

    // getItemCount()：告知RecyclerView一共有多少个item。跟ListView中getCount()一样
    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }

    /**
     * Same flag rewrite as setLastVideoPlay but with a redraw. If position is past the end, every
     * flag ends at 0 and lastVideoPlay keeps pointing at the item it just cleared.
     */
    public void refreshPlay(final int position) {
        if (lastVideoPlay != null) {
            lastVideoPlay.setSelected(0);
        }
        int i = 0;
        for (VideoDetailPlay play : plays) {
            if (i == position) {
                play.setSelected(1);
                lastVideoPlay = play;
            } else {
                play.setSelected(0);
            }
            i++;
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the highlight from the remembered item and redraws. lastVideoPlay stays set, so the
     * next click clears only that item.
     */
    public void refreshPlay() {
        if (lastVideoPlay != null) {
            lastVideoPlay.setSelected(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Called on a click on an episode that is not already selected, with the item and its
     * position, before the selection changes.
     */
    public interface OnButtonClickListener{
        void onBtnClick(VideoDetailPlay play,int position);
    }

    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Holds the number label and the two icons from item_video_play. They are looked up once per
     * holder and reused across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;
        ImageView ivPlaying;
        ImageView ivDownload;

        public ViewHolder(View itemView) {
            super(itemView);
            btnJi = itemView.findViewById(R.id.btn_ji);
            ivPlaying = itemView.findViewById(R.id.iv_playing);
            ivDownload = itemView.findViewById(R.id.iv_download);
        }
    }
}
