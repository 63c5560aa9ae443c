/*
 * Supplies pages for a looping, scaling banner pager. getView inflates one page per banner with
 * its image and title, getRealCount reports how many banners there are, and destroyItem removes
 * pages. A tap on a banner image is routed by its type: 0 opens the video detail screen, 1 an
 * in-app web page, 2 the URL in another installed app, and 3 the explorer detail screen. Any other
 * type does nothing.
 */
package com.alrolio.tv.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.HomeBanner;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.rollpager.LoopScalePagerAdapter;
import com.alrolio.tv.widget.rollpager.RollScalePagerView;

import java.util.ArrayList;
import java.util.List;

public class ExploreBannerAdapter extends LoopScalePagerAdapter {
    private List<HomeBanner> bannerList = new ArrayList<>();


    public ExploreBannerAdapter(RollScalePagerView view, boolean loop) {
        super(view);
    }

    /**
     * Reads list.size() before storing the list, so a null list throws NullPointerException here.
     */
    public ExploreBannerAdapter(RollScalePagerView view, List<HomeBanner> list) {
        this(view, list.size() > 0);
        this.bannerList = list;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // Returns no page when the list is empty or the position is past the end. With 3 banners,
        // positions 0 to 2 pass and position 3 returns null.
        if (bannerList.size() == 0 || (bannerList.size() - 1) < position) {

            return null;
        }
        final HomeBanner banner = bannerList.get(position);

       View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_explore_banner_item, container, false);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        if (App.theme == 0) {
            GlideApp.with(container.getContext()).load(bannerList.get(position).getImg()).placeholder(R.drawable.index_heng_moren).centerCrop().into(ivImg);
        }else if(App.theme == 1){
            GlideApp.with(container.getContext()).load(bannerList.get(position).getImg()).placeholder(R.drawable.index_heng_moren).centerCrop().into(ivImg);

        }
        tvDesc.setText(banner.getTitle());
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (banner.getType()) {
                    case 0:
                        IntentManager.start2VideoDetailActivity(App.getContext(),banner.getVideoId()+"");
                        break;
                    case 1:
                        IntentManager.start2WebviewActivity(App.getContext(),banner.getTitle(),banner.getUrl());

                        break;
                    case 2:
                        Intent intent = new Intent();
                        // Opens the banner URL through the system VIEW action.
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context, not from an Activity.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(banner.getUrl());
                        intent.setData(content_url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // 为Intent设置Flag
                        try {
                            App.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app can open this URL; the tap does nothing.
                        }
                        break;
                    case 3:
                        // Runs the video id's string form through Long.parseLong, which throws
                        // NumberFormatException if that string is not a whole number.
                        IntentManager.start2ExplorerDetailActivity(App.getContext(),banner.getTitle(),"" + Long.parseLong("" + banner.getVideoId()));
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
        final View view = (View) object;
        if (view == null) {
            return;
        }
        // Clears Glide's whole in-memory cache, not just this page's image, each time a page is
        // removed, then detaches the page view.
        GlideApp.get(container.getContext()).clearMemory();
        container.removeView(view);
    }
}
