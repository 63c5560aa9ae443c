/*
 * Lists MyMenu entries as rows with an icon and a name, inflating item_my_menu for each row. A row
 * click is forwarded to an OnItemClickListener with the entry and its position. A listener can be
 * set at any time through setItemClickListener, because the click handler checks for it when the
 * click happens, not when the row is bound.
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
import com.alrolio.tv.bean.MyMenu;

import java.util.List;

public class MyMenuAdapter extends RecyclerView.Adapter<MyMenuAdapter.ViewHolder> {

    private Context context;
    private List<MyMenu> menus;
    private OnItemClickListener itemClickListener;

    public MyMenuAdapter(Context context, List<MyMenu> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyMenu menu = menus.get(position);
        if (menus == null) {
            return;
        }
        // getIconRes is used as a drawable resource id, and getName as the label text.
        holder.ivIcon.setImageResource(menu.getIconRes());
        holder.tvName.setText(menu.getName());

        // The position captured at bind time is used to fetch the entry again on click. The row
        // reports the right entry as long as the list is rebound after it changes.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive while no listener is set are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(menus.get(position), position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so nothing is bound.
        return menus == null ? 0 : menus.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MyMenu data, int position);
    }


    /**
     * Caches the root view, used as the click target, along with the icon and name views found by
     * id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivIcon;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            ivIcon = itemView.findViewById(R.id.iv_res);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

}
