/*
 * Binds the section-title rows of the search page. Each row shows the item's name and, for type 0
 * items, a delete icon that reports clicks to one listener registered on the binder. The listener
 * is attached only while binding, so it must be set before the rows are bound.
 */
package com.alrolio.tv.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.SearchHistoryHotBean;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

public class SearchTitleItemViewBinder extends ItemViewBinder<SearchHistoryHotBean, SearchTitleItemViewBinder.SearchTitleViewHolder> {


    /**
     * Null until setItemClickListener is called. One listener serves every title row, and
     * onDelClick does not say which row was clicked.
     */
    private OnDelClickListener delClickListener;

    @Override
    protected SearchTitleViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_title, parent, false);
        return new SearchTitleViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(SearchTitleViewHolder holder, final SearchHistoryHotBean item) {

        // A null item leaves a recycled holder showing its previous title and icon state.
        if (item != null) {
            holder.tvTitle.setText(item.name);

            // Type 0 shows the delete icon; every other type hides it.
            if (item.type == 0) {
                holder.ivDel.setVisibility(View.VISIBLE);
            } else {
                holder.ivDel.setVisibility(View.GONE);
            }

            //删除历史记录
            if (delClickListener != null) {
                holder.ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delClickListener.onDelClick();
                    }
                });
            }
        }

    }

    /**
     * Takes the delete listener and affects only rows bound after this call.
     */
    public void setItemClickListener(OnDelClickListener listener) {
        this.delClickListener = listener;
    }

    public static class SearchTitleViewHolder extends BaseViewHolder {
        View layoutRoot;
        TextView tvTitle;
        ImageView ivDel;

        public SearchTitleViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

    public interface OnDelClickListener {

        void onDelClick();

    }


}
