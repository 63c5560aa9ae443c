/*
 * Shows a list of count labels in a RecyclerView, one row per string, and paints the label that
 * matches the public selectPos in the accent color. A label matches when it equals selectPos + 1
 * followed by a fixed suffix character, so selectPos is a zero-based index. Taps are passed to the
 * registered OnButtonClickListener with the row position. The adapter never changes selectPos
 * itself, so the owner must update it and refresh the list.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.util.MyLog;

import java.util.List;

public class SelectVideoDownloadCountAdapter extends RecyclerView.Adapter<SelectVideoDownloadCountAdapter.ViewHolder> {

    private List<String> counts;

    private Context context;

    /**
     * Zero-based index of the highlighted count, compared as text against the labels. For example,
     * selectPos 2 matches the label "3" followed by the suffix. It is public so the owner can
     * change it before calling a notify method.
     */
    public int selectPos;

    public SelectVideoDownloadCountAdapter(Context context,int selectPos,List<String> counts) {
        this.context = context;
        this.counts = counts;
        this.selectPos = selectPos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_download_count, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null list or null entry skips binding entirely, so a recycled row keeps its previous
        // text, color and click listener.
        if (counts != null && counts.get(position) != null) {
            String countpos = counts.get(position);
            MyLog.d("TEST---selectPos:"+(selectPos + 1)+";countpos:"+countpos);
            holder.tvDensity.setText(countpos);
            // With selectPos 0 the expected text is "1" plus the suffix character, and only an
            // exactly equal label gets the accent color. Every other label gets black.
            if(TextUtils.equals((selectPos+ 1 )+"个",countpos)){
                holder.tvDensity.setTextColor(context.getResources().getColor(R.color.color_3784DD));
            }else {
                holder.tvDensity.setTextColor(context.getResources().getColor(R.color.black));
            }

            holder.tvDensity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onButtonClickListener != null) {
                        // Reports the position captured when the row was bound.
                        onButtonClickListener.onBtnClick(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return counts == null ? 0 : counts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDensity;

        public ViewHolder(View view) {
            super(view);

            tvDensity = view.findViewById(R.id.tv_density);
        }
    }

    /**
     * Holds at most one listener, and setting a new one replaces it. While it is null, taps do
     * nothing.
     */
    private OnButtonClickListener onButtonClickListener;

    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(int position);
    }
}
