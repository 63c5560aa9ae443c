/*
 * Shows a numbered hot search list with BaseQuickAdapter, one HotResult per item_search_hot row.
 * convert writes the term and a one-based rank, colors the first three ranks apart from the rest,
 * and applies the typeface given to the constructor to the rank.
 */
package com.alrolio.tv.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.SearchHistoryHotBean;

import java.util.List;

/**
 * 热门搜索
 */
public class SearchHotAdapter extends BaseQuickAdapter<SearchHistoryHotBean.HotResult, SearchHotAdapter.ViewHolder> {
    private Typeface typeface;


    public SearchHotAdapter(List<SearchHistoryHotBean.HotResult> data, Typeface typeface) {
        super(R.layout.item_search_hot, data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(ViewHolder viewHolder, SearchHistoryHotBean.HotResult bean) {
        viewHolder.tvName.setText(bean.text);
        // The rank is the layout position plus one, so position 0 shows 1.
        viewHolder.tvNumber.setText((viewHolder.getLayoutPosition() + 1) + "");
        // Positions 0 to 2 (ranks 1 to 3) get the highlight color and later ranks get white; both
        // branches set a color, so a reused holder is always reset.
        if (viewHolder.getLayoutPosition() < 3) {
            viewHolder.tvNumber.setTextColor(Color.parseColor("#F86442"));
        } else {
            viewHolder.tvNumber.setTextColor(Color.parseColor("#FFFFFF"));
        }
        viewHolder.tvNumber.setTypeface(typeface);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_sort)
        ImageView ivSort;
        @BindView(R.id.layout_root)
        RelativeLayout layoutRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
