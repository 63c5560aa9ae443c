/*
 * Binds a banner carousel. When the HomeBannerResult carries banners, a new ExploreBannerAdapter
 * is attached to the RollScalePagerView, together with a dot indicator and automatic playback. A
 * null or empty banner list skips all of this and leaves the pager as it was last configured.
 */
package com.alrolio.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.ExploreBannerAdapter;
import com.alrolio.tv.adapter.viewholder.BaseViewHolder;
import com.alrolio.tv.bean.HomeBanner;
import com.alrolio.tv.bean.HomeBannerResult;
import com.alrolio.tv.widget.multitype.ItemViewBinder;
import com.alrolio.tv.widget.rollpager.IconExploreHintView;
import com.alrolio.tv.widget.rollpager.RollScalePagerView;

import java.util.List;

public class ExploreBannerItemViewBinder extends ItemViewBinder<HomeBannerResult, ExploreBannerItemViewBinder.ExploreBannerViewHolder> {

    @Override
    protected ExploreBannerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_banner, parent, false);
        return new ExploreBannerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ExploreBannerViewHolder holder, HomeBannerResult item) {
        List<HomeBanner> banners = item.getBanners();
        if (banners != null && banners.size() > 0) {
            // The adapter is given the pager itself as well as the banners.
            ExploreBannerAdapter bannerAdapter = new ExploreBannerAdapter(holder.rollpageview, banners);
            // A new hint view is installed on each bind, using separate drawables for the selected
            // dot and the unselected dots.
            holder.rollpageview.setHintView(new IconExploreHintView(App.getContext(), R.drawable.icon_dot_selected_new, R.drawable.icon_dot_unselected_new));
            holder.rollpageview.setAdapter(bannerAdapter);
            // Playback is started only after the adapter is set, so the pager has pages to cycle
            // through.
            holder.rollpageview.startPlayDelay(5000);
            holder.rollpageview.setAnimationDurtion(1000);

        }
    }

    public static class ExploreBannerViewHolder extends BaseViewHolder {
        RollScalePagerView rollpageview;

        public ExploreBannerViewHolder(@NonNull View itemView) {
            super(itemView, itemView.getContext());
            rollpageview = itemView.findViewById(R.id.rollpageview);
        }


    }

}
