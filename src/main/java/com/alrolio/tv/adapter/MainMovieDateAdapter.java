/*
 * Shows a horizontal strip of dates with their weekday names and highlights the date equal to the
 * selected date string. The highlight uses a visible dot, a blue weekday label and a round white
 * background. Tapping a date only reports that date string to the listener. Changing the selection
 * and refreshing the list are left to the caller through setSelectedDate and a notify call.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.MainMovieDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainMovieDateAdapter extends RecyclerView.Adapter<MainMovieDateAdapter.ViewHolder> {
    private Context context;
    private List<MainMovieDate> dates;
    /**
     * Selection is a plain string comparison, so MainMovieDate dates must use this same yyyy-MM-dd
     * form for any item to ever match.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    private String selectedDate;

    public MainMovieDateAdapter(Context context, List<MainMovieDate> dates,String selectedDate) {
        this.context = context;
        this.dates = dates;
        this.selectedDate = selectedDate;
        // A null or empty selection falls back to today's date in the device's default time zone,
        // formatted with the pattern above.
        if (TextUtils.isEmpty(selectedDate)) {
            this.selectedDate = sf.format(new Date());
        }
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    /**
     * Only stores the value; the highlight changes on screen only after the caller notifies the
     * adapter.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.alrolio.tv.R.layout.item_movie_date, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MainMovieDate date = dates.get(position);
        if (null == date) return;
        // Drops the first five characters, the year and its dash, so a yyyy-MM-dd string shows as
        // MM-dd.
        holder.tvDate.setText(date.getDate().substring(5, date.getDate().length()));
        holder.tvWeek.setText(date.getWeek());
        // TextUtils.equals is null-safe, so a date with a null value is shown as unselected rather
        // than throwing.
        if (TextUtils.equals(date.getDate(), selectedDate)) {
            holder.viewDot.setVisibility(View.VISIBLE);
            holder.tvWeek.setTextColor(context.getResources().getColor(R.color.color_3784DD));
            holder.tvWeek.setBackgroundResource(R.drawable.shape_circle_white_30dp);
        }else {
            // INVISIBLE keeps the dot's space so selected and unselected rows have the same
            // height; each branch resets every styled property because holders are reused.
            holder.viewDot.setVisibility(View.INVISIBLE);
            holder.tvWeek.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvWeek.setBackground(null);
        }
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(date.getDate());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == dates ? 0 : dates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        TextView tvDate;
        TextView tvWeek;
        View viewDot;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            viewDot = itemView.findViewById(com.alrolio.tv.R.id.view_dot);
            tvDate = itemView.findViewById(com.alrolio.tv.R.id.tv_date);
            tvWeek = itemView.findViewById(com.alrolio.tv.R.id.tv_week);
        }
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(String date);
    }
}
