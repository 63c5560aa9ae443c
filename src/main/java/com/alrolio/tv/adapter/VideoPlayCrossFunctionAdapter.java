/*
 * Lists option strings as text rows. The row at selectPos gets a highlight colour and every other
 * row gets the default text colour. setSelectPos only stores the index, and rows pick it up when
 * convert runs again, so callers refresh the adapter after changing it.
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

public class VideoPlayCrossFunctionAdapter extends BaseQuickAdapter<String, VideoPlayCrossFunctionAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until set. A value outside the list highlights
     * no row.
     */
    private int selectPos;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public VideoPlayCrossFunctionAdapter(List<String> data) {
        super(R.layout.item_playcross_function,data);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        // Both branches set a colour, because a recycled holder would otherwise keep the highlight
        // from the row it showed before.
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
