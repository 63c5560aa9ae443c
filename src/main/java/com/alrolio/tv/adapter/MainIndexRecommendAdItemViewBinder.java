/*
 * Shows an Ad as one tappable image row in a multi-type list, like the explore ad binder, with two
 * differences. GIF images get a very high loop count so the animation keeps repeating. The whole
 * row is hidden when the app config's home ad banner value is 0, whatever the item holds. A tap
 * opens the ad URL in an outer web view and then posts a banner-click report that needs no
 * response.
 */
package com.alrolio.tv.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonElement;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.viewholder.BaseViewHolder;
import com.alrolio.tv.bean.Ad;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

public class MainIndexRecommendAdItemViewBinder extends ItemViewBinder<Ad, MainIndexRecommendAdItemViewBinder.MainIndexRecommendNoticeViewHolder> {

    @Override
    protected MainIndexRecommendNoticeViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_index_recommend_ad, parent, false);
        return new MainIndexRecommendNoticeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final MainIndexRecommendNoticeViewHolder holder, final Ad item) {

        if (item != null) {
            holder.layoutRoot.setVisibility(View.VISIBLE);
            Glide.with(holder.getContext())
                    .load(item.getAdImgUrl())
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // Only animated results are GifDrawable instances. Static images skip
                            // this step, and Glide's default loop behaviour applies otherwise.
                            if (resource instanceof GifDrawable) {
                                ((GifDrawable) resource).setLoopCount(99999);
                            }
                            return false;
                        }
                    })
                    .into(holder.ivAd);
            // Set on every bind with the current item captured, so recycled holders never open a
            // previous ad's URL.
            holder.ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null ad URL makes the tap a no-op, and no click is counted.
                    if (!TextUtils.isEmpty(item.getAdUrl())) {
                        IntentManager.start2OuterWebviewActivity(holder.getContext(), item.getAdUrl());
                        adClick(item.getId());
                    }
                }
            });
        } else {
            // A null item hides the row so no blank image space is left.
            holder.layoutRoot.setVisibility(View.GONE);
        }

        // Checked after the item branch so it overrides it: even a valid ad is hidden when the
        // config value is 0. The click listener set above stays attached but cannot be tapped on a
        // GONE view.
        if (App.getInstance().appConfig.getHomeAdBanner() == 0) {
            holder.layoutRoot.setVisibility(View.GONE);
        }
    }


    /**
     * 广告点击统计
     */
    private void adClick(long id) {
        // The platform and version are fixed literals. Only exceptions are logged; success and
        // failure callbacks deliberately do nothing.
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
     * Caches the root layout and image view found in the inflated row.
     */
    public static class MainIndexRecommendNoticeViewHolder extends BaseViewHolder {
        LinearLayout layoutRoot;
        ImageView ivAd;

        public MainIndexRecommendNoticeViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_content);
            ivAd = itemView.findViewById(R.id.iv_ad);
        }
    }
}
