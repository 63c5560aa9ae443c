/*
 * Shows video channels in item_main_channels rows with a title and an icon chosen by matching the
 * title against fixed channel names. BaseQuickAdapter inflates the rows and calls convert for each
 * item, and taps on the icon are passed back through the base adapter's item click handling. The
 * ViewHolder fills its ivChannel and tvChannel fields through ButterKnife when it is built.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.VideoChannel;

import java.util.List;

public class MainChannelsAdapter extends BaseQuickAdapter<VideoChannel, MainChannelsAdapter.ViewHolder> {

    private int selectPosition = -1;

    /**
     * The raw List goes to BaseQuickAdapter, which holds the data and inflates item_main_channels
     * for each row.
     */
    public MainChannelsAdapter(List data) {
        super(R.layout.item_main_channels, data);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, VideoChannel item) {
        viewHolder.tvChannel.setText(item.getTitle());
        //按频道名称选择图标
        switch (item.getTitle()) {
            case "电视剧":
                viewHolder.ivChannel.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.icon_channel_tv));
                break;
            case "电影":
                viewHolder.ivChannel.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.icon_channel_movie));
                break;
            case "综艺":
                viewHolder.ivChannel.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.icon_channel_variety));
                break;
            case "美剧":
                viewHolder.ivChannel.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.icon_channel_adrama));
                break;
            case "韩剧":
                viewHolder.ivChannel.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.icon_channel_kdrama));
                break;
            case "动漫":
                viewHolder.ivChannel.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.icon_channel_comic));
                break;
            case "全部":
                viewHolder.ivChannel.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.icon_channel_all));
                break;
            // A title with no match clears the icon, so a reused holder does not keep the icon of
            // an earlier channel.
            default:
                viewHolder.ivChannel.setImageDrawable(null);
                break;
        }
        // The listener is set on every convert call and reads getLayoutPosition when tapped, so it
        // reports the row's position at tap time rather than at bind time.
        viewHolder.ivChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnItemClick(viewHolder.ivChannel, viewHolder.getLayoutPosition());
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_channel)
        ImageView ivChannel;
        @BindView(R.id.tv_channel)
        TextView tvChannel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
