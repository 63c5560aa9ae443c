/*
 * Supplies banner pages to a looping RollPagerView: getRealCount reports the number of banners,
 * and getView builds one page per banner with a centre-cropped image. A tap acts by banner type.
 * Type 0 opens the video detail screen, 1 opens an in-app web view with the banner's title and
 * url, and 2 hands the url to another app through an ACTION_VIEW intent; any other type does
 * nothing. Each getView call inflates a new page, and destroying a page also clears Glide's memory
 * cache.
 */
package com.alrolio.tv.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.HomeBanner;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.rollpager.LoopPagerAdapter;
import com.alrolio.tv.widget.rollpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends LoopPagerAdapter {

    /**
     * Starts empty, so an adapter built with the boolean constructor has zero real pages.
     */
    private List<HomeBanner> bannerList = new ArrayList<>();

    public HomeBannerAdapter(RollPagerView view,boolean isBanners) {
        super(view);
    }

    public HomeBannerAdapter(RollPagerView roolview, List<HomeBanner> bannerList) {
       // bannerList.size() is read before the field is set, so passing a null list throws
       // NullPointerException.
       this( roolview,bannerList.size() > 0);
       this.bannerList = bannerList;
    }


    @Override
    public View getView(ViewGroup container, int position) {


       // Returns no view for an empty list or a position past the end; for example, with 3 banners
       // position 3 gives null.
       if ((bannerList.size() == 0) || (bannerList.size()-1 < position)) {
            return null;
        }

        final HomeBanner banner = bannerList.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_banner_item, container, false);
        ImageView ivImage = view.findViewById(R.id.iv_img);
        // index_heng_moren is shown until the banner image loads.
        GlideApp.with(container.getContext()).load(bannerList.get(position).getImg()).placeholder(R.drawable.index_heng_moren)
                .centerCrop().into(ivImage);

        ivImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                switch (banner.getType()) {
                    case 0:
                        IntentManager.start2VideoDetailActivity(App.getContext(), banner.getVideoId() + "");
                        break;
                    case 1:
                        IntentManager.start2WebviewActivity(App.getContext(),banner.getTitle(),banner.getUrl());
                        break;
                    case 2:
                        // The intent is started from the application context, not an activity,
                        // which is why the new-task flag below is set.
                        Intent  intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(banner.getUrl()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);      //使intent 成了系统级的Intent所以必须在里面加上FLAG_ACTIVITY NEW TASK的flag
                        try {
                            App.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app can open this URL; the tap does nothing.
                        }
                        break;
                }

            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        return bannerList.size();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view == null) {
            return;
        }
        // Clears Glide's whole memory cache, not just this page's image, each time a page is
        // removed, so other images have to load again from disk or network.
        GlideApp.get(container.getContext()).clearMemory();
        container.removeView(view);
    }
}
