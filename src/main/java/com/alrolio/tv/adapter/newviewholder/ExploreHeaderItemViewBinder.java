/*
 * Binds the explore header row. The search icon opens the search screen, and the back icon
 * finishes the hosting activity. The showBack flag on the binder controls whether the back icon is
 * made visible. A delete listener can also be registered through setItemClickListener.
 */
package com.alrolio.tv.adapter.newviewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.viewholder.BaseViewHolder;
import com.alrolio.tv.bean.ExploreHeader;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

public class ExploreHeaderItemViewBinder extends ItemViewBinder<ExploreHeader, ExploreHeaderItemViewBinder.ExploreHeaderViewHolder> {
    private OnDelClickListener delClickListener;
    /**
     * Shared by every header this binder binds. It is read at bind time, so a change affects only
     * later binds.
     */
    private boolean showBack = false;

    public boolean isShowBack() {
        return showBack;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    @Override
    protected ExploreHeaderViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_header, parent, false);
        return new ExploreHeaderViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ExploreHeaderViewHolder holder, ExploreHeader item) {
        // The code only ever sets VISIBLE. With showBack false, the back icon keeps whatever
        // visibility the layout or an earlier bind gave it.
        if (showBack) {
            holder.ivBack.setVisibility(View.VISIBLE);
        }
        holder.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the holder's context, which is the context the row was inflated
                // with.
                IntentManager.start2SearchActivity(holder.getContext());
            }
        });
        // The cast requires the holder's context to be an Activity; any other context throws
        // ClassCastException when the icon is tapped.
        holder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) (holder.getContext())).finish();
            }
        });

    }

    /**
     * Stores the OnDelClickListener, replacing any earlier one.
     */
    public void setItemClickListener(OnDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    public interface OnDelClickListener {
        public void onDelClick();
    }

    public static class ExploreHeaderViewHolder extends BaseViewHolder {
        ImageView ivBack, ivHistory, ivSearch;
        TextView tvContent;
        LinearLayout layoutSearch;

        /**
         * Each view is looked up by id; an id missing from the layout leaves its field null.
         */
        public ExploreHeaderViewHolder(@NonNull View itemView) {
            super(itemView, itemView.getContext());
            layoutSearch = itemView.findViewById(R.id.ll_explore_header);
            ivHistory = itemView.findViewById(R.id.iv_history);
            tvContent = itemView.findViewById(R.id.et_content);
            ivSearch = itemView.findViewById(R.id.iv_search);
            ivBack = itemView.findViewById(R.id.iv_back);
        }

    }

}
