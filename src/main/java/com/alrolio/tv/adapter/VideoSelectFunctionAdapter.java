/*
 * Lists type strings, marking the row at selectPos as selected, so state-based drawables apply,
 * and giving it the highlight colour. selectPos starts at 0, so the first row is marked before any
 * setSelectPos call. setSelectPos stores the index without refreshing, so the caller notifies the
 * adapter for the new row to show.
 */
package com.alrolio.tv.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;

import java.util.List;

public class VideoSelectFunctionAdapter extends BaseQuickAdapter<String, VideoSelectFunctionAdapter.ViewHolder> {

    private int selectPos = 0;

    public VideoSelectFunctionAdapter(List<String> data) {
        super(R.layout.item_video_select_type, data);
    }

    /**
     * An index outside the list leaves every row unmarked after the next refresh.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(VideoSelectFunctionAdapter.ViewHolder holder, String s) {
        // Both branches reset selected state and colour, because a recycled holder may carry the
        // previous row's marking. For example, with selectPos 2, only the third row is selected.
        if(holder.getLayoutPosition() == selectPos){
            holder.tvItemVideoSelectType.setSelected(true);
            holder.tvItemVideoSelectType.setTextColor(Color.parseColor("#FFCB28"));
        } else {
            holder.tvItemVideoSelectType.setSelected(false);
            holder.tvItemVideoSelectType.setTextColor(Color.parseColor("#212121"));
        }
        holder.tvItemVideoSelectType.setText(s);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_item_video_select_type)
        TextView tvItemVideoSelectType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
