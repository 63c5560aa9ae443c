/*
 * Lists VideoDetailPlay episodes as numbered buttons for adding episodes to a download list. Each
 * row shows the selected state with red text and a playing icon. When the item's download flag is
 * 1, the row shows a download marker in the same icon slot instead. Taps pass through
 * RxView.clicks with a one-second throttleFirst and then through a second time check on
 * lastClickTime, which all rows share. An accepted tap on an item not yet flagged sets its
 * download flag, refreshes that row, and hands the position, item and constructor URL to the
 * listener.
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

import com.jakewharton.rxbinding.view.RxView;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.ToastManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SelectVideoItemAdapterDownload extends RecyclerView.Adapter<SelectVideoItemAdapterDownload.ViewHolder> {

    private List<VideoDetailPlay> plays;
    private Context context;
    /**
     * The URL given to the constructor, passed unchanged with every click callback. The adapter
     * reads it nowhere else.
     */
    private String nRealUrl;

    /**
     * Time in milliseconds of the last tap that passed the time check, shared by all rows.
     * Starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;

    public SelectVideoItemAdapterDownload(Context context, List<VideoDetailPlay> plays,String realUrl) {
        this.context = context;
        this.plays = plays;
        this.nRealUrl = realUrl;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (plays != null && plays.get(position) != null) {
            VideoDetailPlay videoPlay = plays.get(position);
            // The label is the one-based list position, so row 0 shows "1".
            holder.btnJi.setText(String.valueOf(position + 1));

            if (videoPlay.getSelected() == 1) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_DE3840));
                holder.iconDownload.setVisibility(View.VISIBLE);
                holder.iconDownload.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_download_playing));
                holder.btnJi.setSelected(true);
            }else {
                // Unselected rows hide both icons, but the download check below can show the
                // download icon again.
                holder.iconDownload.setVisibility(View.GONE);
                holder.ivPlaying.setVisibility(View.GONE);
                holder.btnJi.setSelected(false);
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.black));
            }

            // This runs after the selection branch. For an item that is both selected and
            // downloaded, the download image therefore replaces the playing image.
            if (videoPlay.getDownload() == 1) {
                holder.iconDownload.setVisibility(View.VISIBLE);
                holder.iconDownload.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_select_download));
            }

            // throttleFirst passes the first tap on this button and drops any further taps on it
            // for the next 1000 ms.
            RxView.clicks(holder.btnJi).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    MyLog.d("TEST-----start--current:"+System.currentTimeMillis()+";last:"+lastClickTime);

                    // Rejects clicks within one second of the last accepted one, across all items
                    if(System.currentTimeMillis() - lastClickTime <= 1000){
                        ToastManager.showToast("您的手速太快了");
                        return;
                    }

                    // The stamp is taken before the already-added check, so a tap rejected only as
                    // a duplicate still restarts the window. Example: a tap at t=0 passes, a tap
                    // at t=800 gets the toast, and a tap at t=1500 passes because 1500 - 0 > 1000.
                    lastClickTime = System.currentTimeMillis();

                    // An item already flagged only gets a toast and the listener is not called
                    // again. Each item is therefore reported at most once while its flag stays 1.
                    if (videoPlay.getDownload() == 1) {
                        ToastManager.showToast("已经添加到下载列表中");
                        return;
                    }

                    // The flag is set before the listener runs. Only this row is refreshed because
                    // only its icon changes.
                    videoPlay.setDownload(1);
                    notifyItemChanged(position);
                    // Passes the position captured at bind time, the item, and the constructor
                    // URL.
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onBtnClick(position,plays.get(position),nRealUrl);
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

        ImageView iconDownload,ivPlaying;

        public ViewHolder(View view) {
            super(view);


            // The layout must contain all three ids, since binding calls methods on each view.
            btnJi = (TextView) view.findViewById(R.id.btn_ji);
            iconDownload = (ImageView) view.findViewById(R.id.iv_download);
            ivPlaying = (ImageView) view.findViewById(R.id.iv_playing);
        }
    }

    private OnButtonClickListener onButtonClickListener;

    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(int pos,VideoDetailPlay videoPlay,String realUrl);
    }
}
