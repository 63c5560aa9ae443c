/*
 * Wraps the banner list; the setter stores the given list reference as it is.
 */
package com.alrolio.tv.bean;

import java.util.List;

public class HomeBannerResult {
    private List<HomeBanner> banners;

    public List<HomeBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeBanner> banners) {
        this.banners = banners;
    }
}
