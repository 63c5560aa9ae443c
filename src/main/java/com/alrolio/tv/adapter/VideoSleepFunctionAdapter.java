/*
 * Lists option strings in the same row layout as VideoPlayCrossFunctionAdapter. The row at
 * selectPos gets the highlight colour and the rest get the default colour. selectPos is only
 * stored by its setter, so the caller refreshes the adapter for the change to appear. A time
 * string can also be stored through setTime.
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

public class VideoSleepFunctionAdapter extends BaseQuickAdapter<String, VideoSleepFunctionAdapter.ViewHolder> {

    private String time;

    /**
     * Defaults to 0, so the first row is highlighted until set. An out-of-range value highlights
     * none.
     */
    private int selectPos;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public VideoSleepFunctionAdapter(List<String> data) {
        super(R.layout.item_playcross_function,data);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        // Both branches set a colour, because recycled holders would otherwise keep a stale
        // highlight from another row.
        if (selectPos == helper.getLayoutPosition()) {
            helper.tvPlaycrossFunction.setTextColor(Color.parseColor("#FFCB28"));
        } else {
            helper.tvPlaycrossFunction.setTextColor(Color.parseColor("#FFFFFF"));
        }
        helper.tvPlaycrossFunction.setText(item);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_playcross_function)
        TextView tvPlaycrossFunction;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
