/*
 * Keeps two fixed ad slot ids and reads the play API address from AppInfoSPManager on every call,
 * so a changed address shows at once.
 */
package com.alrolio.tv.http;

import com.alrolio.tv.manager.AppInfoSPManager;

public class Config {
    /**
     * 快手广告位 id：真实的广告位不在代码里，这里是占位值（广告 SDK 是替身，总是回答没有广告）
     */
    public static final long AD_SPLASH_CODE = 0L;
    public static final long AD_PLACE_CODE = 0L;

    /**
     * 播放接口地址（签名时带上）
     */
    public static String getHttpPlay() {
        return AppInfoSPManager.getInstance().getApiPlay();
    }
}
