/*
 * Shows selectable MovieType labels, one TextView per item. An item whose selected flag is 1 is
 * drawn with a background drawable, a highlight colour and bold text. A click passes the adapter's
 * condition value, the item and its position to the OnButtonClickListener. It then moves the
 * selected flag from lastType to the clicked item and rebinds every row. The selection state lives
 * in the MovieType objects, so the owner of the list sees it.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.MovieType;

import java.util.List;

public class MovieTypeAdapter extends RecyclerView.Adapter<MovieTypeAdapter.ViewHolder> {

    private Context context;
    /**
     * Given at construction and passed back unchanged in every click callback.
     */
    private int condition;
    private List<MovieType> types;
    private OnButtonClickListener onButtonClickListener;
    /**
     * The item chosen by the most recent click, or null before any click. The next click clears
     * only this item's flag.
     */
    public MovieType lastType = null;

    public MovieTypeAdapter(Context context, int condition, List<MovieType> types) {
        this.context = context;
        this.types = types;
        this.condition = condition;
    }

    public List<MovieType> getTypes() {
        return types;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must refresh the view
     * afterwards.
     */
    public void setTypes(List<MovieType> types) {
        this.types = types;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null list or a null entry leaves the holder as it was last bound.
        if (types == null || types.get(position) == null) {
            return;
        }
        final MovieType type = types.get(position);
        // An empty or null title falls back to the 1-based position, so position 0 shows "1" and
        // position 4 shows "5".
        if (!TextUtils.isEmpty(types.get(position).getTitle())) {
            holder.btnJi.setText(types.get(position).getTitle());
        } else {
            holder.btnJi.setText(String.valueOf(position + 1));
        }

        // Any value other than 1 gets the plain style. Both branches set the background, colour
        // and typeface, so a recycled holder never keeps the other style.
        if (type.getSelected() == 1) {
            holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_4dp_f0f0f0));
            holder.btnJi.setTextColor(Color.parseColor("#D92636"));
            holder.btnJi.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.btnJi.setBackground(null);
            holder.btnJi.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.btnJi.setTextColor(Color.parseColor("#242424"));
        }

        holder.btnJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click does nothing, not even change the selection. The
                // listener runs before the flags move, so the item it receives still has its old
                // selected value.
                if (onButtonClickListener != null) {
                    onButtonClickListener.onBtnClick(condition, types.get(position), position);
                    if (lastType != null) {
                        lastType.setSelected(0);
                    }
                    type.setSelected(1);
                    lastType = type;

                    // A full rebind repaints both the previously selected row and the new one.
                    notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    public void setItemClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(int condition, MovieType data, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;

        /**
         * The whole item view must be a TextView, because it is cast directly.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            btnJi = (TextView) itemView;
        }
    }

}
