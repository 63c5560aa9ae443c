/*
 * Binds the ChannelsAndBanner row at the top of the home page. Banners go to a RollPagerView
 * carousel with dot indicators. Video channels go to a horizontal list, and clicking an item opens
 * the channel screen. Each part is set up only when its list is non-null and non-empty. If a list
 * is missing, the matching view keeps whatever a previous bind gave it. Callers may also register
 * a MyOnTouchListener on the binder.
 */
package com.alrolio.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MainChannelsAdapter;
import com.alrolio.tv.adapter.MainIndexRecommendBannerAdapter;
import com.alrolio.tv.adapter.viewholder.BaseViewHolder;
import com.alrolio.tv.bean.ChannelsAndBanner;
import com.alrolio.tv.bean.HomeBanner;
import com.alrolio.tv.bean.VideoChannel;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.multitype.ItemViewBinder;
import com.alrolio.tv.widget.rollpager.IconExploreHintView;
import com.alrolio.tv.widget.rollpager.RollPagerView;

import java.util.List;

public class MainIndexRecommendBannerItemViewBinder extends ItemViewBinder<ChannelsAndBanner, MainIndexRecommendBannerItemViewBinder.MainIndexRecommendBannerViewHolder> {

    @Override
    protected MainIndexRecommendBannerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_index_recommend_banner, parent,
                false);
        return new MainIndexRecommendBannerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MainIndexRecommendBannerViewHolder holder, ChannelsAndBanner item) {
        List<HomeBanner> banners = item.getBanners();
        List<VideoChannel> videoChannels = item.getVideoChannels();

        // A null or empty banner list leaves the pager exactly as it was.
        if (banners != null && banners.size() > 0) {
            MainIndexRecommendBannerAdapter homeBannerAdapter = new MainIndexRecommendBannerAdapter(holder.rollpageview, banners);
            // The hint view draws one selected dot for the current banner and unselected dots for
            // the others.
            holder.rollpageview.setHintView(new IconExploreHintView(App.getContext(), R.drawable.icon_dot_home_selected, R.drawable.icon_dot_home_unselected));
            holder.rollpageview.setAdapter(homeBannerAdapter);
            // The timing values are passed straight to RollPagerView, and it decides how they are
            // used.
            holder.rollpageview.startPlayDelay(5000);
            holder.rollpageview.setAnimationDurtion(1000);
        }

        if (videoChannels != null && videoChannels.size() > 0) {
            // A new adapter and layout manager are made on every bind. Setting them replaces the
            // ones a recycled holder had.
            MainChannelsAdapter adapter = new MainChannelsAdapter(videoChannels);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // position indexes the videoChannels list captured at bind time. Both the
                    // channel's id and the whole channel object are handed to the channel screen.
                    IntentManager.start2ChannelActivity(holder.getContext(), videoChannels.get(position).getId(), videoChannels.get(position));
                }
            });
        }


    }


    /**
     * Caches the carousel, its container and the channel list when the row is created.
     */
    public static class MainIndexRecommendBannerViewHolder extends BaseViewHolder {
        RollPagerView rollpageview;
        RelativeLayout frameLayout;
        RecyclerView recyclerView;

        public MainIndexRecommendBannerViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            rollpageview = itemView.findViewById(R.id.rollpageview);
            frameLayout = itemView.findViewById(R.id.fl_layout);
            recyclerView = itemView.findViewById(R.id.rv_main_channel);
        }
    }

    /**
     * The field stays null until setMyOnTouchListener is called.
     */
    MyOnTouchListener myOnTouchListener;

    public void setMyOnTouchListener(MyOnTouchListener listener) {
        this.myOnTouchListener = listener;
    }

    /**
     * A single callback that receives the raw MotionEvent.
     */
    public interface MyOnTouchListener {
        public void onTouch(MotionEvent ev);
    }

}
