/*
 * Supplies the pages of a looping banner pager from a list of HomeBanner items. Each page shows a
 * rounded image, a title and a description. getView classifies each banner by the first five
 * characters of its URL and stores that as the banner's type. The page's click handler then
 * switches on that type to open a video detail page, an album detail page, or a plain VIEW intent
 * for the raw URL. getRealCount gives the pager the number of real pages to loop over.
 */
package com.alrolio.tv.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.HomeBanner;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.RoundImageView;
import com.alrolio.tv.widget.rollpager.LoopPagerAdapter;
import com.alrolio.tv.widget.rollpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class MainIndexRecommendBannerAdapter extends LoopPagerAdapter {
    /**
     * Starts empty so getView and getRealCount work before a list is assigned; the list
     * constructor replaces it with the caller's list without copying it.
     */
    private List<HomeBanner> bannerList = new ArrayList<>();

    public MainIndexRecommendBannerAdapter(RollPagerView viewPager, List<HomeBanner> bannerList) {
        // The list must be non-null, since size() is called on it before anything else; the list
        // is stored only after the delegated constructor returns.
        this(viewPager, bannerList.size() > 0);
        this.bannerList = bannerList;
    }

    public MainIndexRecommendBannerAdapter(RollPagerView viewPager, boolean isCanLoop) {
        super(viewPager);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Out-of-range positions return null instead of throwing; with 3 banners, position 3 gives
        // 3 - 1 < 3 and returns null.
        if (bannerList.size() == 0 || bannerList.size() - 1 < position) {
            return null;
        }
        final HomeBanner banner = bannerList.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_index_recommend_banner_item, container, false);
        RoundImageView ivImg = view.findViewById(R.id.iv_img);
        // The corner radius is 8dp converted to pixels for the current screen density, so corners
        // look the same on every device.
        int pixel = DisplayUtil.dip2px(container.getContext(),8);
        ivImg.setRadius(pixel);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(banner.getTitle());
        GlideApp.with(container.getContext())
                .load(bannerList.get(position).getImg())
                .placeholder(R.drawable.index_heng_moren)
                .centerCrop()
                .into(ivImg);
        tvDesc.setText(banner.getRec());

        //轮播图点击的东西跳转问题
        String url = "";
        // A null URL or one shorter than five characters throws here; the exception is caught and
        // url stays empty, which leads to type 2 below.
        try {
            url = banner.getUrl().substring(0, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The type is recomputed on every getView and overwrites whatever the banner held, so this
        // mapping only ever produces 0, 2 or 3.
        if (url.equals("video")) {
            banner.setType(0);//点播视频
        } else if (url.equals("album")) {
            banner.setType(3);//专辑
        } else {
            banner.setType(2);
        }

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (banner.getType()) {
                    case 0:
                        //点播视频
                        IntentManager.start2VideoDetailActivity(App.getContext(), banner.getUrl().substring(8, banner.getUrl().length()));
                        Log.e("fjisaodfijas", "fksloa" + banner.getUrl().substring(8, banner.getUrl().length()));
                        break;
                    case 1:
                        //推荐页面(跳转网页)
                        IntentManager.start2WebviewActivity(App.getContext(), banner.getTitle(), banner.getUrl().substring(8, banner.getUrl().length()));
                        break;
                    case 2:
                        //推荐落地页(跳转网页)
                        if (banner.getUrl() == null) {
                            break;
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(banner.getUrl());
                        intent.setData(content_url);
                        // NEW_TASK is needed because the activity is started from the application
                        // context, not from an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            App.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app can open this URL; the tap does nothing.
                        }

                        break;
                    case 3:
                        Log.e("fjisaodfijas", "fksloa" + banner.getUrl().substring(8, banner.getUrl().length()));
                        //专辑
                        IntentManager.start2ExplorerDetailActivity(App.getContext(), banner.getTitle(), banner.getUrl().substring(8, banner.getUrl().length()));
                        break;
                }

            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        // The loop pager uses this real count rather than its own virtual count to wrap positions
        // back into the list.
        return bannerList.size();
    }

}
