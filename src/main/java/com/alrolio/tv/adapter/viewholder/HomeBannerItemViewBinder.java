/*
 * Binds the home banner row. It inflates a layout holding a rolling pager and, when the item has
 * banners, gives the pager a new adapter over them and starts automatic playback. When the banner
 * list is null or empty, the pager is left untouched.
 */
package com.alrolio.tv.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.HomeBannerAdapter;
import com.alrolio.tv.bean.HomeBanner;
import com.alrolio.tv.bean.HomeBannerResult;
import com.alrolio.tv.widget.multitype.ItemViewBinder;
import com.alrolio.tv.widget.rollpager.RollPagerView;

import java.util.List;

public class HomeBannerItemViewBinder extends ItemViewBinder<HomeBannerResult, HomeBannerItemViewBinder.HomeBannerViewHolder> {
    @Override
    protected HomeBannerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_banner, parent, false);
        return new HomeBannerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(HomeBannerViewHolder holder, HomeBannerResult item) {
        List<HomeBanner> data = item.getBanners();

        if (data != null && data.size() > 0) {
            // The adapter is built with the pager itself. The hint view is set before the adapter,
            // and playback is started only after the adapter is attached.
            HomeBannerAdapter adapter = new HomeBannerAdapter(holder.rollpageview, data);
            holder.rollpageview.setDefaultHintView();
            holder.rollpageview.setAdapter(adapter);
            holder.rollpageview.startPlayDelay(5000);
            holder.rollpageview.setAnimationDurtion(1000);
        }


    }

    public static class HomeBannerViewHolder extends BaseViewHolder {
        RollPagerView rollpageview;

        public HomeBannerViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            rollpageview = (RollPagerView) itemView.findViewById(R.id.rollpageview);
        }
    }
}
