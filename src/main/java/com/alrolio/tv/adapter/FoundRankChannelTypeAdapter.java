/*
 * Shows video channel titles, colouring the row at selectPos yellow and the others dark grey. The
 * first selection comes from the constructor; setSelectPos only stores a new index, so colours
 * change once the rows are rebound.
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
import com.alrolio.tv.bean.VideoChannel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FoundRankChannelTypeAdapter extends BaseQuickAdapter<VideoChannel, FoundRankChannelTypeAdapter.ViewHolder> {
    int selectPos = 0;

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public FoundRankChannelTypeAdapter(List<VideoChannel> data,int sp) {
        super(R.layout.item_channel_type, data);
        selectPos = sp;
    }

    @Override
    protected void convert(@NotNull ViewHolder helper, VideoChannel item) {
        helper.tvItemChannelType.setText(item.getTitle());
        // Compares the layout position with selectPos; for example, with selectPos 2 only the
        // third row gets #FFCB27.
        if (helper.getLayoutPosition() == selectPos) {
            helper.tvItemChannelType.setTextColor(Color.parseColor("#FFCB27"));
        } else {

            helper.tvItemChannelType.setTextColor(Color.parseColor("#212121"));
        }

        // This check runs after the selection colour is set, so a channel whose id is 888 shows
        // #ADADAD even when it is the selected row.
        if (item.getId() == 888) {


            helper.tvItemChannelType.setTextColor(Color.parseColor("#ADADAD"));

        }


    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_item_channel_type)
        TextView tvItemChannelType;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
