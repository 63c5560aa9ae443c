/*
 * Reuses HttpApiServiceProvider's caching and headers for the play API address by overriding
 * getBaseUrl; its own instance keeps a separate cached service.
 */
package com.alrolio.tv.http;

import com.alrolio.tv.manager.AppInfoSPManager;

/**
 * 播放地址接口服务，地址取 AppInfoSPManager.getApiPlay()
 */
public class HttpPlayServiceProvider extends HttpApiServiceProvider {
    private static final HttpPlayServiceProvider instance = new HttpPlayServiceProvider();

    public static HttpPlayServiceProvider getInstance() {
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return AppInfoSPManager.getInstance().getApiPlay();
    }
}
