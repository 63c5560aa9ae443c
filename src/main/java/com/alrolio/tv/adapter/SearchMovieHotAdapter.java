/*
 * Shows hot search terms in a RecyclerView, one HotResult per item_search_hot row. Binding writes
 * a one-based rank, giving each of the top three its own color. It also sets the term text, an up
 * or down arrow from the sort field, and a click that posts a SelectKeyWordEvent with the term on
 * the default EventBus. When the static App.theme is 1, the row is then restyled for a light look.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.SearchHistoryHotBean;
import com.alrolio.tv.event.SelectKeyWordEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 热门
 */
public class SearchMovieHotAdapter extends RecyclerView.Adapter<SearchMovieHotAdapter.ViewHolder> {
    private Context context;
    private List<SearchHistoryHotBean.HotResult> hots;
    private OnContentClickListener contentClickListener;

    public interface OnContentClickListener {
        void onContentClick(SearchHistoryHotBean.HotResult result);
    }

    public SearchMovieHotAdapter(Context context, List<SearchHistoryHotBean.HotResult> hots) {
        this.context = context;
        this.hots = hots;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumber;
        TextView tvName;
        ImageView ivSort;
        View layoutRoot;

        public ViewHolder(View view) {
            super(view);
            layoutRoot = view.findViewById(R.id.layout_root);
            tvNumber = view.findViewById(R.id.tv_number);
            tvName = view.findViewById(R.id.tv_name);
            ivSort = view.findViewById(R.id.iv_sort);
        }
    }

    @Override
    public SearchMovieHotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, parent, false);
        return new SearchMovieHotAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (hots != null && hots.get(position) != null) {
            // Position 0 shows rank 1 in one color, positions 1 and 2 each get their own color,
            // and every later rank starts white.
            holder.tvNumber.setText((position + 1) + "");
            if (position == 0) {
                holder.tvNumber.setTextColor(Color.parseColor("#E74247"));
            } else if (position == 1) {
                holder.tvNumber.setTextColor(Color.parseColor("#E85B3B"));
            } else if (position == 2) {
                holder.tvNumber.setTextColor(Color.parseColor("#FAB72E"));
            } else {
                holder.tvNumber.setTextColor(Color.parseColor("#FFFFFF"));
            }

            holder.tvName.setText(hots.get(position).text);

            // Sort 1 shows the up arrow and sort 2 the down arrow; any other value sets no image,
            // so a reused holder keeps the icon it had.
            switch (hots.get(position).sort) {
                case 1:
                    holder.ivSort.setImageResource(R.drawable.icon_search_arrowup);
                    break;
                case 2:
                    holder.ivSort.setImageResource(R.drawable.icon_search_arrowdown);
                    break;
            }

            holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read at tap time from the list, at the position captured when
                    // the row was bound.
                    EventBus.getDefault().post(new SelectKeyWordEvent(hots.get(position).text));
                }
            });

            // Light theme
            if (App.theme == 1) {
                holder.layoutRoot.setBackgroundColor(Color.WHITE);
                holder.tvName.setTextColor(Color.BLACK);
                if (position > 2) {
                    holder.tvNumber.setTextColor(Color.parseColor("#000000"));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return hots == null ? 0 : hots.size();
    }


    public void setItemClickListener(OnContentClickListener listener) {
        this.contentClickListener = listener;
    }

}
