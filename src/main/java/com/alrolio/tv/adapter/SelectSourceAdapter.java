/*
 * Shows source names as a BaseQuickAdapter list using item_select_source and marks one row as
 * selected. convert compares each row's layout position with select. The selected row gets the
 * accent text color, 18sp text and both marker views; the other rows get grey 14sp text with the
 * markers hidden.
 */
package com.alrolio.tv.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;

import java.util.List;

/**
 * 选择源
 */
public class SelectSourceAdapter extends BaseQuickAdapter<String, SelectSourceAdapter.ViewHolder> {

    private int select = 0;

    public SelectSourceAdapter(List<String> data, int select) {
        super(R.layout.item_select_source, data);
        this.select = select;
    }

    /**
     * Only stores the index; rows already on screen keep their look until the adapter rebinds
     * them, for example after notifyDataSetChanged.
     */
    public void setSelect(int select) {
        this.select = select;
    }


    @Override
    protected void convert(ViewHolder viewHolder, String s) {
        // Every property is set in both branches, so a reused holder carries nothing over; for
        // example, with select 0 only the first row is enlarged and marked.
        if (select == viewHolder.getLayoutPosition()) {
            viewHolder.tvSource.setTextColor(Color.parseColor("#DE3840"));
            viewHolder.tvSource.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.view1.setVisibility(View.VISIBLE);
            viewHolder.view2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSource.setTextColor(Color.parseColor("#525354"));
            viewHolder.tvSource.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder.view1.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.GONE);
        }
        viewHolder.tvSource.setText(s);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.view_top)
        View view1;
        @BindView(R.id.view_bottom)
        View view2;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
