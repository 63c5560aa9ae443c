/*
 * Shows explore channels through BaseQuickAdapter, filling each row with the channel name, a video
 * name and a channel drawable. Both constructors inflate item_discover_channel; the second also
 * takes an initial list, which may be null. ButterKnife binds the holder fields when each holder
 * is built.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.ExploreChannelBean;

import java.util.List;

public class ExploreChannelItemAdapter extends BaseQuickAdapter<ExploreChannelBean.ChannelItemBean, ExploreChannelItemAdapter.ViewHolder> {
    public ExploreChannelItemAdapter(int layoutResId) {
        super(R.layout.item_discover_channel);
    }

    public ExploreChannelItemAdapter(int layoutResId, @Nullable List<ExploreChannelBean.ChannelItemBean> data) {
        super(R.layout.item_discover_channel, data);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, ExploreChannelBean.ChannelItemBean channelItemBean) {
        holder.tvDiscoverChannelName.setText(channelItemBean.getChannelName());
        holder.tvDiscoverVideoName.setText(channelItemBean.getVideoName());
        // The channel image comes from the bean as a drawable rather than a URL, so it is set
        // directly with no loading step.
        holder.ivDiscoverBakcground.setImageDrawable(channelItemBean.getChannelImg());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_discover_bakcground)
        ImageView ivDiscoverBakcground;
        @BindView(R.id.tv_discover_channel_name)
        TextView tvDiscoverChannelName;
        @BindView(R.id.tv_discover_video_name)
        TextView tvDiscoverVideoName;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields from the row view. It has to run before
            // convert reads them.
            ButterKnife.bind(this, view);
        }
    }
}
