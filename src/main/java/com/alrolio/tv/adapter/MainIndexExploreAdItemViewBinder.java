/*
 * Binds an Ad to a single full-width image row for a multi-type list, or hides the row when the ad
 * is null. Glide loads the ad image, and tapping the image opens the ad URL in an outer web view.
 * Each such tap is then reported to the server as a banner click through the shared API service.
 * The request result is ignored, apart from printing exceptions.
 */
package com.alrolio.tv.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.viewholder.BaseViewHolder;
import com.alrolio.tv.bean.Ad;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

public class MainIndexExploreAdItemViewBinder extends ItemViewBinder<Ad, MainIndexExploreAdItemViewBinder.MainIndexRecommendNoticeViewHolder> {

    @Override
    protected MainIndexRecommendNoticeViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; passing parent still
        // lets the layout params from the XML apply.
        View view = inflater.inflate(R.layout.item_main_index_explore_ad, parent, false);
        return new MainIndexRecommendNoticeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final MainIndexRecommendNoticeViewHolder holder, final Ad item) {

        // A null item collapses the row to GONE, so it takes no space instead of leaving an empty
        // image slot.
        if (item != null) {
            holder.layoutRoot.setVisibility(View.VISIBLE);

            Glide.with(holder.getContext())
                    .load(item.getAdImgUrl())
                    .into(holder.ivAd);
            // The listener is replaced on every bind and captures this bind's item, so a recycled
            // holder always reports the ad it currently shows.
            holder.ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty ad URL makes the tap do nothing, so no navigation happens
                    // and no click is counted.
                    if (!TextUtils.isEmpty(item.getAdUrl())) {
                        IntentManager.start2OuterWebviewActivity(holder.getContext(), item.getAdUrl());
                        adClick(item.getId());
                    }
                }
            });
        } else {
            holder.layoutRoot.setVisibility(View.GONE);
        }
    }


    /**
     * 广告点击统计
     */
    private void adClick(long id) {
        // The platform and version are sent as fixed literals. Only exceptions are printed;
        // success and server failure are both dropped without effect.
        HttpApiServiceProvider.getInstance().provideApiService().bannerClick(id, "android", "1.3.0")
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                    }

                    @Override
                    protected void onFail(int code, String mesage) {
                    }

                    @Override
                    protected void onException(Throwable error) {
                        error.printStackTrace();
                    }
                });
    }


    /**
     * Looks up the root layout and image view once per holder, so binding does no view searches.
     */
    public static class MainIndexRecommendNoticeViewHolder extends BaseViewHolder {
        LinearLayout layoutRoot;
        ImageView ivAd;

        public MainIndexRecommendNoticeViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = (LinearLayout) itemView.findViewById(R.id.layout_content);
            ivAd = itemView.findViewById(R.id.iv_ad);
        }
    }
}
