/*
 * Renders a list of category names in which at most one row, the one at selectPos, is highlighted.
 * The highlight is decided at bind time by comparing selectPos with the holder's layout position,
 * so a new selection shows only after the affected rows are rebound. The row views reach the
 * ViewHolder fields through ButterKnife.
 */
package com.alrolio.tv.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FoundFragmentTypeAdapter extends BaseQuickAdapter<String, FoundFragmentTypeAdapter.ViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until a caller sets another index.
     */
    private int selectPos;
    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Only stores the index; the caller must notify the adapter before the rows are redrawn with
     * the new highlight.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public FoundFragmentTypeAdapter(List<String> data) {
        super(R.layout.item_found_fragment_type, data);
    }



    @Override
    protected void convert(@NotNull ViewHolder helper, String item) {
        // The selected row gets bold text, a visible indicator view and a white background; every
        // other row gets normal text, the indicator set to GONE and a light grey background. Both
        // branches set all three properties because holders are recycled.
        if (selectPos == helper.getLayoutPosition()) {
            helper.tvFoundFragmentTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.viewFoundFragmentType.setVisibility(View.VISIBLE);
            helper.relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            helper.tvFoundFragmentTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.viewFoundFragmentType.setVisibility(View.GONE);
            helper.relativeLayout.setBackgroundColor(Color.parseColor("#F7F8F8"));
        }
        helper.tvFoundFragmentTypeName.setText(item);
    }

    class ViewHolder extends  BaseViewHolder {
        @BindView(R.id.tv_found_fragment_type_name)
        TextView tvFoundFragmentTypeName;
        @BindView(R.id.view_found_fragment_type)
        View viewFoundFragmentType;
        @BindView(R.id.rl_found_fragment_type)
        RelativeLayout relativeLayout;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; without this call those fields stay
            // null.
            ButterKnife.bind(this, view);
        }
    }



}
