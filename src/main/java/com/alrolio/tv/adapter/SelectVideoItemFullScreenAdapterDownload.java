/*
 * Lists episodes in a full-screen download picker. Each row shows its 1-based number, a download
 * icon when the item's download flag is 1, and a playing icon in place of the number for the item
 * whose selected flag is 1. Tapping a row flags its item for download, redraws that row, and
 * passes the position, the item and the constructor's nRealUrl to the registered listener. Taps
 * are filtered twice: RxView throttleFirst drops repeat clicks on one row within 1000 ms, and the
 * shared lastClickTime rejects any tap within 1000 ms of the last accepted one with a warning
 * toast.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.ToastManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SelectVideoItemFullScreenAdapterDownload extends RecyclerView.Adapter<SelectVideoItemFullScreenAdapterDownload.ViewHolder> {
    private Context context;
    private List<VideoDetailPlay> plays;
    /**
     * Time in ms of the last accepted tap across all rows. Starting at 0 means the first tap
     * always passes the 1000 ms check.
     */
    private long lastClickTime = 0;
    /**
     * Passed unchanged into every onBtnClick call; the adapter does not read it otherwise.
     */
    private String nRealUrl;

    public SelectVideoItemFullScreenAdapterDownload(Context context, List<VideoDetailPlay> plays, String nRealUrl) {
        this.context = context;
        this.plays = plays;
        this.nRealUrl = nRealUrl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (plays == null) {
            return;
        } else if (plays == null || plays.get(position) == null) {
            return;

        }
        final VideoDetailPlay videoPlay = plays.get(position);
        holder.btnJi.setText(String.valueOf(position + 1));

        // Shows the item's download flag. After a tap sets it to 1, notifyItemChanged rebinds the
        // row and the icon appears.
        if (videoPlay.getDownload() == 1) {
            holder.iconDownload.setVisibility(View.VISIBLE);
        } else {
            holder.iconDownload.setVisibility(View.GONE);
        }

        // For the selected item the number is hidden and only ivPlaying shows. Other items show
        // the number on the plain background with ivPlaying hidden. view_item_video_play is hidden
        // in both branches.
        if (videoPlay.getSelected() == 1) {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_DE3840));
            holder.btnJi.setSelected(true);
            holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_ef5805_radius_4_stroke));
            holder.btnJi.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
            holder.ivPlaying.setVisibility(View.VISIBLE);
        } else {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnJi.setSelected(false);
            holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_303e3e3e_radius_4));
            holder.btnJi.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
            holder.ivPlaying.setVisibility(View.GONE);
        }


//        提供rx点击函数，1秒内点击无效
        RxView.clicks(holder.rlJi).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MyLog.d("TEST-----start--current:" + System.currentTimeMillis() + ";last:" + lastClickTime);
                // This second gate is shared by all rows, so a tap on another row also counts.
                // Example: an accepted tap at t=5000 followed by a tap at t=5800 gives 800 <=
                // 1000, which is rejected; a tap at t=6001 passes.
                if (System.currentTimeMillis() - lastClickTime <= 1000) {
                    ToastManager.showToast("您的手速太快了");
                    return;
                } else {
                    // The time is stored before the download check, so a tap on an item already
                    // downloaded still restarts the 1000 ms window.
                    lastClickTime = System.currentTimeMillis();
                    if (videoPlay.getDownload() == 1) {
                        ToastManager.showToast("已经添加到下载列表中");
                        return;
                    }
                    // The flag is set before the listener runs, so a later tap on this row reaches
                    // the "already added" toast instead of calling the listener again.
                    videoPlay.setDownload(1);
                    notifyItemChanged(position);
                    if (onButtonClickListener != null) {
                        // plays.get(position) uses the bound position and returns the same object
                        // as videoPlay unless the list changed after binding.
                        onButtonClickListener.onBtnClick(position, plays.get(position), nRealUrl);
                    }

                }

            }
        });

    }

    @Override
    public int getItemCount() {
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
        void onBtnClick(int position, VideoDetailPlay play, String nRealUrl);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;
        RelativeLayout rlJi;
        ImageView iconDownload;
        ImageView ivPlaying;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            btnJi = itemView.findViewById(R.id.btn_ji);
            iconDownload = itemView.findViewById(R.id.iv_download);
            ivPlaying = itemView.findViewById(R.id.iv_playing);
            view = itemView.findViewById(R.id.view_item_video_play);
            rlJi = itemView.findViewById(R.id.rl_ji);
        }
    }
}
